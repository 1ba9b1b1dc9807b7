/*
 * One class serves several billing callbacks and the navigation drawer, and the constructor used
 * picks its behaviour by setting mode. Each method casts target and payload back to the types that
 * constructor took. Modes 0, 2 and 3 answer a purchases query: 0 checks whether a product is
 * already owned or pending before it launches the purchase flow, 2 reports whether any purchase is
 * completed and acknowledges the ones that are not, and 3 reports the state of one SKU. Mode 1
 * handles the acknowledgement result for a single purchase, and mode 4 serves the drawer menu.
 * Calling a method on an instance built for another mode fails with a ClassCastException.
 */
package app.remote;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityShortcutHandler;
import com.obvelio.vrgb.activityMain;
import com.obvelio.vrgb.activityPayment;

import java.util.List;

import org.json.JSONException;

public final class PurchaseTask implements PurchasesResponseListener, AcknowledgePurchaseResponseListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Only the constructor sets it. Modes 1, 3 and 4 all land in the default branch of
     * onQueryPurchasesResponse, which works only with the String key that mode 3 supplies.
     */
    public final int mode;
    /**
     * Both are typed only as Object, so nothing checks them until a method casts them to the types
     * its mode's constructor accepted.
     */
    public final Object target, payload;

    public PurchaseTask(BillingHelper target, ProductInfo payload) {
        mode = 0;       // Launch purchase flow
        this.target = target;
        this.payload = payload;
    }

    public PurchaseTask(BillingHelper target, Purchase payload) {
        mode = 1;
        this.target = target;
        this.payload = payload;
    }

    public PurchaseTask(BillingHelper target, PurchaseCallback payload) {
        mode = 2;
        this.target = target;
        this.payload = payload;
    }

    public PurchaseTask(String target, PurchaseCallback payload) {
        mode = 3;
        this.target = target;
        this.payload = payload;
    }

    public PurchaseTask(activityMain target, SharedPreferences payload) {
        mode = 4;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        switch (mode) {
            case 0: {
                final BillingHelper billingHelper = (BillingHelper)target;
                final ProductInfo product = (ProductInfo)payload;

                // State 1 is Purchase.PurchaseState.PURCHASED and 2 is PENDING. Only the first SKU
                // of each purchase is compared, and the first match returns, so no purchase flow
                // is launched.
                for (Purchase purchase : (List<Purchase>)purchases) {
                    if (purchase.getPurchaseState() == 1  &&  purchase.getSkus().get(0).equals(product.sku)) {
                        // Already owned
                        billingHelper.showMessage(R.string.paymentSnackar_owned, R.color.snackbarPaymentOwned, 0);
                        return;
                    }
                    if (purchase.getPurchaseState() == 2  &&  purchase.getSkus().get(0).equals(product.sku)) {
                        // Purchase still pending
                        billingHelper.showMessage(R.string.paymentSnackar_pending, R.color.snackbarPaymentPending, 0);
                        return;
                    }
                }

                BillingFlowParams purchaseParams = null;
                try {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    // Builds the SkuDetails by parsing product.label as JSON, so a malformed label
                    // throws JSONException here.
                    SkuDetails productDetails = new SkuDetails(product.label);
                    builder.setSkuDetails(productDetails);
                    purchaseParams = builder.build();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final BillingClient client = billingHelper.billingClient;
                final Activity activity = billingHelper.activity;
                client.launchBillingFlow(activity, purchaseParams);
                break;
            }
            case 2: {
                final BillingHelper billingHelper = (BillingHelper)target;
                final PurchaseCallback callback = (PurchaseCallback)payload;

                // Set to true if any purchase is in state 1, whatever its SKU. For example, one
                // pending purchase plus one completed purchase still gives true.
                boolean isPro = false;
                for (Purchase purchase : (List<Purchase>)purchases) {
                    if (purchase.getPurchaseState() == 1) {
                        isPro = true;
                        // The Play Billing library refunds purchases that stay unacknowledged, so
                        // each completed one is acknowledged here, with a QueryCallback built from
                        // the helper and 1 as its listener.
                        if (!purchase.isAcknowledged()) {
                            final String purchaseToken = purchase.getPurchaseToken();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams acknowledgeParams =
                                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            billingHelper.billingClient.acknowledgePurchase(acknowledgeParams, new QueryCallback(billingHelper, 1));
                        }
                    }
                }
                // Called once, right after the loop, without waiting for any acknowledgement
                // started above to finish.
                callback.onResult(isPro);
                break;
            }
            default: {
                final String key = (String)target;
                final PurchaseCallback callback = (PurchaseCallback)payload;

                // The callback gets the state of each purchase whose first SKU equals key. After
                // the loop it is always called once more with 0.
                for (Purchase purchase : (List<Purchase>)purchases) {
                    if (purchase.getSkus().get(0).equals(key)) {
                        callback.onResult(purchase.getPurchaseState());
                    }
                }
                callback.onResult(0);
                break;
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        final BillingHelper billingHelper = (BillingHelper)target;
        final Purchase purchase = (Purchase)payload;

        // Returns early unless the response code is 0 (BillingResponseCode.OK) and the stored
        // purchase is in state 1. A failed acknowledgement or a pending purchase therefore shows
        // nothing and stores nothing.
        if (billingResult == null || billingResult.getResponseCode() != 0
                || purchase == null || purchase.getPurchaseState() != 1) {
            return;
        }

        billingHelper.showMessage(R.string.paymentSnackar_success, R.color.snackbarPaymentSuccess, 0);
        // A null listener only skips the fragment switch; the success message has already been
        // shown.
        if (billingHelper.listener != null) {
            billingHelper.listener.showFragment(billingHelper.toPurchaseModel(purchase), 1);
        }
        // Mark payment as finished
        if (billingHelper.activity != null) {
            // Stores the Pro flag through SettingsStore. The step is skipped when the helper holds
            // no activity.
            new SettingsStore(billingHelper.activity).setPurchasedPro(true);
        }
    }

    /**
     * The drawer menu (mode 4). Every item but the theme closes the drawer afterwards; the drawer
     * stays open across the theme's recreate, and onDrawerClosed brings the hidden button back.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        final activityMain activity = (activityMain)target;
        final SharedPreferences prefs = (SharedPreferences)payload;
        int id = item.getItemId();
        if (id == R.id.upgrade_button) {
            // Request code 1: onActivityResult shows the thanks dialog after a purchase.
            activity.startActivityForResult(new Intent(activity, activityPayment.class), 1);
        } else if (id == R.id.rate_me_button) {
            // Builds a DialogClickListener of kind 0 and calls its onClick directly, with no
            // dialog and button 0.
            new DialogClickListener(activity, 0).onClick(null, 0);
        } else if (id == R.id.addWidget_button) {
            // activityShortcutHandler asks the launcher to pin a widget, as the app shortcut does.
            activity.startActivity(new Intent(activity, activityShortcutHandler.class).setAction("shortcut_add_widget"));
        } else if (id == R.id.settings_theme) {
            // Cycles system (0), light (1) and dark (2); onCreate applies the stored setting.
            activity.themeSetting = (activity.themeSetting + 1) % 3;
            // The new value is saved under the key held in R.string.themeSetting before recreate,
            // so the recreated activity reads it. For example, dark (2) wraps to (2 + 1) % 3 = 0,
            // system.
            prefs.edit().putInt(activity.getString(R.string.themeSetting), activity.themeSetting).apply();
            activity.themeChanged = true;
            activity.recreate();
            return true;
        } else if (id == R.id.switch_vibration || id == R.id.switch_sound) {
            // The switch's own listener stores the new value.
            ((SwitchCompat)item.getActionView()).toggle();
        } else if (id == R.id.switch_favorites) {
            activity.toggleNavMode();
        }
        // Every other branch reaches this line, and so do ids that match none of the branches.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
