/*
 * Runs the app under Robolectric with native graphics on a 360x640 dp xhdpi screen, the way a
 * launcher would start it. Each test builds activityMain from launcherIntent, follows where it
 * leads, checks a few views and then calls screenshot to render the window to a PNG. A fresh
 * install goes through activityIntro. A stored intro status of 1 keeps activityMain open on its
 * pager.
 */
package com.obvelio.vrgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches activityMain as the launcher does and writes what the
 * screen shows to target/screen-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * Asks the package manager for this package's launch intent, so activityMain gets the action
     * and categories the launcher would send; getLaunchIntentForPackage gives null when no
     * launcher entry is declared.
     */
    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap of its own size and saves it as a lossless PNG
     * to target/screen-<name>.png; createBitmap throws when layout has left the view at width or
     * height 0.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Gives posted work a second through AppProcess.idle before the frame is captured.
        AppProcess.idle(1000);
        endAnimations(root); // the fade-ins, as a second later on a device
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Clears animations depth first; the loop condition also serves as the ViewGroup check, so a
     * leaf stops after itself.
     */
    private static void endAnimations(View view) {
        view.clearAnimation();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            endAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void freshInstallOpensTheIntroFirstPage() throws Exception {
        // setup() runs create, start and resume, so activityMain's routing has already happened
        // when get() returns.
        activityMain main = Robolectric.buildActivity(activityMain.class, launcherIntent()).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(activityIntro.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Passing the captured intent to a new controller takes the place of the system starting
        // activityIntro.
        activityIntro intro = Robolectric.buildActivity(activityIntro.class, next).setup().get();
        assertNotNull(intro.findViewById(R.id.button_first));
        assertNotNull(intro.findViewById(R.id.button_second));
        screenshot(intro, "intro");
    }

    @Test
    public void finishedIntroShowsTheFirstFavouriteRemote() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // introScreenStatus 1 marks the intro as done; commit writes synchronously, so the launch
        // below sees it.
        context.getSharedPreferences(context.getString(R.string.packageName), Context.MODE_PRIVATE).edit()
                .putInt(context.getString(R.string.introScreenStatus), 1).commit();

        activityMain main = Robolectric.buildActivity(activityMain.class, launcherIntent()).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        RemoteFragment page = (RemoteFragment) pager.getAdapter().instantiateItem(pager, 0);
        // Page 0 must hold the first visible skin.
        assertEquals(SkinRegistry.getVisibleSkin(0).position, page.remote.position);
        assertNotNull(page.rootView);
        screenshot(main, "main");
    }
}
