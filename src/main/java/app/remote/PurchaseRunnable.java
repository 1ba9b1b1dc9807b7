/*
 * Fills one of three pay-button slots on the payment fragment with a product's price, title and
 * description, picked by SKU id, then queries owned one-time purchases for that SKU so the slot's
 * button can show its purchase state. The fragment's products, payButtons, titleViews and
 * descriptionViews arrays must each hold at least three entries.
 */
package app.remote;

import android.view.View;

import com.obvelio.vrgb.PaymentPagerAdapter.PaymentOptionsFragment.ProductListener;

/**
 * Stamps price, title and description into the pay button slot
 * matching the SKU, then asks the billing client for existing
 * purchases when it is ready.
 */
public final class PurchaseRunnable implements Runnable
{
    public final ProductListener owner;
    public final String skuId;
    public final ProductInfo product;
    public final String priceText;
    public final String titleText;
    public final String descriptionText;
    public final View view;

    @Override
    public final void run()
    {
        final ProductListener owner = this.owner;
        // Only full_version_1, full_version_2 and full_version_3 map to slots 0, 1 and 2; any
        // other id changes nothing, and a null id throws NullPointerException from the string
        // switch.
        switch (skuId)
        {
        case "full_version_1":
        {
            // Storing the product first means the SKU read below comes from this product.
            owner.fragment.products[0] = product;
            owner.fragment.payButtons[0].setText(priceText);
            owner.fragment.titleViews[0].setText(titleText);
            owner.fragment.descriptionViews[0].setText(descriptionText);
            final BillingHelper billing = owner.fragment.billingManager;
            final String sku = owner.fragment.products[0].sku;
            // The listener is bound to slot 0, so the purchase state it receives marks the first
            // pay button.
            final PurchaseResultListener resultListener =
                    new PurchaseResultListener(owner, 0, view);
            // When billing is not ready no query is made and the button keeps the price text.
            if (billing.ready)
            {
                // "inapp" asks for one-time purchases; PurchaseTask gets the slot's SKU and the
                // listener.
                billing.billingClient.queryPurchasesAsync("inapp",
                        new PurchaseTask(sku, resultListener));
            }
            break;
        }
        case "full_version_2":
        {
            owner.fragment.products[1] = product;
            owner.fragment.payButtons[1].setText(priceText);
            owner.fragment.titleViews[1].setText(titleText);
            owner.fragment.descriptionViews[1].setText(descriptionText);
            final BillingHelper billing = owner.fragment.billingManager;
            final String sku = owner.fragment.products[1].sku;
            final PurchaseResultListener resultListener =
                    new PurchaseResultListener(owner, 1, view);
            if (billing.ready)
            {
                billing.billingClient.queryPurchasesAsync("inapp",
                        new PurchaseTask(sku, resultListener));
            }
            break;
        }
        // Last case, so leaving the switch needs no break.
        case "full_version_3":
        {
            owner.fragment.products[2] = product;
            owner.fragment.payButtons[2].setText(priceText);
            owner.fragment.titleViews[2].setText(titleText);
            owner.fragment.descriptionViews[2].setText(descriptionText);
            final BillingHelper billing = owner.fragment.billingManager;
            final String sku = owner.fragment.products[2].sku;
            final PurchaseResultListener resultListener =
                    new PurchaseResultListener(owner, 2, view);
            if (billing.ready)
            {
                billing.billingClient.queryPurchasesAsync("inapp",
                        new PurchaseTask(sku, resultListener));
            }
        }
        }
    }

    /** Construct with the calling iteration's data. */
    public PurchaseRunnable(final ProductListener owner,
                            final String skuId, final ProductInfo product,
                            final String priceText, final String titleText,
                            final String descriptionText, final View view)
    {
        this.owner = owner;
        this.skuId = skuId;
        this.product = product;
        this.priceText = priceText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.view = view;
    }
}
