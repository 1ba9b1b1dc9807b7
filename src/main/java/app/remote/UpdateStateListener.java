package app.remote;

import com.google.android.play.core.install.InstallState;
import com.obvelio.vrgb.LicenseManager;
import com.obvelio.vrgb.activityMain;

import java.util.Objects;

/**
 * Status 11 notifies the activity's update listener if one is set. The cast requires that listener
 * to be an activityMain.UpdateListener.
 */
public final class UpdateStateListener implements j2.a_2 {
    public final LicenseManager owner;

    public UpdateStateListener(LicenseManager licenseManager) {
        this.owner = licenseManager;
    }

    @Override
    public final void a(Object obj) {
        LicenseManager licenseManager = owner;
        InstallState installState = (InstallState) obj;
        Objects.requireNonNull(licenseManager);
        // 2: downloading
        if (installState.c() == 2) {
            installState.a();
            installState.e();
        }
        // 11: downloaded
        if (installState.c() == 11) {
            LicenseManager.LicenseListener licenseListener = licenseManager.licCheckListener;
            if (licenseListener != null) {
                ((activityMain.UpdateListener) licenseListener).onUpdateDownloaded();
            }
        }
    }
}
