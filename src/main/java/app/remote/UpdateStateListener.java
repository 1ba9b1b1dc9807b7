/*
 * The listener is looked up on the owning LicenseManager at each state change rather than stored
 * here, so one set or cleared after registration takes effect; states other than DOWNLOADED are
 * ignored.
 */
package app.remote;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.obvelio.vrgb.LicenseManager;

/**
 * A downloaded update notifies the activity's update listener if one is set.
 */
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final LicenseManager owner;

    public UpdateStateListener(LicenseManager licenseManager) {
        this.owner = licenseManager;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        LicenseManager licenseManager = owner;
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            LicenseManager.LicenseListener licenseListener = licenseManager.listener;
            if (licenseListener != null) {
                licenseListener.onUpdateReady();
            }
        }
    }
}
