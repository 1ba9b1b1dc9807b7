/*
 * Exercises the notification remote end to end: turning the switch on a remote page on and off,
 * editing slots by drag and touch, renaming, pressing the posted notification's buttons, cycling
 * remotes from the notification, and restoring it after boot. The posted notification is read back
 * from the shadow NotificationManager, and its content RemoteViews are inflated to reach the views
 * the shade would show. Transmissions are recorded by ShadowConsumerIrManager and can arrive off
 * the main thread, so a helper polls for them. Static state in NotificationHelper, SkinRegistry
 * and notificationService survives between tests in one JVM and is reset before each.
 */
package com.obvelio.vrgb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubs.infrared.ShadowConsumerIrManager;

/**
 * The notification remote: the notification switch and slots of the "all remotes" pages,
 * the posted notification, its buttons fired at notificationHandler and the infrared stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRemoteTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshRegistry() {
        AppProcess.fresh();
        // These fields are static, so without this reset a previous test's store, shown remote (-1
        // here) or connection flag would leak into the next test.
        NotificationHelper.remoteStore = null;
        NotificationHelper.shownRemote = -1;
        notificationService.connected = false;
    }

    /** Starts the app past the intro, starts the trial as the app does, opens "all remotes". */
    private activityMain allRemotes() {
        // Status 1 skips the intro, and commit() writes synchronously, so the activity built next
        // reads it.
        context.getSharedPreferences(context.getString(R.string.packageName), Context.MODE_PRIVATE).edit()
                .putInt(context.getString(R.string.introScreenStatus), 1).commit();
        activityMain main = Robolectric.buildActivity(activityMain.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        AppProcess.startTrial(main);
        main.toggleNavMode();
        // The long idle lets delayed work posted by the trial start and the mode switch run before
        // pages are read.
        AppProcess.idle(1500);
        return main;
    }

    private Notification posted() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This returns null once the notification is cancelled, which the switch-off check relies
        // on.
        return shadowOf(manager).getNotification(NotificationHelper.NOTIFICATION_ID);
    }

    /** The notification as the shade shows it. */
    private View shown() {
        // contentView is a RemoteViews; applying it into a new parent inflates real views that can
        // be searched and clicked.
        return posted().contentView.apply(context, new FrameLayout(context));
    }

    private static void awaitTransmissions(int count) throws InterruptedException {
        // At most 200 rounds, each advancing the looper 10 ms and sleeping 10 ms of real time so a
        // background sender can finish, which gives about 2 s of wall time in total.
        for (int i = 0; i < 200 && ShadowConsumerIrManager.transmissions.size() < count; i++) {
            AppProcess.idle(10);
            Thread.sleep(10);
        }
        // The count must match exactly after waiting, so an extra transmission fails the test just
        // as a missing one does.
        assertEquals(count, ShadowConsumerIrManager.transmissions.size());
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (1, 1) is dispatched, with no ACTION_UP, so the target has to act
        // on the down event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static android.widget.EditText editText(View view) {
        // Depth-first search that returns the first EditText found, or null if there is none.
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void switchAndSlotsPostTheNotificationWhoseButtonsSendTheirFrames() throws Exception {
        activityMain main = allRemotes();
        ViewPager pager = main.findViewById(R.id.view_pager);
        DemoFragment page = (DemoFragment) pager.getAdapter().instantiateItem(pager, 0);
        RemoteButtonHandler remote = page.remote;

        // Switch on: the remote's default slots are stored and shown.
        page.notificationSwitch.performClick();
        AppProcess.idle(1000);
        // Right after the switch is turned on, the stored slots equal the remote's default
        // options.
        int[] slots = NotificationHelper.loadButtonIds(remote.position, context);
        assertArrayEquals(remote.options, slots);
        View shown = shown();
        assertNotNull(((ImageView) shown.findViewById(R.id.notificationRemote_button_1)).getDrawable());
        assertNotNull(((ImageView) shown.findViewById(R.id.notificationRemote_button_2)).getDrawable());

        // Dragging button 7 onto the first slot, then removing the second slot, updates it.
        ClipData clip = new ClipData("7", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item("7"));
        DragEvent drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipDescription(clip.getDescription()).setClipData(clip).build();
        // onDrag is called directly with slot 1's view as the target, so the slot receives button
        // 7 from the clip text.
        remote.onDrag(page.notificationLayout.findViewById(R.id.notificationLayout_button_1), drop);
        // The second child of slot 2 is touched; the store then holds 99 for that slot, and the
        // notification hides button 2.
        touch(((android.view.ViewGroup) page.notificationLayout.findViewById(R.id.notificationLayout_button_2)).getChildAt(1));
        slots = NotificationHelper.loadButtonIds(remote.position, context);
        assertEquals(7, slots[0]);
        assertEquals(99, slots[1]);
        assertEquals(View.GONE, shown().findViewById(R.id.notificationRemote_button_2).getVisibility());

        // Renaming the remote renames its notification.
        page.nameButton.performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's EditText is found by searching the dialog's view tree.
        editText(rename.getWindow().getDecorView()).setText("Desk");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppProcess.idle(100);
        assertEquals("Desk", ((TextView) shown().findViewById(R.id.notificationRemote_name)).getText().toString());

        // Two buttons of the notification send their two frames.
        shown = shown();
        shown.findViewById(R.id.notificationRemote_button_1).performClick();
        // Waiting for each transmission before the next click fixes their order, so index 0
        // belongs to button 1 and index 1 to button 3.
        awaitTransmissions(1);
        shown.findViewById(R.id.notificationRemote_button_3).performClick();
        awaitTransmissions(2);
        AppProcess.idle(100);
        // Slots hold entry indexes, so after the drag slots[0] is 7 and the first frame must be
        // entries[7]'s pattern.
        assertArrayEquals(remote.entries[slots[0]].pattern, ShadowConsumerIrManager.transmissions.get(0).pattern);
        assertArrayEquals(remote.entries[slots[2]].pattern, ShadowConsumerIrManager.transmissions.get(1).pattern);

        // Switch off: the slots are cleared and the notification goes.
        page.notificationSwitch.performClick();
        AppProcess.idle(1000);
        // After the switch is off the stored slots are an empty array, not null, and no
        // notification is posted.
        assertEquals(0, NotificationHelper.loadButtonIds(remote.position, context).length);
        assertNull(posted());
    }

    private String shownTitle() {
        return posted().extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private void pressSwitch() {
        // Clicks the switch inside the posted notification's own views, then idles so the
        // replacement notification is posted.
        shown().findViewById(R.id.notificationRemote_switch).performClick();
        AppProcess.idle(100);
    }

    @Test
    public void switchMovesToTheNextRemoteWithButtonsAndBootRestoresTheNotification() {
        SkinRegistry.initSkins(context);
        RemoteButtonHandler first = SkinRegistry.getSkin(0), second = SkinRegistry.getSkin(1);

        // With one remote that has buttons, the switch changes nothing.
        NotificationHelper.updateButtons(first, first.options.clone(), context);
        pressSwitch();
        assertEquals(first.remoteName, shownTitle());

        NotificationHelper.updateButtons(second, second.options.clone(), context);
        assertEquals(second.remoteName, shownTitle());
        // The notification outlives the app's process: the switch then starts from nothing.
        SkinRegistry.initialized = false;
        SkinRegistry.allSkinIds = null;
        pressSwitch();
        assertEquals(first.remoteName, shownTitle());
        pressSwitch();
        assertEquals(second.remoteName, shownTitle());

        // After a reboot the receiver binds and starts the service, which shows the first remote.
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        AppProcess.idle(100);
        // The boot receiver both starts notificationService and binds exactly one connection.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(notificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        // Robolectric does not run a started service on its own, so it is created and given one
        // start command here.
        notificationService service = Robolectric.buildService(notificationService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(first.remoteName, shownTitle());
    }

    @Test
    public void aMissingRemoteSendsNothingAndNoEmitterShowsTheToast() throws Exception {
        SkinRegistry.initSkins(context);
        RemoteButtonHandler remote = SkinRegistry.getSkin(0);
        // The intent is built like a notification button press: the action, button id 0, and the
        // raw code as Gson JSON of entry 0.
        Intent press = new Intent(context, notificationHandler.class).setAction("VRGB_BUTTON_REMOTE")
                .putExtra(context.getString(R.string.notif_extra_buttonId), 0)
                .putExtra(context.getString(R.string.notif_extra_rawCode), new com.google.gson.Gson().toJson(remote.entries[0]));

        // Remote id 99 is not a registered remote, so the handler sends nothing and shows no
        // toast.
        context.sendBroadcast(new Intent(press).putExtra(context.getString(R.string.notif_extra_remoteId), 99));
        AppProcess.idle(100);
        assertNull(ShadowToast.getLatestToast());

        // With no emitter, the same press for a real remote shows the no-infrared toast.
        ShadowConsumerIrManager.hasEmitter = false;
        context.sendBroadcast(new Intent(press).putExtra(context.getString(R.string.notif_extra_remoteId), remote.position));
        AppProcess.idle(100);
        assertEquals(context.getString(R.string.notification_noIr_toast), ShadowToast.getTextOfLatestToast());
        // The real-time sleep gives any background sender time to run before the empty check.
        Thread.sleep(100);
        assertTrue(ShadowConsumerIrManager.transmissions.isEmpty());
    }
}
