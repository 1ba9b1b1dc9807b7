/*
 * Lets the billing side hand the payment screen purchase rows, loaded products, a reset and
 * fragments to show.
 */
package app.remote;

import android.view.View;

import java.util.List;

/**
 * Receives the billing helper's results for the payment screen.
 */
public interface ProductCallback
{

    void addPurchaseItem(String title,
                      int iconRes,
                      int duration,
                      String description,
                      View.OnClickListener onClickListener);

    /**
     * QueryCallback passes one ProductInfo per SkuDetails entry.
     */
    void onProductsLoaded(List<ProductInfo> skuList);

    void clearPurchases();

    void showFragment(PurchaseRecord fragment, int containerViewId);

}
