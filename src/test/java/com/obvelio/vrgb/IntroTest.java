/*
 * Drives the first-run intro under Robolectric. Each test resets process state, launches
 * activityMain from the launcher, follows it to activityIntro, and clicks buttons on whichever
 * fragment the intro's NavHostFragment currently shows. The shared preference introScreenStatus is
 * the observable outcome. It stays 0 while the intro runs and becomes 1 when a path through it
 * ends, at which point the intro starts activityMain and finishes. Helpers idle the main looper
 * before reading the current page, because navigation commits its fragment transactions
 * asynchronously. One test checks JustifyTextView's drawing on its own, using a Canvas that
 * records what is drawn.
 */
package com.obvelio.vrgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The intro that a fresh install gets before the favourites pager. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    /**
     * The Robolectric application, used both for preference lookups and for building views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() {
        // Resetting before every test makes each launch look like a first start, which launchIntro
        // depends on to see the hand-over to the intro.
        AppProcess.fresh();
    }

    private int introStatus() {
        // A missing key reads as 0, so a never-written status counts as "intro not finished"; the
        // tests compare it against 0 (in progress) and 1 (done).
        return context.getSharedPreferences(context.getString(R.string.packageName), Context.MODE_PRIVATE)
                .getInt(context.getString(R.string.introScreenStatus), 0);
    }

    /**
     * activityMain started from the launcher; on a fresh install it hands over to the intro and is
     * destroyed. As on a phone, unbinding a service that it never bound would throw.
     */
    private activityIntro launchIntro() {
        // With this set, launch.destroy() below fails if activityMain, on the intro path, unbinds
        // a connection it never bound.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        ActivityController<activityMain> launch = Robolectric.buildActivity(activityMain.class, StartTest.launcherIntent()).setup();
        activityMain main = launch.get();
        // The recorded intent must name the intro, and main must already be finishing, before main
        // is destroyed.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(activityIntro.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        launch.destroy();
        // The intro is built from the exact intent activityMain sent, so any extras it added reach
        // the intro.
        return Robolectric.buildActivity(activityIntro.class, next).setup().get();
    }

    private static NavHostFragment host(activityIntro intro) {
        // The intro's pages are child fragments of this host, not of the activity.
        return (NavHostFragment) intro.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_intro);
    }

    private static Fragment page(activityIntro intro) {
        // Idling first lets pending navigation commit; otherwise the primary navigation fragment
        // could still be the previous page.
        shadowOf(Looper.getMainLooper()).idle();
        return host(intro).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void click(activityIntro intro, int button) {
        // performClick returns true only when a click listener ran, so the assert also catches a
        // button with no handler.
        assertTrue(page(intro).requireView().findViewById(button).performClick());
        // Idling afterwards lets the navigation or activity start caused by the click complete
        // before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpensMain(activityIntro intro) {
        // A finished intro must show all three effects together: status 1, activityMain started,
        // and the intro finishing.
        assertEquals(1, introStatus());
        assertEquals(activityMain.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void freshInstallWalksTheFeaturePagesAndTheSecondLaunchShowsTheRemotes() {
        activityIntro intro = launchIntro();
        assertTrue(page(intro) instanceof IntroFragmentFirst);
        click(intro, R.id.button_first);
        // Each feature page's continue takes the graph's next action; page 7's ends the intro.
        for (int feature = 1; feature <= 7; feature++) {
            IntroFragmentFeatures page = (IntroFragmentFeatures) page(intro);
            // featureIndex proves the pages come in order 1 to 7, and status 0 on each shows that
            // no page before the seventh marks the intro done.
            assertEquals(feature, page.featureIndex);
            assertEquals(0, introStatus());
            click(intro, R.id.button_first);
        }
        assertOpensMain(intro);

        // Status is now 1, so this launch keeps activityMain and starts nothing else.
        ActivityController<activityMain> secondLaunch = Robolectric.buildActivity(activityMain.class, StartTest.launcherIntent()).setup();
        activityMain second = secondLaunch.get();
        assertFalse(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
        ViewPager pager = second.findViewById(R.id.view_pager);
        // The pager holds one page per visible skin, and its first page is a RemoteFragment.
        assertEquals(SkinRegistry.getVisibleSkins().size(), pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof RemoteFragment);
        // The remotes screen bound the notification service, so it unbinds it when destroyed.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(false);
        secondLaunch.destroy();
        // The check is by identity with the static NotificationHelper.serviceConnection, so the
        // activity must unbind that same object.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(NotificationHelper.serviceConnection));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void justifiedIndentedLineKeepsItsLettersAndReachesTheRightEdge() {
        // Native graphics mode gives real font metrics, which the width assertion below depends
        // on.
        JustifyTextView view = new JustifyTextView(context, null);
        // The two leading spaces indent the first line. The newline makes "End" a separate
        // paragraph, so the first line is a wrapped line, not a paragraph's last.
        view.setText("  Indented paragraph whose words wrap over several lines of the page.\nEnd");
        // The width is fixed at 300 px and the height is unspecified, so the layout takes as many
        // lines as the text needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 300, view.getMeasuredHeight());
        StringBuilder drawn = new StringBuilder();
        float[] end = {0};
        // This Canvas records drawText calls instead of only painting them. It keeps the pieces
        // drawn on the first line and the farthest right edge they reach.
        view.onDraw(new Canvas(Bitmap.createBitmap(300, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (y == view.getTextSize()) { // the first line
                    drawn.append(text);
                    // With per-letter drawing, the rightmost edge is the last letter's x plus its
                    // measured width.
                    end[0] = Math.max(end[0], x + paint.measureText(text));
                }
            }
        });
        Layout layout = view.getLayout();
        assertTrue(layout.getLineCount() > 2);
        assertEquals(view.getText().subSequence(layout.getLineStart(0), layout.getLineEnd(0)).toString(), drawn.toString());
        assertEquals(300, end[0], 2); // per-letter widths add up to the line width within a pixel or two
    }

    @Test
    public void skipOnTheFirstPageOpensTheRemotes() {
        activityIntro intro = launchIntro();
        // On the first page button_second skips every feature page and ends the intro at once.
        click(intro, R.id.button_second);
        assertOpensMain(intro);
    }

    @Test
    public void permissionAndTrialPagesGateTheirContinueButtons() {
        activityIntro intro = launchIntro();
        NavController nav = host(intro).getNavController();
        click(intro, R.id.button_first);
        // After the first page and six continues, page 7 is shown. The graph action is then taken
        // directly, instead of page 7's continue, which ends the intro as the first test shows.
        for (int feature = 1; feature < 7; feature++) click(intro, R.id.button_first);
        // The graph's last feature action leads to the permissions page.
        nav.navigate(R.id.feature7to8);
        IntroFragmentPermissions permissions = (IntroFragmentPermissions) page(intro);
        // Continue stays disabled until storage access is held.
        assertFalse(permissions.continueButton.isEnabled());

        // Asking for storage access: the answer comes back through the activity's result path.
        click(intro, R.id.button_permStorage);
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // A denied result leaves continue disabled.
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(permissions.continueButton.isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission is both granted on the shadow and reported as GRANTED, so the page sees
        // it as held whether it reads the result array or checks the permission itself.
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(permissions.continueButton.isEnabled());
        // After the grant, the storage button's label changes to the "allowed" text.
        assertEquals(context.getString(R.string.intro_permsAllowed), permissions.storageButton.getText().toString());

        click(intro, R.id.button_first);
        assertTrue(page(intro) instanceof IntroFragmentTrial);
        TextView start = page(intro).requireView().findViewById(R.id.button_first);
        // Start on the trial page begins disabled, and the next clicks show it follows the
        // checkbox in both directions.
        assertFalse(start.isEnabled());
        click(intro, R.id.checkbox_confirmTrial);
        assertTrue(start.isEnabled());
        click(intro, R.id.checkbox_confirmTrial);
        assertFalse(start.isEnabled());
        // The third click leaves the box checked. Status is still 0 until start is pressed.
        click(intro, R.id.checkbox_confirmTrial);
        assertEquals(0, introStatus());
        click(intro, R.id.button_first);
        assertOpensMain(intro);
    }
}
