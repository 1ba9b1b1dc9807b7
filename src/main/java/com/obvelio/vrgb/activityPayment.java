/*
 * Shows the payment screen. In landscape, three fragments are added side by side; in portrait, the
 * same content is shown as pages in a ViewPager. An intent flag can open the third page directly.
 * The toolbar acts as the action bar with an up arrow that behaves like back. LayoutRunnable's
 * kind 0 looks for this class's simple name before it shows its unavailable message.
 */
package com.obvelio.vrgb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import app.remote.BillingHelper;

public class activityPayment extends AppCompatActivity {
    public BillingHelper billingHelper;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A resource flag can lock the screen to portrait. Then the landscape branch below is not
        // expected to run.
        if (getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The frame layout is chosen from the orientation in effect at creation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.fragment_payment_landscape);
            // A recreated activity gets its fragments back from the saved state.
            if (savedInstanceState == null) {
                FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                FragmentTransaction fragmentManager = supportFragmentManager.beginTransaction();
                fragmentManager.add(R.id.paymentFrame1, new PaymentPagerAdapter.PaymentFragmentA());
                fragmentManager.add(R.id.paymentFrame2, new PaymentPagerAdapter.PaymentFragmentB());
                fragmentManager.add(R.id.paymentFrame3, new PaymentPagerAdapter.PaymentOptionsFragment());
                fragmentManager.commit();
            }
        } else {
            // Portrait mode pages through the same content with a ViewPager.
            setContentView(R.layout.activity_payment);
            ViewPager viewPager = this.findViewById(R.id.view_pager_payment);
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            PaymentPagerAdapter mSectionsPagerAdapter = new PaymentPagerAdapter(supportFragmentManager);
            viewPager.setAdapter(mSectionsPagerAdapter);

            // When the payment-mode flag is set, the pager opens on its third page, index 2,
            // instead of the first.
            boolean k = this.getIntent().getBooleanExtra(this.getResources().getString(R.string.bundlePaymentMode), false);
            if (k) {
                viewPager.setCurrentItem(2);
            }
        }

        // The toolbar must be found in whichever layout was set above. Both branches must contain
        // the id R.id.toolbar.
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Context.getColor(int) exists only from API 23, so older devices get a fixed black
        // instead of the theme color.
        if (Build.VERSION.SDK_INT < 23) {
            this.getWindow().setStatusBarColor(0xFF000000);
        } else {
            this.getWindow().setStatusBarColor(getColor(R.color.background));
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the normal back handling, returning to the previous screen.
        this.onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        if (this.billingHelper != null) {
            Objects.requireNonNull(this.billingHelper);
        }
    }
}
