package app.remote;

import android.app.Activity;
import android.content.IntentSender;

import com.obvelio.vrgb.LicenseManager;
import com.obvelio.vrgb.activityMain;

import java.util.Objects;

/**
 * The listener is built with request code 117 in mind for both update flow starts below.
 */
public final class PurchaseResultListener implements n2.c_2 {
    public final LicenseManager owner;
    public final Activity activity;
    public final boolean canFail;

    public PurchaseResultListener(LicenseManager licenseManager, Activity activity, boolean canFail) {
        this.owner = licenseManager;
        this.activity = activity;
        this.canFail = canFail;
    }

    @Override
    public final void b(Object obj) {
        LicenseManager licenseManager = owner;
        Activity activity = this.activity;
        boolean canFail = this.canFail;
        c2.a_2 appUpdateInfo = (c2.a_2) obj;
        Objects.requireNonNull(licenseManager);
        int i = 1;
        // When a is 3, a flow starts at once with mode 1.
        if (appUpdateInfo.a == 3) {
            try {
                licenseManager.component.b(appUpdateInfo, 1, activity, 117);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        if (appUpdateInfo.b == 11) {
            LicenseManager.LicenseListener licenseListener = licenseManager.licCheckListener;
            if (licenseListener != null) {
                ((activityMain.UpdateListener) licenseListener).onUpdateDownloaded();
            }
        }
        appUpdateInfo.a(0);
        appUpdateInfo.a(1);
        // The state-based flow runs only when canFail is set, a is 2 and a(0) is true.
        if (!canFail || appUpdateInfo.a != 2 || !appUpdateInfo.a(0)) {
            return;
        }
        licenseManager.state = appUpdateInfo.d;
        Integer num = appUpdateInfo.c;
        if (num == null) {
            num = 0;
        }
        // A null c counts as 0. State 1 needs c ≥ 21 and state 2 needs c ≥ 7; states 1-3 register
        // the callback and use mode 0. States 4 and 5 keep mode 1 without registering. For
        // example, state 2 with c 5 starts nothing, while c 7 starts mode 0.
        int intValue = num.intValue();
        // 99 means no update flow is started
        switch (licenseManager.state) {
            case 1:
                if (intValue < 21) {
                    i = 99;
                    break;
                }
                licenseManager.component.c(licenseManager.callback);
                i = 0;
                break;
            case 2:
                if (intValue < 7) {
                    i = 99;
                    break;
                }
                licenseManager.component.c(licenseManager.callback);
                i = 0;
                break;
            case 3:
                licenseManager.component.c(licenseManager.callback);
                i = 0;
                break;
            case 4:
            case 5:
                break;
            default:
                i = 99;
                break;
        }
        if (i != 99) {
            try {
                licenseManager.component.b(appUpdateInfo, i, activity, 117);
            } catch (IntentSender.SendIntentException e2) {
                e2.printStackTrace();
            }
        }
    }
}
