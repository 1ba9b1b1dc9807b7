/*
 * Performs one of several dialog actions chosen by the action code given at construction, ignoring
 * which button was pressed. The actions are opening the store listing, deferring the rating
 * prompt, opening the payment screen, closing the task or rerunning the license check.
 */
package app.remote;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obvelio.vrgb.LicenseManager;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;
import com.obvelio.vrgb.activityPayment;

import java.util.Objects;

import rating.RateDialog;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * 0 rates now, 1 rates later, 2 and any unlisted value open payment, 3 closes, 4 checks the
     * license.
     */
    public final int action;
    public final activityMain activity;

    public DialogClickListener(activityMain activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
            {
                activityMain main = this.activity;
                RateDialog.setOptOut(main.context, true);
                // The market prefix is tried first; if no activity handles that URI, the web
                // prefix with the same package name is used, and a failure there propagates.
                String s = main.marketPrefix + main.context.getPackageName();
                try {
                    main.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
                } catch (ActivityNotFoundException e) {
                    main.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(main.webPrefix + main.context.getPackageName())));
                }
                return;
            }
            case 1: {
                activityMain main = this.activity;
                // The flag is written with apply, so it is saved asynchronously in the preferences
                // file named by the packageName string, opened in private mode.
                main.context.getSharedPreferences(main.getString(R.string.packageName), 0).edit().putBoolean(main.getString(R.string.appRateLater), true).apply();
                return;
            }
            case 2: {
                activityMain main = this.activity;
                Objects.requireNonNull(main);
                Intent intent = new Intent(main.context.getApplicationContext(), activityPayment.class);
                main.context.startActivity(intent);
                return;
            }
            case 3: {
                Activity activity = this.activity;
                activity.finishAndRemoveTask();
                return;
            }
            case 4: {
                activityMain main = this.activity;
                LicenseManager licenseManager = main.updateManager;
                LicenseManager.LicenseListener listener = main.updateListener;
                // component is cleared before check runs again with the activity's stored
                // listener.
                licenseManager.component = null;
                licenseManager.check(main, listener);
                return;
            }
            default: {
                activityMain main = this.activity;
                main.context.startActivity(new Intent(main.context.getApplicationContext(), activityPayment.class));
            }
        }
    }
}
