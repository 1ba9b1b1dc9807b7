package app.remote;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.obvelio.vrgb.LicenseManager;

import java.util.Objects;

/**
 * Status 11 notifies the activity's update listener if one is set.
 */
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final LicenseManager owner;

    public UpdateStateListener(LicenseManager licenseManager) {
        this.owner = licenseManager;
    }

    @Override
    public final void onStateUpdate(InstallState obj) {
        LicenseManager licenseManager = owner;
        InstallState installState = (InstallState) obj;
        Objects.requireNonNull(licenseManager);
        // 2: downloading
        if (installState.installStatus() == 2) {
            installState.bytesDownloaded();
            installState.totalBytesToDownload();
        }
        // 11: downloaded
        if (installState.installStatus() == 11) {
            LicenseManager.LicenseListener licenseListener = licenseManager.listener;
            if (licenseListener != null) {
                licenseListener.onUpdateReady();
            }
        }
    }
}
