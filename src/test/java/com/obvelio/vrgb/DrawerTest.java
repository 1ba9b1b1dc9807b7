/*
 * Robolectric tests of the main activity's drawer, hints, what's-new dialog and rate prompt. Each
 * test starts from freshAfterIntro and relaunches the activity through start(), which tears down
 * the previous controller and resets the skin registry. The paused main looper is advanced by
 * hand, so every timed effect is reached with an explicit idle. Preferences persist across those
 * relaunches within a test, which is how counts such as launches and read entries build up.
 */
package com.obvelio.vrgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import app.remote.CallbackAdapter;
import app.remote.PurchaseTask;
import rating.RateDialog;

/** The drawer's items and switches, the hints tutorial, what's new and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * One day in milliseconds, for moving the rate dialog's stored dates into the past.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<activityMain> controller;

    @Before
    public void freshProcess() {
        AppProcess.freshAfterIntro();
        // Reset along with the other statics, since it outlives a single test just as they do.
        RateDialog.dialogRef = null;
    }

    private SharedPreferences ratePrefs() {
        // The rate dialog's own preferences file, separate from the app's.
        return app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    /** (Re)starts activityMain; a restart is a new process for SkinRegistry. */
    private activityMain start() {
        if (controller != null) {
            // The old activity is fully destroyed first. Only the skin statics are reset, so mode
            // and the lock flags carry over as the test left them.
            controller.pause().stop().destroy();
            SkinRegistry.initialized = false;
            SkinRegistry.visibleSkins = null;
            SkinRegistry.visibleSkinIds = null;
        }
        // setup() runs create, start and resume and makes the activity visible; the 100 ms idle
        // then runs its first posted tasks.
        controller = Robolectric.buildActivity(activityMain.class).setup();
        AppProcess.idle(100);
        return controller.get();
    }

    /** Lets the drawer's slide run to its end, as the frames drawn on a device do. */
    private static void slide(activityMain main) {
        AppProcess.idle(500);
        // computeScroll steps the drawer's settling scroll, which a device drives from drawn
        // frames; idle(0) then runs what that step posted.
        main.drawerLayout.computeScroll();
        AppProcess.idle(0);
    }

    private static void press(RemoteButtonHandler remote, int i) {
        // The 200 ms idle lets the work posted by the press run before the asserts.
        AppProcess.press(remote, i);
        AppProcess.idle(200);
    }

    /**
     * Whether the hint switcher holds the text. (Robolectric's ViewAnimator shadow keeps its own
     * current child, so TextSwitcher.setText and setCurrentText may write different children.)
     */
    private static boolean hintShows(activityMain main, String text) {
        TextSwitcher hint = main.findViewById(R.id.hintText);
        for (int i = 0; i < hint.getChildCount(); i++)
            if (((TextView) hint.getChildAt(i)).getText().toString().equals(text)) return true;
        return false;
    }

    private void assertHint(activityMain main, int step, int text) {
        assertEquals(step, main.hintStep);
        assertTrue(hintShows(main, app.getString(text)));
    }

    @Test
    public void drawerRateSwitchesAndThemeTakeEffect() {
        activityMain main = start();
        AppProcess.drawerItem(main, R.id.rate_me_button);
        // The rate item both opens the store page and opts out of the rate prompt.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(ratePrefs().getBoolean("rta_opt_out", false));
        // Add widget hands over to the app shortcut's handler, which asks the launcher to pin one.
        AppProcess.drawerItem(main, R.id.addWidget_button);
        Intent pin = shadowOf(main).getNextStartedActivity();
        assertEquals(activityShortcutHandler.class.getName(), pin.getComponent().getClassName());
        assertEquals("shortcut_add_widget", pin.getAction());

        // Vibration off and sound on: stored, and the next press is silent but plays the sound.
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        RemoteButtonHandler remote = ((RemoteFragment) AppProcess.page(main)).remote;
        // Marking the sound as loaded lets the shadow SoundPool play it, so wasResourcePlayed can
        // be checked.
        shadowOf(remote.soundPool).notifyResourceLoaded(R.raw.blaster_sound, true);
        // Each drawer pick toggles its switch once.
        AppProcess.drawerItem(main, R.id.switch_vibration);
        AppProcess.drawerItem(main, R.id.switch_sound);
        assertFalse(AppProcess.prefs().getBoolean(app.getString(R.string.vibrationOn), true));
        assertTrue(AppProcess.prefs().getBoolean(app.getString(R.string.soundOn), false));
        press(remote, 1);
        // getMilliseconds is the length of the last vibration: 0 while vibration is off, 50 once
        // it is back on.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(remote.soundPool).wasResourcePlayed(R.raw.blaster_sound));
        AppProcess.drawerItem(main, R.id.switch_vibration);
        press(remote, 1);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());

        // The theme item cycles system -> light -> dark -> system, each after a recreate that keeps
        // the drawer open; closing it brings the Menu button back.
        String[] labels = app.getResources().getStringArray(R.array.settings_theme_text);
        int[] icons = {R.drawable.ic_theme_system, R.drawable.ic_theme_light, R.drawable.ic_theme_dark};
        int[] nightModes = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES};
        // The order 1, 2, 0 follows the cycle from the system setting, so after each pick the
        // stored theme equals the loop value.
        for (int theme : new int[]{1, 2, 0}) {
            main.drawerButton.performClick();
            slide(main);
            AppProcess.drawerItem(main, R.id.settings_theme);
            // The theme change recreates the activity, so the new instance is fetched from the
            // controller.
            main = controller.get();
            AppProcess.idle(500);
            assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
            assertEquals(theme, AppProcess.prefs().getInt(app.getString(R.string.themeSetting), -1));
            assertEquals(nightModes[theme], AppCompatDelegate.getDefaultNightMode());
            View themeView = main.navigationView.getMenu().findItem(R.id.settings_theme).getActionView();
            assertEquals(labels[theme], ((TextView) themeView.findViewById(R.id.current_theme_text)).getText().toString());
            ImageView icon = themeView.findViewById(R.id.current_theme_logo);
            assertEquals(icons[theme], shadowOf(icon.getDrawable()).getCreatedFromResId());
            main.drawerLayout.closeDrawer(GravityCompat.START);
            slide(main);
            assertEquals(1f, main.drawerButton.getAlpha(), 0);
        }
    }

    @Test
    public void aSwitchOnScreenToggledInstantlySettlesOnItsNewValue() {
        activityMain main = start();
        SwitchCompatCompat vibration = (SwitchCompatCompat) main.navigationView.getMenu().findItem(R.id.switch_vibration).getActionView();
        assertTrue(vibration.isAttachedToWindow() && vibration.isChecked());
        // Tasks run one at a time with a cap of 100, so an animation that kept reposting would
        // fail the idle assert instead of hanging the test.
        vibration.toggleInstantly();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !looper.isIdle(); i++) looper.runOneTask();
        assertTrue(looper.isIdle());
        assertFalse(vibration.isChecked());
    }

    @Test
    public void hintsFollowTheirStepsInOrderAndTheButtonEndsThem() throws Exception {
        // hintsMode 0 makes the next launch start the hints at step 1.
        AppProcess.prefs().edit().putInt(app.getString(R.string.hintsMode), 0).commit();
        activityMain main = start();
        assertHint(main, 1, R.string.hintsSettings);
        main.showHints(2); // out of order: ignored
        assertHint(main, 1, R.string.hintsSettings);

        AppProcess.drawerItem(main, R.id.switch_favorites);
        assertHint(main, 2, R.string.hintsFavouritesPress);
        AppProcess.idle(200); // the fade-in
        View hintBar = main.findViewById(R.id.hintOverlay);
        assertTrue(hintBar.isShown() && hintBar.getAlpha() > 0);
        DemoFragment page = (DemoFragment) AppProcess.page(main);
        page.imageContainer.performClick(); // no favourite
        assertHint(main, 3, R.string.hintsFavouritesUnpress);
        // Leaving the settings early starts the hints over.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppProcess.idle(500);
        assertHint(main, 1, R.string.hintsSettings);
        AppProcess.drawerItem(main, R.id.switch_favorites);
        page = (DemoFragment) AppProcess.page(main);
        page.imageContainer.performClick();
        assertHint(main, 3, R.string.hintsFavouritesUnpress);
        page.imageContainer.performClick(); // favourite again
        assertHint(main, 4, R.string.hintsNotifications);
        page.notificationLabel.performClick();
        AppProcess.idle(500);
        assertHint(main, 5, R.string.hintsNotificationsPopButton);
        // Touching the slot's second child is the pop-button step; dropping button 7 into slot 0
        // is the add-button step.
        SettingsModeTest.touch(SettingsModeTest.slot(page, 0).getChildAt(1));
        assertHint(main, 6, R.string.hintsNotificationsAddButton);
        SettingsModeTest.drop(SettingsModeTest.slot(page, 0), 7);
        assertHint(main, 7, R.string.hintsGoBack);
        // Back after step 7 is the expected way out, so this time it advances to step 8 instead of
        // restarting.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppProcess.idle(500);
        assertHint(main, 8, R.string.hintsReady);
        // The ready hint then times out on its own within 2.5 s.
        AppProcess.idle(2500);
        assertEquals(9, main.hintStep);
        assertTrue(hintShows(main, ""));
        assertEquals(1, AppProcess.prefs().getInt(app.getString(R.string.hintsMode), 0));
        main = start();
        // With hintsMode 1 stored, a new launch does not start the hints.
        assertEquals(0, main.hintStep);

        // The hints button ends them at any step.
        AppProcess.prefs().edit().putInt(app.getString(R.string.hintsMode), 0).commit();
        main = start();
        assertHint(main, 1, R.string.hintsSettings);
        // performClick returns true only when a click listener is set, so this also proves the
        // button has one.
        assertTrue(main.findViewById(R.id.hintsButton).performClick());
        assertTrue(hintShows(main, ""));
        assertEquals(1, AppProcess.prefs().getInt(app.getString(R.string.hintsMode), 0));
        AppProcess.drawerItem(main, R.id.switch_favorites);
        // Ended hints ignore further steps: switching to favourites no longer moves past 1.
        assertEquals(1, main.hintStep);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void whatsNewShowsTheNewestEntryOnceReadableInLightAndDark() {
        start(); // a new install counts the entries as read
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        String[] titles = app.getResources().getStringArray(R.array.whatsNewTitles);
        // Themes 1 and 2 are light and dark. Resetting settings_whatsNew to 0 marks the entries as
        // unread again before each launch.
        for (int theme : new int[]{1, 2}) {
            AppProcess.prefs().edit().putInt(app.getString(R.string.settings_whatsNew), 0)
                    .putInt(app.getString(R.string.themeSetting), theme).commit();
            start();
            AppProcess.idle(1000);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            View root = dialog.getWindow().getDecorView();
            assertTrue(shows(root, titles[titles.length - 1]));
            // ShadowDialog's shown list grows over the test: one dialog after the light run, two
            // after the dark run.
            assertEquals(theme, ShadowDialog.getShownDialogs().size());
            // The button's text against what is drawn behind it.
            Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(drawn));
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // The pixel two in from the button's top-left corner is taken as its background, and
            // the text must exceed a 4.5 contrast ratio against it.
            assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), drawn.getPixel(at[0] + 2, at[1] + 2)) > 4.5);
        }
        // Entries already read are not shown again, so the count stays at 2.
        start();
        AppProcess.idle(1000);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Launches activityMain once more; true when the rate dialog came up 5 s later. */
    private boolean launchShowsRateDialog() throws Exception {
        activityMain main = start();
        if (SkinRegistry.mode != 3) {
            // The store reports the owned full version when billing connects.
            new PurchaseTask(main.billingHelper, new CallbackAdapter((activityMain.PurchaseCallback) main.purchaseCallbacks))
                    .onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(
                            new Purchase("{\"productId\":\"full_version_1\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", "s")));
        }
        // Dialogs shown before the wait are counted, so only one that appears during the 5 s
        // counts.
        int shown = ShadowDialog.getShownDialogs().size();
        AppProcess.idle(5000);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        if (dialogs.size() == shown) return false;
        AlertDialog dialog = (AlertDialog) dialogs.get(dialogs.size() - 1);
        // A new dialog is accepted as the rate dialog by its positive button's text.
        assertEquals(app.getString(R.string.rateMeButtonYes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return true;
    }

    private AlertDialog rateDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateDialogAfterEnoughLaunchesOrDaysUntilOptOut() throws Exception {
        long now = System.currentTimeMillis();
        // Each start() counts one launch, so presetting 28 makes the next two launches 29 and 30.
        // This isolates the launch threshold, while an install date of now gives no credit for
        // days.
        ratePrefs().edit().putLong("rta_install_date", now).putInt("rta_launch_times", 28).commit();
        assertFalse(launchShowsRateDialog()); // launch 29
        assertTrue(launchShowsRateDialog()); // launch 30
        rateDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // later
        AppProcess.idle(0);
        assertTrue(AppProcess.prefs().getBoolean(app.getString(R.string.appRateLater), false));
        assertTrue(ratePrefs().getLong("rta_ask_later_date", 0) >= now);

        // After "later" it takes 60 launches or 6 days since install and since the ask.
        assertFalse(launchShowsRateDialog());
        // Both dates move back together, 5 days and then 7, to land on either side of the 6-day
        // mark.
        ratePrefs().edit().putLong("rta_install_date", now - 5 * DAY).putLong("rta_ask_later_date", now - 5 * DAY).commit();
        assertFalse(launchShowsRateDialog());
        ratePrefs().edit().putLong("rta_install_date", now - 7 * DAY).putLong("rta_ask_later_date", now - 7 * DAY).commit();
        assertTrue(launchShowsRateDialog());
        rateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // rate now
        AppProcess.idle(0);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(controller.get()).getNextStartedActivity().getDataString());
        // After rate now the prompt stays off, even though the days condition still holds.
        assertFalse(launchShowsRateDialog());
    }
}
