/*
 * Wraps a Play Billing client whose connection state, kept in ready, decides whether
 * queryPurchases reaches the service or only reports it unavailable. Purchase results arrive in
 * onPurchasesUpdated. It either starts an acknowledgement answered by a PurchaseTask or turns the
 * response code into a colored message. Every user message goes through showMessage, which needs
 * both activity and listener to be set.
 */
package app.remote;

import android.app.Activity;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.obvelio.vrgb.LayoutRunnable;
import com.obvelio.vrgb.R;

import java.util.List;

/**
 * Binds the billing client for one activity, acknowledges purchases reported to onPurchasesUpdated,
 * and shows each result through the listener. After dispose, activity and listener are null, so
 * showMessage does nothing.
 */
public class BillingHelper implements PurchasesUpdatedListener {

    public BillingClient billingClient;
    public Activity activity;
    public ProductCallback listener;

    /**
     * Set only when setup finishes with response code 0 (OK) and cleared on disconnect;
     * queryPurchases checks it.
     */
    public boolean ready = false;

    public BillingHelper(Activity activity, ProductCallback callback) {
        this.activity = activity;
        this.listener = callback;
        // The check runs before the client is built, so a null activity throws without any
        // connection being started.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Pending purchases are enabled, and this object receives every purchase update through
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        BillingClientStateListener startConnection = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int billingResponseCode = billingResult.getResponseCode();
                // Any code other than 0 leaves ready false, so queryPurchases keeps showing the
                // unavailable message.
                if (billingResponseCode == 0) {
                    ready = true;
                    BillingHelper h;
                    h = BillingHelper.this;
                    h.activity = activity;
                    h.listener = callback;

                    if (callback != null) {
                        callback.clearPurchases();
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                ready = false;
            }
        };
        // Connect to the billing service
        billingClient.startConnection(startConnection);

        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one; the LayoutRunnable runs there three seconds later.
        Handler h = new Handler();
        h.postDelayed(new LayoutRunnable(this, activity), 3000L);
    }

    /**
     * Reads element 0 of getSkus() unchecked, so an empty list throws.
     */
    public final PurchaseRecord toPurchaseModel(Purchase purchase) {
        return new PurchaseRecord(
                purchase.getOriginalJson(),
                purchase.getSignature(),
                (String) purchase.getSkus().get(0));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            case 0:
                // A null list with code 0 is ignored.
                if (purchases != null )
                {
                    for (Purchase purchase : purchases) {
                        // State 1 is PURCHASED; purchases already acknowledged are skipped, so
                        // each is acknowledged once.
                        if (purchase.getPurchaseState() == 1) {
                            if (!purchase.isAcknowledged()) {
                                String token = purchase.getPurchaseToken();
                                if (token == null) {
                                    // Throwing here ends the loop, so later purchases in the same
                                    // update are not handled.
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                AcknowledgePurchaseParams params =
                                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                                PurchaseTask onAcknowledgeResponse = new PurchaseTask(this, purchase);
                                billingClient.acknowledgePurchase(params, onAcknowledgeResponse);
                            }
                        } else if (purchase.getPurchaseState() == 2) {
                            // Handle pending purchases, e.g. confirm with users about the pending
                            showMessage(R.string.paymentSnackar_pending,R.color.snackbarPaymentPending,0);
                            // State 2 is PENDING: the record is built from the purchase's first
                            // SKU and passed with 2 to showFragment.
                            if (listener != null) {
                                listener.showFragment(toPurchaseModel(purchase),
                                        2);
                            }
                        }
                    }
                }
                break;
            // Codes 1, 2, 6 and 7 are the billing client's user-canceled, service-unavailable,
            // error and item-already-owned responses, each with its own string and color.
            case 1:
                showMessage(R.string.paymentSnackar_canceled,R.color.snackbarPaymentCanceled,0);
                break;
            case 2:
                showMessage(R.string.paymentSnackar_unavailable,R.color.snackbarPaymentUnavailable,0);
                break;
            case 6:
                showMessage(R.string.paymentSnackar_declined,R.color.snackbarPaymentDeclined,0);
                break;
            case 7:
                showMessage(R.string.paymentSnackar_owned,R.color.snackbarPaymentOwned,0);
                // The user already bought the item.
                break;
            default:
                // Other codes add the response code to a fixed constant, pass the sum as the
                // string id and use the error color.
                showMessage(billingResult.getResponseCode() + 2131886309,R.color.snackbarError,0);
        }
    }

    public void queryPurchases(ProductInfo product) {
        // Queries only inapp purchases; the result goes to a PurchaseTask built with the product.
        if (ready && product != null) {
            PurchaseTask purchasesResponseListener = new PurchaseTask(this, product);
            billingClient.queryPurchasesAsync("inapp", purchasesResponseListener);
        }
        else showMessage(R.string.paymentSnackar_unavailable,R.color.snackbarPaymentUnavailable,0);
    }

    /**
     * Both ids are resolved through the activity's resources before reaching addPurchaseItem,
     * which gets the duration and two null arguments.
     */
    public final void showMessage(int stringId,int colorId, int duration) {
        if (listener != null && activity != null)
            listener.addPurchaseItem(activity.getResources().getString(stringId),ContextCompat.getColor(activity, colorId),duration,null, null);
    }

    /**
     * activity and listener are cleared after the client is closed.
     */
    public void dispose() {
        // Disconnect from the billing service
        billingClient.endConnection();
        activity = null;
        listener = null;
    }


}
