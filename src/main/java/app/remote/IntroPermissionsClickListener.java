/*
 * Handles the permission intro screen's buttons. Kind 0 moves on to the trial screen through the
 * navigation graph; any other kind asks for storage read permission through the fragment's result
 * launcher.
 */
package app.remote;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.obvelio.vrgb.IntroFragmentPermissions;
import com.obvelio.vrgb.R;

public final class IntroPermissionsClickListener implements View.OnClickListener {
    public final int kind;
    public final IntroFragmentPermissions fragment;

    public IntroPermissionsClickListener(IntroFragmentPermissions introFragmentPermissions, int n) {
        this.kind = n;
        this.fragment = introFragmentPermissions;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                IntroFragmentPermissions introFragmentPermissions = this.fragment;
                NavHostFragment.findNavController(introFragmentPermissions).navigate(R.id.permissionsToTrial);
                return;
            }
            default: {
                IntroFragmentPermissions introFragmentPermissions = this.fragment;
                // The null second argument launches with default options; the outcome arrives
                // later through the launcher's registered callback, not here.
                introFragmentPermissions.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
                return;
            }
        }
    }
}
