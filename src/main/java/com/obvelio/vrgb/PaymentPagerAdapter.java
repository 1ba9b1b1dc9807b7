/*
 * Supplies the payment screen's pages and runs its product flow. The options fragment creates a
 * BillingHelper with its ProductListener and hands it to activityPayment. Once billing connects,
 * the listener queries the three products and posts each result back to the main thread to fill
 * its slot. A price-button tap becomes queryPurchases for that slot's product. Messages appear as
 * snackbars, a completed purchase posts an ActionRunnable, and the helper is disposed with the
 * fragment's view.
 */
package com.obvelio.vrgb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.List;

import app.remote.ActionRunnable;
import app.remote.BillingHelper;
import app.remote.ProductCallback;
import app.remote.ProductInfo;
import app.remote.PurchaseRecord;
import app.remote.PurchaseRunnable;
import app.remote.QueryCallback;

/**
 * The three pages of the payment screen in portrait: two info pages, then the options page.
 * In landscape activityPayment places the same three fragments side by side.
 */
public class PaymentPagerAdapter extends FragmentPagerAdapter {

    public PaymentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position past 1 yields the options page; getCount keeps positions within 0 to 2.
        switch (position) {
            case 0:
                return new PaymentFragmentA();
            case 1:
                return new PaymentFragmentB();
            default:
                return new PaymentOptionsFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    /** First info page. */
    public static class PaymentFragmentA extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_payment_a, container, false);
        }
    }

    /** Second info page. */
    public static class PaymentFragmentB extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_payment_b, container, false);
        }
    }

    /**
     * The options page: three slots (title, description, price button), one per product. Its
     * billing helper lives as long as its view.
     */
    public static class PaymentOptionsFragment extends Fragment {
        /**
         * Index i of these arrays is one slot. The elements stay null until onCreateView fills
         * them from the layout.
         */
        public MaterialButton[] payButtons = new MaterialButton[3];
        public TextView[] titleViews = new TextView[3];
        public TextView[] descriptionViews = new TextView[3];
        /** Filled by PurchaseRunnable once the products are loaded; null until then. */
        public ProductInfo[] products = new ProductInfo[3];
        public BillingHelper billingManager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_payment_options, container, false);
            int[] buttonIds = {R.id.payment_button_1, R.id.payment_button_2, R.id.payment_button_3};
            int[] titleIds = {R.id.payment_title_1, R.id.payment_title_2, R.id.payment_title_3};
            int[] descriptionIds = {R.id.payment_description_1, R.id.payment_description_2, R.id.payment_description_3};
            // One listener is both the click handler of all three buttons and the billing
            // callback, so both use the same view for snackbars.
            ProductListener productListener = new ProductListener(this, view);
            for (int i = 0; i < 3; i++) {
                payButtons[i] = view.findViewById(buttonIds[i]);
                titleViews[i] = view.findViewById(titleIds[i]);
                descriptionViews[i] = view.findViewById(descriptionIds[i]);
                payButtons[i].setOnClickListener(productListener);
            }
            // The helper is created after the buttons are wired, and the activity gets the same
            // instance. A recreated view replaces both with a new helper.
            billingManager = new BillingHelper(requireActivity(), productListener);
            ((activityPayment) requireActivity()).billingHelper = billingManager;
            return view;
        }

        @Override
        public void onDestroyView() {
            // Disposed with the view; the next onCreateView builds a new helper, so this one is
            // not used again by the fragment.
            billingManager.dispose();
            super.onDestroyView();
        }

        /**
         * The payment screen's ProductCallback, and the click listener of the three price buttons.
         */
        public static class ProductListener implements ProductCallback, View.OnClickListener {
            public final PaymentOptionsFragment fragment;
            public final View view;

            public ProductListener(PaymentOptionsFragment fragment, View view) {
                this.fragment = fragment;
                this.view = view;
            }

            /** Billing has connected: load the three products; QueryCallback hands them on. */
            @Override
            public void clearPurchases() {
                // The IDs are queried as one-time in-app products (type "inapp"), not
                // subscriptions.
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Arrays.asList("full_version_1", "full_version_2", "full_version_3"))
                        .setType("inapp")
                        .build();
                fragment.billingManager.billingClient.querySkuDetailsAsync(params, new QueryCallback(fragment.billingManager, 0));
            }

            /** Each product fills its slot on the main thread. */
            @Override
            public void onProductsLoaded(List<ProductInfo> skuList) {
                // Views may only be changed on the main thread, so each product is handed to a
                // PurchaseRunnable posted to the main looper rather than applied here.
                Handler handler = new Handler(Looper.getMainLooper());
                for (ProductInfo product : skuList) {
                    handler.post(new PurchaseRunnable(this, product.sku, product, product.price, product.title, product.description, view));
                }
            }

            /** Shows a billing message as a snackbar on the options page. */
            @Override
            public void addPurchaseItem(String message, int messageColor, int duration, String buttonLabel, View.OnClickListener buttonClick) {
                // messageColor tints the snackbar's own view; buttonLabel and buttonClick become
                // its action.
                Snackbar snackbar = Snackbar.make(view, message, duration);
                snackbar.setAction(buttonLabel, buttonClick);
                snackbar.getView().setBackgroundColor(messageColor);
                snackbar.show();
            }

            /** 1: a purchase went through; the payment screen closes with the result. */
            @Override
            public void showFragment(PurchaseRecord purchase, int userAction) {
                // Any other userAction is ignored here.
                if (userAction == 1) {
                    new Handler(Looper.getMainLooper()).post(new ActionRunnable(this));
                }
            }

            /** A price button: report owned or pending, or start the purchase of that slot. */
            @Override
            public void onClick(View button) {
                // Buttons are matched by identity. Before the products have loaded, products[i] is
                // still null and is passed on as such.
                for (int i = 0; i < 3; i++) {
                    if (button == fragment.payButtons[i]) {
                        fragment.billingManager.queryPurchases(fragment.products[i]);
                    }
                }
            }
        }
    }
}
