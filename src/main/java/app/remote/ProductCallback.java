package app.remote;

import android.view.View;

import androidx.fragment.app.n0_2;

import java.util.List;

/**
 * Receives the billing helper's results for the payment screen.
 */
public interface ProductCallback
{

    void showMessage(String title,
                      int iconRes,
                      int duration,
                      String description,
                      View.OnClickListener onClickListener);

    void onProductsLoaded(List<ProductInfo> skuList);

    void refresh();

    void showFragment(n0_2 fragment, int containerViewId);

}
