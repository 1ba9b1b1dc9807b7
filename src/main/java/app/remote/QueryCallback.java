package app.remote;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.SkinRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing callbacks: a finished purchase saves the pro flag and shows
 * a message; loaded SKU details feed the payment screen.
 */
public final class QueryCallback implements AcknowledgePurchaseResponseListener, SkuDetailsResponseListener
{
    public final BillingHelper host;

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result)
    {
        final BillingHelper self = host;
        // A null result or a nonzero response code stores nothing and shows no message.
        if (result == null || result.getResponseCode() != 0)
        {
            return;
        }
        // Without an activity the pro flag is not saved, but the LED switch and the success
        // message still apply.
        if (self.activity != null)
        {
            SettingsStore store = new SettingsStore(self.activity);
            store.setPurchasedPro(true);
        }
        SkinRegistry.ledEnabled = true;
        self.showMessage(R.string.paymentSnackar_success,
                R.color.snackbarPaymentSuccess, 0);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List list)
    {
        final BillingHelper self = host;
        // The unavailable message appears when the response code is nonzero or the list is null.
        if (result.getResponseCode() == 0 &&
                list != null)
        {
            // With no listener set, the loaded details are dropped without any message.
            if (self.listener != null)
            {
                ArrayList<ProductInfo> list2 = new ArrayList<ProductInfo>();
                for (SkuDetails s : (List<SkuDetails>)list)
                {
                    list2.add(new ProductInfo(
                            s.getOriginalJson(), s.getSku(),
                            s.getTitle(),
                            s.getDescription(),
                            s.getPrice()));
                    s.getTitle();
                }
                self.listener.onProductsLoaded(list2);
            }
        }
        else
        {
            self.showMessage(R.string.paymentSnackar_unavailable,
                    R.color.snackbarPaymentUnavailable, 0);
        }
    }

    /** Only instantiated from the payment helper. */
    public QueryCallback(final BillingHelper host, final int mode)
    {
        this.host = host;
    }
}
