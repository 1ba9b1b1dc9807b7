/*
 * Groups four unrelated click actions behind one listener class; each constructor stores its
 * target as an Object that onClick casts back according to kind. Finishing the intro writes the
 * intro status to the app's private preferences, then starts the main activity and finishes the
 * current one. The update branch goes through the activity's update manager to the Play in-app
 * update component.
 */
package app.remote;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.obvelio.vrgb.IntroFragmentTrial;
import com.obvelio.vrgb.LicenseManager;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteWidgetConfigureFragmentSize;
import com.obvelio.vrgb.activityMain;

/**
 * The constructor fixes kind. Kind 0 finishes the trial intro, 1 ties a view's enabled state to a
 * checkbox, 2 navigates from size to layout, and 3 completes the downloaded update.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FragmentClickListener(IntroFragmentTrial introFragmentTrial) {
        this.kind = 0;
        this.target = introFragmentTrial;
    }

    public FragmentClickListener(RemoteWidgetConfigureFragmentSize remoteWidgetConfigureFragmentSize) {
        this.kind = 2;
        this.target = remoteWidgetConfigureFragmentSize;
    }

    public FragmentClickListener(View view) {
        this.kind = 1;
        this.target = view;
    }

    public FragmentClickListener(activityMain.UpdateCallback updateCallback) {
        this.kind = 3;
        this.target = updateCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                IntroFragmentTrial fragment = (IntroFragmentTrial) this.target;
                Context context = fragment.getContext();
                if (context == null) return;
                // Status 1 is written before the switch of activity, and apply() saves it in the
                // background. A fragment with no context ignores the click entirely.
                context.getSharedPreferences(context.getString(R.string.packageName), Context.MODE_PRIVATE).edit()
                        .putInt(context.getString(R.string.introScreenStatus), 1).apply();
                fragment.startActivity(new Intent(fragment.getActivity(), activityMain.class));
                // startActivity has already run at this point; this null check only guards the
                // finish step.
                if (fragment.getActivity() == null) return;
                fragment.getActivity().finish();
                return;
            }
            case 1: {
                View enabledView = (View) this.target;
                // The clicked view must be a MaterialCheckBox. The target is enabled exactly when
                // the box is checked after the click, and disabled otherwise.
                enabledView.setEnabled(((MaterialCheckBox) view).isChecked());
                return;
            }
            case 2: {
                RemoteWidgetConfigureFragmentSize fragment = (RemoteWidgetConfigureFragmentSize) this.target;
                // Navigates with the size2layout action from the fragment's navigation graph.
                NavHostFragment.findNavController(fragment).navigate(R.id.size2layout);
                return;
            }
            default: {
                LicenseManager updateManager = ((activityMain.UpdateCallback) this.target).activity.updateManager;
                // The update completes only when both the update manager and its component
                // exist. Otherwise the click does nothing.
                if (updateManager != null) {
                    AppUpdateManager appUpdateManager = updateManager.component;
                    if (appUpdateManager != null) {
                        // completeUpdate is the Play Core call that installs an update which has
                        // already been downloaded.
                        appUpdateManager.completeUpdate();
                    }
                }
                return;
            }
        }
    }
}
