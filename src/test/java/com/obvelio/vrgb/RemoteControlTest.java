/*
 * Drives activityMain under Robolectric to check the remote pager from end to end. It covers the
 * NEC pulse table, the feedback and frames of a button press, skin rows kept in SettingsStore
 * across starts, the path without an emitter, licence modes taken from the stored expiry date, and
 * share links. Each test starts from AppProcess.freshAfterIntro and launches the activity through
 * start, which first destroys any earlier controller. It then runs queued work with
 * AppProcess.idle. Frames reach ShadowConsumerIrManager.transmissions from another thread, so
 * transmitted polls that list instead of reading it at once.
 */
package com.obvelio.vrgb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.constants.ConstantTable;
import app.remote.IrFrame;
import app.remote.SettingsStore;
import infrared.IrFrameFactory;
import stubs.infrared.ShadowConsumerIrManager;
import stubs.infrared.ShadowConsumerIrManager.Transmission;

/**
 * The favourites pager, a button press sent as its NEC frame through IrSendTask,
 * IrTransmitThread and ConsumerIrManager (recorded by the infrared stand-in), and what a press
 * shows in each licence mode.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    /**
     * One day in milliseconds, used to shift expiry dates; being long, sums such as
     * currentTimeMillis + 4 * DAY stay in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<activityMain> controller;

    @Before
    public void freshProcess() {
        // Runs before every test so each one begins from the same post-intro process state.
        AppProcess.freshAfterIntro();
    }

    @After
    public void stopTransmitThreads() {
        // Null when a test has already destroyed and cleared the controller itself, as the
        // skin-row test does.
        if (controller != null)
            controller.pause().stop().destroy(); // the pages' onDestroy ends their IrTransmitThreads
    }

    /**
     * Starts activityMain with the given intent (null for a plain launch), tearing down the
     * earlier activity first so its pages end their transmit threads before new ones start.
     */
    private activityMain start(Intent intent) {
        if (controller != null)
            controller.pause().stop().destroy();
        // setup drives the activity through create, start, resume and visible, so it is on screen
        // when this returns.
        controller = Robolectric.buildActivity(activityMain.class, intent).setup();
        AppProcess.idle(100); // pager pages laid out, ActionRunnable has placed the buttons
        return controller.get();
    }

    /** Waits (bounded) until the transmit thread has handed n frames to the emitter. */
    private static List<Transmission> transmitted(int n) throws InterruptedException {
        // Five-second cap in nanoseconds: if the frames never arrive, the loop ends and the
        // caller's index or size assertion fails instead of the test hanging.
        long end = System.nanoTime() + 5_000_000_000L;
        // Polls every 5 ms because frames are handed over on the transmit thread, not on the test
        // thread.
        while (ShadowConsumerIrManager.transmissions.size() < n && System.nanoTime() < end)
            Thread.sleep(5);
        // Copies under the list's own lock, so the caller gets a snapshot the transmit thread
        // cannot change; it may hold more than n entries.
        synchronized (ShadowConsumerIrManager.transmissions) {
            return new ArrayList<>(ShadowConsumerIrManager.transmissions);
        }
    }

    private static TextView findText(View view, String text) {
        // NO_ID lets a view with any id match.
        return findText(view, text, View.NO_ID);
    }

    /** The first TextView under view showing text (and with the given id, unless NO_ID). */
    private static TextView findText(View view, String text, int id) {
        // contains rather than equals, so a view whose text merely includes the wanted text
        // matches, as the remaining-days snackbar sentence needs.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
                && (id == View.NO_ID || view.getId() == id))
            return (TextView) view;
        // Depth-first in child order, so the first match in layout order wins; null when nothing
        // below matches.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static TextView onScreen(activityMain main, int text) {
        // Searches the whole decor view, so a snackbar is found as well as the content; text is a
        // string resource id.
        return findText(main.getWindow().getDecorView(), main.getString(text));
    }

    private static void assertFrame(IrFrame expected, Transmission sent) {
        // Every frame here goes out at 38 kHz; the pattern of microsecond marks and spaces is
        // compared whole.
        assertEquals(38000, sent.frequency);
        assertArrayEquals(expected.pattern, sent.pattern);
    }

    @Test
    public void necFrameOfATableEntryWithAndWithoutRepeats() {
        // lowerA: code 1082097791 = 0x407F807F, 32 bits, 2 repeats (the first skin's ON button).
        String bits = "01000000" + "01111111" + "10000000" + "01111111";
        // 2 header entries, a mark and a space for each of the 32 bits, and one closing mark: 67
        // entries.
        int[] frame = new int[2 + 64 + 1];
        frame[0] = 9000;
        frame[1] = 4500;
        for (int i = 0; i < 32; i++) {
            frame[2 + 2 * i] = 560;
            // Each bit is a 560 us mark followed by a 1690 us space for a 1 or a 560 us space for
            // a 0, taken from bits in order from index 0.
            frame[3 + 2 * i] = bits.charAt(i) == '1' ? 1690 : 560;
        }
        // The closing mark at index 66, the last of the 67 entries, ends the last bit's space.
        frame[66] = 560;
        // 16 ones and 16 zeros: 13500 + 16 * 2250 + 16 * 1120 + 560 = 67980 us, so the first repeat
        // waits 108000 - 67980 = 40020 us and the second 108000 - 11810 = 96190 us.
        int[] repeats = {40020, 9000, 2250, 560, 96190, 9000, 2250, 560};
        // The repeats follow the frame directly, each a gap and then a 9000/2250/560 repeat burst.
        int[] withRepeats = new int[frame.length + repeats.length];
        System.arraycopy(frame, 0, withRepeats, 0, frame.length);
        System.arraycopy(repeats, 0, withRepeats, frame.length, repeats.length);

        ConstantTable.initTable();
        assertEquals(38000, ConstantTable.lowerA.frequency);
        assertArrayEquals(withRepeats, ConstantTable.lowerA.pattern);
        // 67980 + 40020 + 11810 + 96190 + 11810 = 227810 us, that is 2 * 108000 + 11810: each gap
        // fills out 108000 us from the start of the burst before it.
        assertEquals(2 * 108000 + 11810, ConstantTable.lowerA.duration);
        // A repeat count of 0 gives the bare 67-entry frame with no trailing gap, so its duration
        // is just the frame's 67980 us.
        IrFrame single = IrFrameFactory.create(1082097791, 32, 0);
        assertArrayEquals(frame, single.pattern);
        assertEquals(67980, single.duration);
    }

    @Test
    public void pressingButtonsOfAFavouriteSendsTheirFrames() throws Exception {
        // Sound turned on so the press also plays blaster_sound; commit writes synchronously,
        // before the activity starts and reads it.
        AppProcess.prefs().edit().putBoolean(app.getString(R.string.soundOn), true).commit();
        activityMain main = start(null);
        RemoteFragment page = (RemoteFragment) AppProcess.page(main);
        RemoteButtonHandler remote = page.remote;
        // first favourite: iDual Max, its wallpaper, name and 26 buttons over it
        assertEquals(1, remote.position);
        assertNotNull(page.imageView.getDrawable());
        assertEquals("iDual Max", page.remoteNameView.getText().toString());
        assertEquals(26, remote.buttons.size());
        // Marks blaster_sound as loaded before the first press tries to play it.
        shadowOf(remote.soundPool).notifyResourceLoaded(R.raw.blaster_sound, true);

        AppProcess.press(remote, 1);
        // Right after the press the blaster flash is fully opaque; 200 ms later it has faded to 0,
        // and the press also vibrated for 50 ms.
        assertEquals(1f, page.blasterView.getAlpha(), 0f);
        AppProcess.idle(200);
        assertEquals(0f, page.blasterView.getAlpha(), 0f);
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(shadowOf(remote.soundPool).wasResourcePlayed(R.raw.blaster_sound));
        // Button 1 of this remote sends lowerD as the only frame so far.
        assertFrame(ConstantTable.lowerD, transmitted(1).get(0));

        AppProcess.press(remote, 2);
        assertFrame(ConstantTable.lowerC, transmitted(2).get(1));
        // Still two frames: button 2 sent lowerC alone, with no ON frame before it.
        assertEquals(2, transmitted(2).size());

        // Auto-on is on for a new remote: a colour button first sends pinnedIndices[0] (ON).
        AppProcess.press(remote, 4);
        // Four frames in all: the third is the ON frame lowerA, the fourth button 4's colour frame
        // lowerX.
        List<Transmission> sent = transmitted(4);
        assertFrame(ConstantTable.lowerA, sent.get(2));
        assertFrame(ConstantTable.lowerX, sent.get(3));
    }

    @Test
    public void aReleaseOnTheLowerEdgeOfAButtonBelowAStatusBarSendsItsFrame() throws Exception {
        activityMain main = start(null);
        // the 24 dp status bar above a device's window content
        main.findViewById(android.R.id.content).setPadding(0, Math.round(24 * main.getResources().getDisplayMetrics().density), 0, 0);
        // Lets layout rerun with the padding, so the content and the buttons sit 24 dp lower in
        // the window.
        AppProcess.idle(100);
        // The extra argument puts the release near the lower edge of button 1, and the frame must
        // still be sent with the content shifted by the padding.
        AppProcess.press(((RemoteFragment) AppProcess.page(main)).remote, 1, 0.95f);
        assertFrame(ConstantTable.lowerD, transmitted(1).get(0));
    }

    @Test
    public void aSkinWhoseRowAnUpdateGaveAnotherIdGetsARowAgain() {
        start(null); // the first start stores a row for each skin
        // Cleared after destroying so the later start does not destroy it again.
        controller.pause().stop().destroy();
        controller = null;
        ContentValues swapped = new ContentValues();
        swapped.put("remote_id", 99);
        // Gives skin 5's row the id 99, so on the next start no row is stored under skin 5's own
        // id.
        new SettingsStore(app).getWritableDatabase().update("remote_table_name", swapped, "remote_id = ?", new String[]{"5"});
        AppProcess.freshAfterIntro();
        start(null);
        // The restart created a new row for skin 5, and that row starts as a favourite (faved 1).
        assertEquals(1, new SettingsStore(app).findRemote(5).faved);
    }

    @Test
    public void withoutAnEmitterTheDialogAndTheSnackbarShowAndNothingIsSent() throws Exception {
        // Set before start, so the activity sees no IR emitter from the beginning.
        ShadowConsumerIrManager.hasEmitter = false;
        activityMain main = start(null);
        // Runs a second of queued work so the no-IR dialog has been shown.
        AppProcess.idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), main.getString(R.string.noIRTitle)));

        AppProcess.press(((RemoteFragment) AppProcess.page(main)).remote, 1);
        AppProcess.idle(500);
        assertNotNull(onScreen(main, R.string.errorNoIR_text));
        // The press showed the snackbar and nothing reached the emitter.
        assertTrue(ShadowConsumerIrManager.transmissions.isEmpty());
    }

    @Test
    public void anExpiredTrialAsksToPay() {
        start(null); // first start stores the settings row
        // An expiry one day in the past, read by the next start.
        new SettingsStore(app).setExpiryDate(System.currentTimeMillis() - DAY);
        activityMain main = start(null);
        // Mode 1 is what an expired trial gives; the block below sets mode 0 and expects
        // checkLicense to turn it back to 1.
        assertEquals(1, SkinRegistry.mode);

        AppProcess.press(((RemoteFragment) AppProcess.page(main)).remote, 1);
        AppProcess.idle(500);
        assertNotNull(onScreen(main, R.string.mustPay_text));
        // Matched by text and by the snackbar's action id, so the action button is clicked and not
        // the message.
        findText(main.getWindow().getDecorView(), main.getString(R.string.mustPay_actionText),
                com.google.android.material.R.id.snackbar_action).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), main.getString(R.string.infoMustPayTitle)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppProcess.idle(10);
        // The dialog's positive button opens activityPayment.
        assertEquals(activityPayment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // an expiry more than three days ahead (a clock set back) counts as expired too
        new SettingsStore(app).setExpiryDate(System.currentTimeMillis() + 4 * DAY);
        // Reset to 0 first, so a mode of 1 below can only come from checkLicense.
        SkinRegistry.setMode(0);
        // An expiry four days ahead is beyond the three days a trial grants, so checkLicense
        // treats it as expired.
        main.checkLicense(new SettingsStore(app), false);
        assertEquals(1, SkinRegistry.mode);
    }

    @Test
    public void withoutATrialDateAPressOffersTheTrialWhichStartsWithStorageAccess() {
        activityMain main = start(null);
        // Mode 4 is a start with no trial date stored.
        assertEquals(4, SkinRegistry.mode);
        RemoteButtonHandler remote = ((RemoteFragment) AppProcess.page(main)).remote;

        AppProcess.press(remote, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first licence option leads to payment and closes the dialog.
        dialog.findViewById(R.id.license_frame_1).performClick();
        assertEquals(activityPayment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // A second press shows the licence dialog again, this time to start the trial.
        AppProcess.press(remote, 1);
        dialog = ShadowDialog.getLatestDialog();
        TextView permission = dialog.findViewById(R.id.license_permFiles);
        permission.performClick();
        // The storage permission request that clicking the permission text made.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test grants the permission and delivers the result itself; the dialog's permission
        // text then reads as allowed.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(main.getString(R.string.intro_permsAllowed), permission.getText().toString());

        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.license_frame_2).performClick();
        long expiry = new SettingsStore(app).getSettings().expiryDate;
        // The stored expiry is three days after the click, bounded by clock readings taken before
        // and after it.
        assertTrue(expiry >= before + 3 * DAY && expiry <= System.currentTimeMillis() + 3 * DAY);
        // Mode 0 is a running trial.
        assertEquals(0, SkinRegistry.mode);
        assertFalse(dialog.isShowing());
        // After 1600 ms the remaining-days snackbar is up, naming 3 days left.
        AppProcess.idle(1600);
        String remaining = main.getString(R.string.trialsSnackBar_remaining_1) + " 3 " + main.getString(R.string.trialsSnackBar_remaining_2);
        assertNotNull(findText(main.getWindow().getDecorView(), remaining));
    }

    @Test
    public void aShareLinkOpensItsRemoteAndMakesItAFavourite() {
        start(null);
        SettingsStore store = new SettingsStore(app);
        // Unfaved first, so the link itself must make remote 5 a favourite again.
        store.setFaved(5, false);
        activityMain main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/remoteID/5")));
        // The link opens remote 5 as the current page.
        assertEquals(5, ((RemoteFragment) AppProcess.page(main)).remote.position);
        assertEquals(1, store.findRemote(5).faved);
        // With remote 5 back, the visible list counts 22 skins.
        assertEquals(22, SkinRegistry.getVisibleSkins().size());

        // an unknown remote id is ignored: the remote shown last stays on screen
        main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/remoteID/99")));
        assertEquals(5, ((RemoteFragment) AppProcess.page(main)).remote.position);
        // The unknown id is not stored either.
        assertNull(store.findRemote(99));
        // and so is a link without an id, or with one that is no number
        for (String path : new String[]{"/remoteID", "/remoteID/five"}) {
            main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example" + path)));
            assertEquals(5, ((RemoteFragment) AppProcess.page(main)).remote.position);
        }
    }
}
