package app.remote;

import android.app.Activity;
import android.content.IntentSender;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.obvelio.vrgb.LicenseManager;
import com.obvelio.vrgb.PaymentPagerAdapter.PaymentOptionsFragment.ProductListener;
import com.obvelio.vrgb.R;

/**
 * Two listeners in one, the constructor fixes kind. Kind 0 shows the purchase state of one pay
 * button slot: a tick when it is bought, an hourglass while it is pending. Kind 1 handles the
 * update info that LicenseManager asks for. Use onResult only with kind 0 and onSuccess only with
 * kind 1.
 */
public final class PurchaseResultListener implements PurchaseCallback, OnSuccessListener
{
    public final int kind;
    public final ProductListener owner;
    public final int index;
    public final View view;
    public final LicenseManager manager;
    public final Activity activity;
    public final boolean canFail;

    @Override
    public final void onResult(final Object payload)
    {
        final ProductListener host = this.owner;
        final int index = this.index;
        final View view = this.view;
        // The payload must be an Integer. Values other than 1 and 2 leave the button unchanged.
        final Integer state = (Integer)payload;
        // 1: bought
        if (state.intValue() == 1)
        {
            // The index must be a valid pay button slot; view is used only for its context.
            host.fragment.payButtons[index].setBackgroundTintList(
                    ContextCompat.getColorStateList(view.getContext(),
                    R.color.colorPrimaryDark));
            host.fragment.payButtons[index].setText("√");
            host.fragment.payButtons[index].setTextColor(Color.WHITE);
        }
        // 2: pending
        else if (state.intValue() == 2)
        {
            host.fragment.payButtons[index].setText("⏳");
        }
    }

    /** Bind to the iteration's slot index and view. */
    public PurchaseResultListener(final ProductListener owner,
                                  final int index, final View view)
    {
        this.kind = 0;
        this.owner = owner;
        this.index = index;
        this.view = view;
        this.manager = null;
        this.activity = null;
        this.canFail = false;
    }

    /**
     * The listener is built with request code 117 in mind for both update flow starts below.
     */
    public PurchaseResultListener(LicenseManager licenseManager, Activity activity, boolean canFail) {
        this.kind = 1;
        this.owner = null;
        this.index = 0;
        this.view = null;
        this.manager = licenseManager;
        this.activity = activity;
        this.canFail = canFail;
    }

    @Override
    public final void onSuccess(Object obj) {
        LicenseManager licenseManager = manager;
        Activity activity = this.activity;
        boolean canFail = this.canFail;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        int updateType = AppUpdateType.IMMEDIATE;
        // An update the app already started goes on at once as an immediate one.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                licenseManager.component.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 117);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            LicenseManager.LicenseListener licenseListener = licenseManager.listener;
            if (licenseListener != null) {
                licenseListener.onUpdateReady();
            }
        }
        // The priority-based flow runs only when canFail is set, an update is available and a
        // flexible update is allowed.
        if (!canFail || appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            return;
        }
        licenseManager.priority = appUpdateInfo.updatePriority();
        Integer stalenessDays = appUpdateInfo.clientVersionStalenessDays();
        if (stalenessDays == null) {
            stalenessDays = 0;
        }
        // A null staleness counts as 0. Priority 1 needs it ≥ 21 and priority 2 needs it ≥ 7;
        // priorities 1-3 register the callback and start a flexible update. Priorities 4 and 5
        // start an immediate one without registering. For example, priority 2 with 5 days starts
        // nothing, while 7 starts a flexible update.
        // 99 means no update flow is started
        switch (licenseManager.priority) {
            case 1:
                if (stalenessDays < 21) {
                    updateType = 99;
                    break;
                }
                licenseManager.component.registerListener(licenseManager.callback);
                updateType = AppUpdateType.FLEXIBLE;
                break;
            case 2:
                if (stalenessDays < 7) {
                    updateType = 99;
                    break;
                }
                licenseManager.component.registerListener(licenseManager.callback);
                updateType = AppUpdateType.FLEXIBLE;
                break;
            case 3:
                licenseManager.component.registerListener(licenseManager.callback);
                updateType = AppUpdateType.FLEXIBLE;
                break;
            case 4:
            case 5:
                break;
            default:
                updateType = 99;
                break;
        }
        if (updateType != 99) {
            try {
                licenseManager.component.startUpdateFlowForResult(appUpdateInfo, updateType, activity, 117);
            } catch (IntentSender.SendIntentException e2) {
                e2.printStackTrace();
            }
        }
    }
}
