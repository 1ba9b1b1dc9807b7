package app.remote;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseTask implements billing.PurchasesQueryListener, billing.PurchaseFinishedListener, NavigationView.OnNavigationItemSelectedListener {
    public final int mode;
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

    public void onPurchasesQueried(billing.BillingResult billingResult, List purchases) {
        switch (mode) {
            case 0: {
                final BillingHelper billingHelper = (BillingHelper)target;
                final ProductInfo product = (ProductInfo)payload;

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

                billing.PurchaseParams purchaseParams = null;
                try {
                    billing.PurchaseParams.Builder builder = new billing.PurchaseParams.Builder();
                    SkuDetails productDetails = new SkuDetails(product.label);
                    ArrayList<SkuDetails> productList = new ArrayList<>();
                    productList.add(productDetails);
                    builder.skuDetailsList = productList;
                    purchaseParams = builder.build();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final BillingClientImpl client = (BillingClientImpl)billingHelper.client;
                final Activity activity = billingHelper.activity;
                if (!client.isReady()) {
                    client.e(billing.BillingResults.clientUnavailable);
                } else {
                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(purchaseParams.skuDetailsList);
                    SkuDetails skuDetails = skuDetailsList.get(0);
                    String skuType = skuDetails.getType();
                    // Only the log level is checked in these branches
                    if (skuType.equals("subs") && !client.h) {
                        Log.isLoggable("BillingClient", 5);
                        client.e(billing.BillingResults.subscriptionsUnsupported);
                    } else if ((purchaseParams.vrPurchaseFlow || purchaseParams.accountId != null
                            || purchaseParams.profileId != null || purchaseParams.prorationMode != 0
                            || purchaseParams.extraParamsFlag) && !client.j) {
                        Log.isLoggable("BillingClient", 5);
                        client.e(billing.BillingResults.extraParamsUnsupported);
                    } else if (skuDetailsList.size() > 1 && !client.o) {
                        Log.isLoggable("BillingClient", 5);
                        client.e(billing.BillingResults.multipleSkusUnsupported);
                    } else {
                        String skusText = "";
                        for (int i = 0; i < skuDetailsList.size(); i++) {
                            skusText = skusText + skuDetailsList.get(i);
                            if (i < skuDetailsList.size() - 1) {
                                skusText = skusText + ", ";
                            }
                        }
                        // Unused buffer sized like a log line
                        new StringBuilder(skusText.length() + 41 + skuType.length());
                        Log.isLoggable("BillingClient", 2);
                        Future future;
                        if (client.j) {
                            boolean pendingSupported = client.k;
                            boolean pendingEnabled = client.p;
                            String libraryVersion = client.b;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = purchaseParams.prorationMode;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(purchaseParams.accountId)) {
                                bundle.putString("accountId", purchaseParams.accountId);
                            }
                            if (!TextUtils.isEmpty(purchaseParams.profileId)) {
                                bundle.putString("obfuscatedProfileId", purchaseParams.profileId);
                            }
                            if (purchaseParams.vrPurchaseFlow) {
                                bundle.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(purchaseParams.oldSkuPurchaseToken)) {
                                bundle.putString("oldSkuPurchaseToken", purchaseParams.oldSkuPurchaseToken);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            if (pendingSupported && pendingEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            int count = skuDetailsList.size();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasDocId = false;
                            for (int i = 0; i < count; i++) {
                                SkuDetails item = skuDetailsList.get(i);
                                if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                    detailsTokens.add(item.b.optString("skuDetailsToken"));
                                }
                                String itemJson = item.a;
                                String offerIdToken = "";
                                try {
                                    offerIdToken = new JSONObject(itemJson).optString("offer_id_token");
                                } catch (JSONException ignored) {
                                    // An unparsable entry keeps an empty offer id token
                                }
                                String offerId = item.b.optString("offer_id");
                                int offerType = item.b.optInt("offer_type");
                                String docId = item.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                hasOfferType |= offerType != 0;
                                hasDocId |= !TextUtils.isEmpty(docId);
                                serializedDocIds.add(docId);
                            }
                            if (!detailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            if (hasOfferIdToken) {
                                if (!client.m) {
                                    client.e(billing.BillingResults.offerTokenUnsupported);
                                    return;
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasDocId) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            boolean hasPackageName;
                            if (!TextUtils.isEmpty(skuDetails.c())) {
                                bundle.putString("skuPackageName", skuDetails.c());
                                hasPackageName = true;
                            } else {
                                hasPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            if (skuDetailsList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                for (int i = 1; i < skuDetailsList.size(); i++) {
                                    additionalSkus.add(skuDetailsList.get(i).getSku());
                                    additionalSkuTypes.add(skuDetailsList.get(i).getType());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString("proxyPackageVersion",
                                            client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException notFound) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            int apiVersion;
                            if (client.n && hasPackageName) {
                                apiVersion = 15;
                            } else if (client.k) {
                                apiVersion = 9;
                            } else {
                                apiVersion = purchaseParams.vrPurchaseFlow ? 7 : 6;
                            }
                            future = client.g(new billing.BuyIntentExtraParamsCall(client, apiVersion, skuDetails, skuType, purchaseParams, bundle), 5000L, null, client.c);
                        } else {
                            future = client.g(new billing.BuyIntentCall(client, skuDetails, skuType), 5000L, null, client.c);
                        }
                        try {
                            Bundle buyIntentBundle = (Bundle)future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = billingutil.BundleUtils.getResponseCode(buyIntentBundle, "BillingClient");
                            billingutil.BundleUtils.getDebugMessage(buyIntentBundle, "BillingClient");
                            if (responseCode != 0) {
                                Log.isLoggable("BillingClient", 5);
                                billing.BillingResult failure = new billing.BillingResult();
                                failure.responseCode = responseCode;
                                client.e(failure);
                                return;
                            }
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent)buyIntentBundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            new StringBuilder(skusText.length() + 68);
                            Log.isLoggable("BillingClient", 5);
                            client.e(billing.BillingResults.timedOut);
                            return;
                        } catch (Exception e) {
                            new StringBuilder(skusText.length() + 69);
                            Log.isLoggable("BillingClient", 5);
                            client.e(billing.BillingResults.clientUnavailable);
                            return;
                        }
                    }
                }
                break;
            }
            case 2: {
                final BillingHelper billingHelper = (BillingHelper)target;
                final PurchaseCallback callback = (PurchaseCallback)payload;

                boolean isPro = false;
                for (Purchase purchase : (List<Purchase>)purchases) {
                    if (purchase.getPurchaseState() == 1) {
                        isPro = true;
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            final String purchaseToken = purchase.getPurchaseToken();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            billing.AcknowledgeParams acknowledgeParams = new billing.AcknowledgeParams();
                            acknowledgeParams.purchaseToken = purchaseToken;
                            billingHelper.client.a(acknowledgeParams, new QueryCallback(billingHelper, 1));
                        }
                    }
                }
                callback.onResult(isPro);
                break;
            }
            default: {
                final String key = (String)target;
                final PurchaseCallback callback = (PurchaseCallback)payload;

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
    public void onPurchaseFinished(billing.BillingResult billingResult) {
        final BillingHelper billingHelper = (BillingHelper)target;
        final Purchase purchase = (Purchase)payload;

        if (billingResult == null || billingResult.responseCode != 0
                || purchase == null || purchase.getPurchaseState() != 1) {
            return;
        }

        billingHelper.showMessage(R.string.paymentSnackar_success, R.color.snackbarPaymentSuccess, 0);
        if (billingHelper.listener != null) {
            billingHelper.listener.showFragment(billingHelper.toPurchaseModel(purchase), 1);
        }
        // Mark payment as finished
        if (billingHelper.activity != null) {
            new SettingsStore(billingHelper.activity).setPurchasedPro(true);
        }
    }
}
