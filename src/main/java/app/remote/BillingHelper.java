package app.remote;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.obvelio.vrgb.LayoutRunnable;
import com.obvelio.vrgb.R;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Binds the billing client for one activity, acknowledges purchases reported to b, and shows each
 * result through the listener. After dispose, activity and listener are null, so showMessage does
 * nothing.
 */
public class BillingHelper implements z0.g_2 {

    public com.android.billingclient.api.a_2 client;
    public Activity activity;
    public ProductCallback listener;

    public boolean ready = false;

    /**
     * activity and listener are stored before the null check, so a null activity throws before any
     * client is created.
     */
    public BillingHelper(Activity activity, ProductCallback callback) {
        this.activity = activity;
        this.listener = callback;
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        com.android.billingclient.api.b_2 billingClient = new com.android.billingclient.api.b_2(null, true, activity, this);
        client = billingClient;
        // Only result code 0 sets ready and clears the listener's purchases. Any other code leaves
        // ready false, so queryPurchases shows the unavailable message.
        z0.c_2 startConnection = new z0.c_2() {
            @Override
            public void a(z0.e_2 billingResult) {
                int billingResponseCode = billingResult.a;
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
        };
        // Connect to the billing service
        if (billingClient.c()) {
            Log.isLoggable("BillingClient", 2);
            startConnection.a(z0.l_2.k);
        } else if (billingClient.a == 1) {
            Log.isLoggable("BillingClient", 5);
            startConnection.a(z0.l_2.d);
        } else if (billingClient.a == 3) {
            Log.isLoggable("BillingClient", 5);
            startConnection.a(z0.l_2.l);
        } else {
            // When c() is true, or a is already 1 or 3, the callback gets a fixed result without a
            // new bind. From here a stays 1 unless the bind fails, and every failure path resets
            // it to 0 and reports z0.l_2.c.
            billingClient.a = 1;
            androidx.appcompat.widget.v_2 broadcastManager = billingClient.d;
            z0.o_2 receiverHolder = (z0.o_2) broadcastManager.b;
            Context receiverContext = (Context) broadcastManager.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The flag b keeps repeated connects from registering the same receiver twice.
            if (!receiverHolder.b) {
                receiverContext.registerReceiver((z0.o_2) receiverHolder.c.b, filter);
                receiverHolder.b = true;
            }
            Log.isLoggable("BillingClient", 2);
            // g is created before binding and is the connection that dispose later clears and
            // unbinds.
            billingClient.g = new z0.k_2(billingClient, startConnection);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    // Only a match in the com.android.vending package with a class name is bound.
                    // Any other match counts as a failed connect.
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", billingClient.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE.
                        if (billingClient.e.bindService(bindIntent, billingClient.g, 1)) {
                            Log.isLoggable("BillingClient", 2);
                        } else {
                            Log.isLoggable("BillingClient", 5);
                            billingClient.a = 0;
                            Log.isLoggable("BillingClient", 2);
                            startConnection.a(z0.l_2.c);
                        }
                    } else {
                        Log.isLoggable("BillingClient", 5);
                        billingClient.a = 0;
                        Log.isLoggable("BillingClient", 2);
                        startConnection.a(z0.l_2.c);
                    }
                } else {
                    billingClient.a = 0;
                    Log.isLoggable("BillingClient", 2);
                    startConnection.a(z0.l_2.c);
                }
            } else {
                billingClient.a = 0;
                Log.isLoggable("BillingClient", 2);
                startConnection.a(z0.l_2.c);
            }
        }

        Handler h = new Handler();
        // Posted 3000 ms later on the looper of the thread running the constructor.
        h.postDelayed(new LayoutRunnable(this, activity), 3000L);
    }

    /**
     * Reads element 0 of c() unchecked, so an empty list throws.
     */
    public final androidx.fragment.app.n0_2 toPurchaseModel(Purchase purchase) {
        return new androidx.fragment.app.n0_2(
                purchase.a,
                purchase.b,
                (String) purchase.c().get(0));
    }

    /**
     * Only result 0 with a non-null list looks at purchases. Codes 1, 2, 6 and 7 show their own
     * message, and any other code shows a computed one.
     */
    @Override
    public void b(z0.e_2 billingResult, List<Purchase> purchases) {
        switch (billingResult.a) {
            case 0:
                if (purchases != null )
                {
                    for (Purchase purchase : purchases) {
                        // A state 1 purchase is acknowledged only when "acknowledged" is present
                        // and false. A missing key defaults to true and is skipped.
                        if (purchase.a() == 1) {
                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                String token = purchase.b();
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                z0.a_2 params =
                                        new z0.a_2();
                                params.a = token;
                                PurchaseTask onAcknowledgeResponse = new PurchaseTask(this, purchase);
                                client.a(params, onAcknowledgeResponse);
                            }
                        } else if (purchase.a() == 2) {
                            // Handle pending purchases, e.g. confirm with users about the pending
                            showMessage(R.string.paymentSnackar_pending,R.color.snackbarPaymentPending,0);
                            if (listener != null) {
                                listener.showFragment(toPurchaseModel(purchase),
                                        2);
                            }
                        }
                    }
                }
                break;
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
                // The string id is the response code plus a fixed base, so it depends on the
                // generated resource ids keeping that order.
                showMessage(billingResult.a + 2131886309,R.color.snackbarError,0);
        }
    }

    /**
     * Queries "inapp" purchases only after a code 0 connection and with a product. Otherwise the
     * unavailable message is shown.
     */
    public void queryPurchases(ProductInfo product) {
        if (ready && product != null) {
            PurchaseTask purchasesResponseListener = new PurchaseTask(this, product);
            client.b("inapp", purchasesResponseListener);
        }
        else showMessage(R.string.paymentSnackar_unavailable,R.color.snackbarPaymentUnavailable,0);
    }

    public final void showMessage(int stringId,int colorId, int duration) {
        if (listener != null && activity != null)
            listener.addPurchaseItem(activity.getResources().getString(stringId),z.a_2.b(activity, colorId),duration,null, null);
    }

    /**
     * Any exception in the teardown is swallowed. finally sets a to 3 even if a step threw, and
     * activity and listener are cleared either way.
     */
    public void dispose() {
        com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) client;
        // Disconnect from the billing service
        try {
            billingClient.d.d();
            if (billingClient.g != null) {
                z0.k_2 connection = billingClient.g;
                // c is cleared and b set under the connection's own lock before unbinding.
                synchronized (connection.a) {
                    connection.c = null;
                    connection.b = true;
                }
            }
            // Unbinds only when both g and f are set, but f is reset in every case.
            if (billingClient.g != null && billingClient.f != null) {
                Log.isLoggable("BillingClient", 2);
                billingClient.e.unbindService(billingClient.g);
                billingClient.g = null;
            }
            billingClient.f = null;
            ExecutorService executor = billingClient.q;
            if (executor != null) {
                executor.shutdownNow();
                billingClient.q = null;
            }
        } catch (Exception e) {
            Log.isLoggable("BillingClient", 5);
        } finally {
            billingClient.a = 3;
        }
        activity = null;
        listener = null;
    }


}
