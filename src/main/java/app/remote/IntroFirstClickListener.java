/*
 * Handles the first intro screen's buttons. Kind 0 navigates to the features screen. Any other
 * kind skips the rest of the intro: it marks the intro done in the private preferences, opens the
 * main activity and finishes this one.
 */
package app.remote;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.obvelio.vrgb.IntroFragmentFirst;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

public final class IntroFirstClickListener implements View.OnClickListener {
    public final int kind;
    public final IntroFragmentFirst fragment;

    public IntroFirstClickListener(IntroFragmentFirst introFragmentFirst, int n) {
        this.kind = n;
        this.fragment = introFragmentFirst;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                NavHostFragment.findNavController(fragment).navigate(R.id.firstToFeature);
                return;
            }
            default: {
                Context context = fragment.getContext();
                if (context == null) return;
                // Status 1 is written before the main activity starts, the same as
                // FragmentClickListener kind 0. A fragment with no context ignores the click, and
                // finish is skipped only when the fragment has no activity.
                context.getSharedPreferences(context.getString(R.string.packageName), Context.MODE_PRIVATE).edit()
                        .putInt(context.getString(R.string.introScreenStatus), 1).apply();
                fragment.startActivity(new Intent(fragment.getActivity(), activityMain.class));
                if (fragment.getActivity() == null) return;
                fragment.getActivity().finish();
                return;
            }
        }
    }
}
