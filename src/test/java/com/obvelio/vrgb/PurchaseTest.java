/*
 * Tests the upgrade screen, purchase handling, the review prompt and the update flow. No store app
 * runs here, so each test drives the app's billing, review and update listeners directly with
 * hand-built BillingResult, Purchase and SkuDetails objects. It then reads the outcome from
 * snackbars, dialogs, SkinRegistry.mode and the purchased flag in SettingsStore. activityMain
 * opens activityPayment for a result, and the payment's result intent is handed back to main
 * through receiveResult.
 */
package com.obvelio.vrgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.remote.BillingHelper;
import app.remote.CallbackAdapter;
import app.remote.PurchaseTask;
import app.remote.QueryCallback;
import app.remote.ReviewFlowListener;
import app.remote.SettingsStore;

/**
 * Upgrade screen, purchases, review and update. No store app runs here: billing reports
 * unavailable and review/update fail, so the tests play the store by calling the app's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        AppProcess.fresh();
    }

    private static BillingResult result(int code) {
        // Only the response code is set, which is all the listeners under test read from the
        // result.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A store purchase record; purchaseState 4 is the store's pending state. */
    private static Purchase purchase(String sku, boolean pending, boolean acknowledged) throws Exception {
        // The token is derived from the sku, so purchases of different products stay distinct.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\",\"purchaseState\":"
                + (pending ? 4 : 0) + ",\"acknowledged\":" + acknowledged + "}", "signature");
    }

    private static SkuDetails product(int n) throws Exception {
        // Each field embeds n ("Full n", "Tier n", "n.00 €"), so assertions can tell which product
        // landed in which slot.
        return new SkuDetails("{\"productId\":\"full_version_" + n + "\",\"type\":\"inapp\",\"title\":\"Full " + n
                + "\",\"description\":\"Tier " + n + "\",\"price\":\"" + n + ".00 €\"}");
    }

    private static String snackbarText(View root) {
        TextView text = root.findViewById(R.id.snackbar_text);
        // Returns null when no snackbar is shown under root.
        return text == null ? null : text.getText().toString();
    }

    private static PaymentPagerAdapter.PaymentOptionsFragment optionsPage(activityPayment payment) {
        // Searching the fragment manager instead of the pager finds the options page in both the
        // pager layout and the three-frame layout.
        for (Fragment fragment : payment.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentPagerAdapter.PaymentOptionsFragment) {
                return (PaymentPagerAdapter.PaymentOptionsFragment) fragment;
            }
        }
        throw new AssertionError("no options page");
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void landscapeUpgradeScreenKeepsOnePageAFrameWhenRecreated() {
        ActivityController<activityPayment> controller = Robolectric.buildActivity(activityPayment.class).setup();
        // Recreating must restore one fragment per frame without adding duplicates. The restored
        // options page must also share the new activity's billingHelper instance, not keep one
        // from before.
        controller.recreate();
        activityPayment payment = controller.get();
        assertEquals(3, payment.getSupportFragmentManager().getFragments().size());
        assertSame(optionsPage(payment).billingManager, payment.billingHelper);
    }

    /** activityMain after the intro and the hints, as a returning user starts it. */
    private ActivityController<activityMain> startMain() {
        context.getSharedPreferences(context.getString(R.string.packageName), Context.MODE_PRIVATE).edit()
                .putInt(context.getString(R.string.introScreenStatus), 1)
                .putInt(context.getString(R.string.hintsMode), 1).commit();
        ActivityController<activityMain> controller = Robolectric.buildActivity(activityMain.class).setup();
        AppProcess.idle(0);
        return controller;
    }

    @Test
    public void upgradeScreenLoadsProductsAndReportsBillingUnavailable() throws Exception {
        Intent intent = new Intent(context, activityPayment.class)
                .putExtra(context.getString(R.string.bundlePaymentMode), true);
        activityPayment payment = Robolectric.buildActivity(activityPayment.class, intent).setup().get();
        ViewPager pager = payment.findViewById(R.id.view_pager_payment);
        // Three pages open on page 2, the options page, with the up arrow enabled.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue((payment.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        PaymentPagerAdapter.PaymentOptionsFragment options = optionsPage(payment);
        assertSame(options.billingManager, payment.billingHelper);
        // Billing never connects here, so the helper is not ready.
        assertFalse(options.billingManager.ready);

        // The store's product details fill the three slots.
        new QueryCallback(options.billingManager, 0).onSkuDetailsResponse(result(0),
                Arrays.asList(product(3), product(1), product(2)));
        AppProcess.idle(0);
        assertEquals("Full 1", options.titleViews[0].getText().toString());
        assertEquals("Tier 2", options.descriptionViews[1].getText().toString());
        assertEquals("3.00 €", options.payButtons[2].getText().toString());

        // Unavailable billing: 3 s later the snackbar says so; a product button says it again.
        AppProcess.idle(3000);
        assertEquals(context.getString(R.string.paymentSnackar_unavailable), snackbarText(options.getView()));
        options.payButtons[0].performClick();

        // The store answers a product button's purchase query: an owned product is reported;
        // otherwise the purchase flow starts, which the missing store app refuses (code -1).
        new PurchaseTask(options.billingManager, options.products[0]).onQueryPurchasesResponse(result(0),
                Collections.singletonList(purchase("full_version_1", false, true)));
        AppProcess.idle(500);
        assertEquals(context.getString(R.string.paymentSnackar_owned), snackbarText(options.getView()));
        new PurchaseTask(options.billingManager, options.products[1]).onQueryPurchasesResponse(result(0),
                Collections.emptyList());
        AppProcess.idle(500);
        // The refusal's message is read by fixed id. The next test reads the same base plus 3 for
        // code 3, consistent with base plus response code, so code -1 gives base minus 1.
        assertEquals(context.getString(2131886309 - 1), snackbarText(options.getView()));

        // Up navigation is handled by the screen and finishes it.
        assertTrue(payment.onSupportNavigateUp());
        assertTrue(payment.isFinishing());

        // "+land" adds landscape to the current configuration; the upgrade screen then shows its
        // three fragments in separate frames instead of a pager.
        RuntimeEnvironment.setQualifiers("+land");
        activityPayment land = Robolectric.buildActivity(activityPayment.class).setup().get();
        assertTrue(land.getSupportFragmentManager().findFragmentById(R.id.paymentFrame1) instanceof PaymentPagerAdapter.PaymentFragmentA);
        assertTrue(land.getSupportFragmentManager().findFragmentById(R.id.paymentFrame2) instanceof PaymentPagerAdapter.PaymentFragmentB);
        assertTrue(land.getSupportFragmentManager().findFragmentById(R.id.paymentFrame3) instanceof PaymentPagerAdapter.PaymentOptionsFragment);
    }

    @Test
    public void storePurchaseStoresProFlagAndMainScreenThanks() throws Exception {
        ActivityController<activityMain> controller = startMain();
        activityMain main = controller.get();
        // The upgrade menu item opens the payment screen for a result with request code 1.
        main.navigationView.getMenu().performIdentifierAction(R.id.upgrade_button, 0);
        ShadowActivity.IntentForResult upgrade = shadowOf(main).getNextStartedActivityForResult();
        // Main is paused as it would be while the payment screen is on top; it is resumed after
        // the result is delivered.
        controller.pause();
        assertEquals(1, upgrade.requestCode);
        activityPayment payment = Robolectric.buildActivity(activityPayment.class, upgrade.intent).setup().get();
        ((ViewPager) payment.findViewById(R.id.view_pager_payment)).setCurrentItem(2);
        AppProcess.idle(0);
        BillingHelper billing = optionsPage(payment).billingManager;
        View page = optionsPage(payment).getView();

        // Codes without a message of their own use the pinned string block; a null list is ignored.
        billing.onPurchasesUpdated(result(3), null);
        AppProcess.idle(500);
        assertEquals(context.getString(2131886309 + 3), snackbarText(page));

        // A pending purchase shows the pending message and does not set the purchased flag.
        billing.onPurchasesUpdated(result(0), Collections.singletonList(purchase("full_version_1", true, false)));
        AppProcess.idle(500);
        assertEquals(context.getString(R.string.paymentSnackar_pending), snackbarText(page));
        assertFalse(new SettingsStore(context).getSettings().isPurchased());

        // A bought, unacknowledged purchase is acknowledged; the store confirms the acknowledgement.
        Purchase bought = purchase("full_version_2", false, false);
        billing.onPurchasesUpdated(result(0), Collections.singletonList(bought));
        // The store's confirmation is played through PurchaseTask. This stores the purchase, shows
        // success, and finishes the screen with the onPurchasesUpdated extra set.
        new PurchaseTask(billing, bought).onAcknowledgePurchaseResponse(result(0));
        AppProcess.idle(500);
        assertEquals(context.getString(R.string.paymentSnackar_success), snackbarText(page));
        assertTrue(new SettingsStore(context).getSettings().isPurchased());
        assertTrue(payment.isFinishing());
        Intent back = shadowOf(payment).getResultIntent();
        assertTrue(back.getBooleanExtra("onPurchasesUpdated", false));

        // The result goes back to main with the same intent it started, and the resume plus idle
        // let main show the thank-you dialog.
        shadowOf(main).receiveResult(upgrade.intent, Activity.RESULT_OK, back);
        controller.resume();
        AppProcess.idle(1000);
        TextView thanks = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(context.getString(R.string.purchaseDoneRate_text), thanks.getText().toString());
        // The running app is the full version now: a press asks neither to buy nor to try.
        assertEquals(3, SkinRegistry.mode);
        // The dialog count taken before the press must be unchanged afterwards, proving no buy or
        // trial dialog opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        AppProcess.press(((RemoteFragment) AppProcess.page(main)).remote, 1);
        AppProcess.idle(500);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startRestoresPurchaseAndReviewWaitsFifteenDays() throws Exception {
        ActivityController<activityMain> controller = startMain();
        activityMain main = controller.get();
        // The store answers the restore query made when billing connects: one owned purchase.
        CallbackAdapter restore = new CallbackAdapter((activityMain.PurchaseCallback) main.purchaseCallbacks);
        new PurchaseTask(main.billingHelper, restore).onQueryPurchasesResponse(result(0),
                Collections.singletonList(purchase("full_version_3", false, true)));
        assertEquals(3, SkinRegistry.mode);
        assertEquals(context.getString(R.string.upgrade_button_ownFull), main.upgradeItem.getTitle().toString());
        assertTrue(main.navigationView.getMenu().findItem(R.id.rate_me_button).isVisible());

        // Hints done and licensed, but installed today: no review request.
        ShadowLog.clear();
        controller.pause().resume();
        assertFalse(reviewRequested());
        // The install date is moved 16 days back, past the 15-day wait, by writing the settings
        // row directly.
        long installDate = System.currentTimeMillis() - Duration.ofDays(16).toMillis();
        SQLiteDatabase db = new SettingsStore(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("settings_install_date", installDate);
        db.update("settings_table_name", values, null, null);
        db.close();
        controller.pause().resume();
        assertTrue(reviewRequested());

        // A store that answers: the prompt is counted, so the next one waits another week.
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.packageName), Context.MODE_PRIVATE);
        FakeReviewManager store = new FakeReviewManager(main);
        // FakeReviewManager completes the flow successfully, so the listener records the prompt.
        store.requestReviewFlow().addOnCompleteListener(
                new ReviewFlowListener(main, prefs, 0, System.currentTimeMillis(), installDate, store));
        AppProcess.idle(0);
        // reviewMode 1 records one prompt, so the resume that follows does not ask again.
        assertEquals(1, prefs.getInt(context.getString(R.string.reviewMode), 0));
        ShadowLog.clear();
        controller.pause().resume();
        assertFalse(reviewRequested());

        // No purchases any more (an empty list): mode 3 drops to 1.
        new PurchaseTask(main.billingHelper, restore).onQueryPurchasesResponse(result(0), Collections.emptyList());
        assertEquals(1, SkinRegistry.mode);
        assertFalse(new SettingsStore(context).getSettings().isPurchased());
    }

    private static boolean reviewRequested() {
        // A review request is detected from the library's log under the PlayCore tag, so this
        // depends on that library logging requestInAppReview.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            if (item.msg.contains("requestInAppReview")) return true;
        }
        return false;
    }

    @Test
    public void downloadedUpdateSnackbarAndDeclinedCriticalUpdateDialog() {
        activityMain main = startMain().get();
        // The fake install state reports status 11 with 1 of 1 bytes; the app answers with the
        // update-ready snackbar, whose action button is clickable.
        main.updateManager.callback.onStateUpdate(new InstallState() {
            @Override public int installStatus() { return 11; }
            @Override public int installErrorCode() { return 0; }
            @Override public long bytesDownloaded() { return 1; }
            @Override public long totalBytesToDownload() { return 1; }
            @Override public String packageName() { return "com.obvelio.vrgb"; }
        });
        AppProcess.idle(500);
        View screen = main.getWindow().getDecorView();
        assertEquals(context.getString(R.string.snackbarUpdateReady_text), snackbarText(screen));
        assertTrue(screen.findViewById(R.id.snackbar_action).performClick());

        // The store's flow for a priority-5 update came back declined.
        main.updateManager.priority = 5;
        main.onActivityResult(117, Activity.RESULT_CANCELED, null);
        AppProcess.idle(500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.noUpdate_button_quit), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(context.getString(R.string.noUpdate_button_update), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
