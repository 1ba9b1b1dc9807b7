/*
 * Exercises the settings mode of activityMain, where every skin gets a DemoFragment page, and
 * checks that changes made there land in SettingsStore and reshape the favourites pager. The tests
 * reach page views through fields and fixed child positions, fake drags and touches with
 * hand-built events, and confirm each change by rereading the stored RemoteEntry for the remote's
 * id. start destroys the earlier activity and resets process state before building a new one, so a
 * second start behaves like a restarted app. The settingsJump test also writes a JSON file into
 * the settings folder and removes it again.
 */
package com.obvelio.vrgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Environment;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;

import app.remote.RemoteEntry;
import app.remote.SettingsStore;
import app.remote.StorageUtil;

/** The "all remotes" settings mode and its DemoFragment pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsModeTest {
    /**
     * Application context used for resources and for new SettingsStore instances.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The running activity's controller, kept so a later start can destroy it.
     */
    private ActivityController<activityMain> controller;

    @Before
    public void freshProcess() {
        AppProcess.freshAfterIntro();
    }

    /** (Re)starts activityMain as a new process would (SkinRegistry built again). */
    private activityMain start() {
        if (controller != null) {
            controller.pause().stop().destroy();
            // Process state is reset only on a restart; the first start relies on the @Before
            // call.
            freshProcess();
        }
        controller = Robolectric.buildActivity(activityMain.class).setup();
        AppProcess.idle(100);
        return controller.get();
    }

    private static Object page(activityMain main, int index) {
        // Selecting the page and idling lets the pager create it; instantiateItem then hands back
        // the page at that index.
        main.viewPager.setCurrentItem(index);
        AppProcess.idle(500);
        return main.viewPager.getAdapter().instantiateItem(main.viewPager, index);
    }

    private RemoteEntry stored(RemoteButtonHandler remote) {
        // Read fresh from the database on every call, so assertions see what was stored and not
        // fields held in memory.
        return new SettingsStore(app).findRemote(remote.position);
    }

    static RelativeLayout slot(DemoFragment page, int i) {
        // Slots sit at fixed places, in order, as children of the second child of
        // notificationLayout's first child; in each slot, child 0 is the button image and child 1
        // the control that clears it.
        return (RelativeLayout) ((ViewGroup) ((ViewGroup) page.notificationLayout.getChildAt(0)).getChildAt(1)).getChildAt(i);
    }

    private static boolean greyed(ImageView image) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) image.getDrawable().getColorFilter()).getColorMatrix(matrix);
        // The first entry of an identity colour matrix is 1, so any other value means the
        // wallpaper carries a greying filter.
        return matrix.getArray()[0] != 1f;
    }

    private static void rename(DemoFragment page, String name) {
        // Opens the rename dialog, types name into its first EditText and confirms with the
        // positive button.
        page.nameButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppProcess.idle(100);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first; returns the first view of the given type, or null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The drop of a dragged remote button (its index is the clip's label) on a slot. */
    static void drop(View slot, int button) throws Exception {
        // The clip's label and its single item both carry the button index as text.
        ClipData data = new ClipData(String.valueOf(button), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                new ClipData.Item(String.valueOf(button)));
        // DragEvent.obtain is found by reflection among the public methods with exactly 12
        // parameters; if none exists, the helper fails with an AssertionError.
        for (Method obtain : DragEvent.class.getMethods()) {
            if (obtain.getName().equals("obtain") && obtain.getParameterCount() == 12) {
                // A started event comes before the drop, so the slot takes part in the drag it
                // then receives.
                for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP})
                    slot.dispatchDragEvent((DragEvent) obtain.invoke(null, action, 0f, 0f, 0f, 0f, 0, null,
                            data.getDescription(), data, null, null, false));
                return;
            }
        }
        throw new AssertionError("no DragEvent.obtain");
    }

    static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at (1,1) is sent, with no up after it, so the view must act on the
        // down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void remoteSettingsAreStoredAndShapeTheFavourites() throws Exception {
        activityMain main = start();
        // The favourites count before any change, compared after leaving settings.
        int favourites = main.viewPager.getAdapter().getCount();
        AppProcess.drawerItem(main, R.id.switch_favorites);
        assertEquals(1, main.navMode);
        // In settings mode every skin has a page, not just the favourites.
        assertEquals(SkinRegistry.skins.size(), main.viewPager.getAdapter().getCount());
        assertEquals(app.getString(R.string.switch_favorites_on),
                main.navigationView.getMenu().findItem(R.id.switch_favorites).getTitle().toString());

        // The second remote stops being a favourite: greyed, its switches off, stored.
        DemoFragment second = (DemoFragment) page(main, 1);
        RemoteButtonHandler unfaved = second.remote;
        ImageView wallpaper = (ImageView) second.imageContainer.getChildAt(0);
        assertFalse(greyed(wallpaper));
        // Tapping the wallpaper toggles the remote's favourite state.
        second.imageContainer.performClick();
        assertTrue(greyed(wallpaper));
        assertFalse(second.autoOnSwitch.isEnabled());
        assertFalse(second.notificationSwitch.isEnabled());
        assertEquals(0, stored(unfaved).faved);

        // The first remote: auto-on off by its label, renamed, notification buttons from defaults.
        DemoFragment first = (DemoFragment) page(main, 0);
        RemoteButtonHandler remote = first.remote;
        assertTrue(first.autoOnSwitch.isChecked());
        // Clicking the label flips the switch just as the switch itself would.
        first.autoOnLabel.performClick();
        assertFalse(first.autoOnSwitch.isChecked());
        assertEquals(0, stored(remote).autoOn);
        rename(first, "Desk lamp");
        assertEquals("Desk lamp", first.nameView.getText().toString());
        assertEquals("Desk lamp", stored(remote).name);

        first.notificationLabel.performClick();
        AppProcess.idle(500);
        assertTrue(first.notificationSwitch.isChecked());
        // Defaults fill the six slots, and 99 marks an empty one.
        assertEquals("0,3,1,2,99,99", stored(remote).buttons);
        assertNotNull(((ImageView) slot(first, 0).getChildAt(0)).getDrawable());
        assertEquals(View.VISIBLE, slot(first, 0).getChildAt(1).getVisibility());
        assertNull(((ImageView) slot(first, 4).getChildAt(0)).getDrawable());
        // Button 5 dragged onto the empty fifth slot; then the first slot is emptied.
        drop(slot(first, 4), 5);
        assertNotNull(((ImageView) slot(first, 4).getChildAt(0)).getDrawable());
        // The stored list now has button 5 in slot 4.
        assertEquals("0,3,1,2,5,99", stored(remote).buttons);
        touch(slot(first, 0).getChildAt(1));
        // Clearing slot 0 writes 99 in its place.
        assertEquals("99,3,1,2,5,99", stored(remote).buttons);

        // Back leaves the settings: the favourites pager has lost the second remote.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AppProcess.idle(500);
        assertEquals(0, main.navMode);
        assertEquals(favourites - 1, main.viewPager.getAdapter().getCount());
        // -1: the unfaved remote is no longer among the favourite skins.
        assertEquals(-1, SkinRegistry.indexOfSkin(unfaved.position, true));

        // All of it survives a restart.
        main = start();
        AppProcess.drawerItem(main, R.id.switch_favorites);
        first = (DemoFragment) page(main, 0);
        assertEquals("Desk lamp", first.nameView.getText().toString());
        assertFalse(first.autoOnSwitch.isChecked());
        assertTrue(first.notificationSwitch.isChecked());
        // After the restart the first remote's panel shows at 0.8 vertical scale.
        assertEquals(0.8f, first.remote.panel.getScaleY(), 0.001f);
        assertNull(((ImageView) slot(first, 0).getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) slot(first, 4).getChildAt(0)).getDrawable());
        second = (DemoFragment) page(main, 1);
        assertTrue(greyed((ImageView) second.imageContainer.getChildAt(0)));
        assertFalse(second.autoOnSwitch.isEnabled());

        // An empty name restores the default one; slots go down to one, never to none.
        first = (DemoFragment) page(main, 0);
        rename(first, "");
        assertEquals(first.remote.remoteName, first.nameView.getText().toString());
        // The empty name is stored as empty, while the view falls back to remoteName.
        assertEquals("", stored(first.remote).name);
        for (int i = 1; i <= 4; i++) touch(slot(first, i).getChildAt(1));
        // From 99,3,1,2,5,99, touching slots 1 to 3 empties them, but slot 4 holds the last button
        // left, so its touch keeps 5.
        assertEquals("99,99,99,99,5,99", stored(first.remote).buttons);
        assertEquals(View.VISIBLE, slot(first, 4).getChildAt(1).getVisibility());

        // Made a favourite again, the second remote returns to the favourites.
        second = (DemoFragment) page(main, 1);
        second.imageContainer.performClick();
        assertTrue(second.autoOnSwitch.isEnabled());
        AppProcess.drawerItem(main, R.id.switch_favorites);
        // Leaving settings restores the original favourites count.
        assertEquals(favourites, main.viewPager.getAdapter().getCount());
    }

    @Test
    public void longPressJumpsToTheSettingsUnlessTheSettingsFileSaysNo() throws Exception {
        activityMain main = start();
        RemoteFragment favourite = (RemoteFragment) page(main, 0);
        // A long press on a favourite's wallpaper switches to settings mode.
        assertTrue(favourite.imageView.performLongClick());
        AppProcess.idle(500);
        assertEquals(1, main.navMode);
        assertTrue(main.viewPager.getAdapter().instantiateItem(main.viewPager, 0) instanceof DemoFragment);

        // The settings file in the shared Downloads folder turns the jump off.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Saved and restored in finally, so later tests see the original flag.
        boolean unavailable = StorageUtil.storageUnavailable;
        StorageUtil.storageUnavailable = false;
        // The path is the settings folder, then the file name, then .txt.
        File file = new File(StorageUtil.settingsFolder + StorageUtil.settingsFile + ".txt");
        file.getParentFile().mkdirs();
        try (FileWriter settings = new FileWriter(file)) {
            // The JSON sets settingsJump to the string false.
            settings.write("{\"settingsJump\":\"false\"}");
        }
        try {
            // The file is read during start and deleted right after, so it does not reach other
            // tests.
            main = start();
        } finally {
            StorageUtil.storageUnavailable = unavailable;
            file.delete();
        }
        // The restart stayed in favourites mode, and a long press no longer switches.
        assertEquals(0, main.navMode);
        ((RemoteFragment) page(main, 0)).imageView.performLongClick();
        AppProcess.idle(500);
        assertEquals(0, main.navMode);
    }
}
