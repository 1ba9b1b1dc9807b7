/*
 * Test helpers that put the app's static state and preferences back to a known start and drive the
 * UI as a user would. Touches are routed through the window, drawer items are picked by menu id,
 * and the paused main looper is advanced by explicit amounts of time.
 */
package com.obvelio.vrgb;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.remote.MultiActionClickListener;
import stubs.infrared.ShadowConsumerIrManager;

/** The app keeps its state in statics: what a new process starts with, for each test. */
final class AppProcess {

    static void fresh() {
        // Clearing initialized and the two lists lets the next start build the skins again, as a
        // new process would, instead of keeping the previous test's.
        SkinRegistry.initialized = false;
        SkinRegistry.visibleSkins = null;
        SkinRegistry.visibleSkinIds = null;
        SkinRegistry.mode = 4;
        SkinRegistry.ledEnabled = false;
        SkinRegistry.skinLocked = false;
        ShadowConsumerIrManager.reset();
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.packageName), Context.MODE_PRIVATE);
    }

    /** A new process after the intro and the hints are done. */
    static void freshAfterIntro() {
        fresh();
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so an activity started right after reads both values.
        prefs().edit().putInt(app.getString(R.string.introScreenStatus), 1)
                .putInt(app.getString(R.string.hintsMode), 1).commit();
    }

    /** Runs the main looper's tasks due within the next ms milliseconds. */
    static void idle(long ms) {
        // With Robolectric's paused looper, idleFor advances the clock and runs whatever becomes
        // due, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The pager's page on screen: a RemoteFragment in favourites mode, a DemoFragment in settings. */
    static Object page(activityMain main) {
        // instantiateItem hands back the fragment already added for the current position instead
        // of creating one, so the test sees the live page.
        return main.viewPager.getAdapter().instantiateItem(main.viewPager, main.viewPager.getCurrentItem());
    }

    /** Picks a drawer item as a tap on it does. */
    static void drawerItem(activityMain main, int id) {
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        // The 500 ms let the work posted by the item run before the test goes on.
        idle(500);
    }

    /** The three-day trial as its offer starts it: storage access, then get_license_dialog's frame 2. */
    static void startTrial(activityMain main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // onClick is called directly with a null view, so nothing on screen is needed.
        new MultiActionClickListener(main, new AlertDialog.Builder(main).create(), null).onClick(null);
    }

    /** Presses and releases button i of the remote on screen, as a finger does: through the window. */
    static void press(RemoteButtonHandler remote, int i) {
        press(remote, i, 0.5f);
    }

    /** The same, at the given fraction of the button's height from its top. */
    static void press(RemoteButtonHandler remote, int i, float down) {
        View button = remote.buttons.get(i);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // x is the button's horizontal centre in window coordinates, and y lies the given fraction
        // down its height: top 300, height 200 and down 0.25 give y 350.
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() * down;
        long t = SystemClock.uptimeMillis();
        // Dispatched to the root view so the event is hit-tested down the hierarchy like a real
        // touch. The up comes 80 ms after the down at the same point, well short of a long press.
        button.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        button.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
    }
}
