package app.remote;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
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
        // Kind 0 continues to the features screen. Any other kind skips the rest of the intro and
        // opens the main screen.
        switch (this.kind) {
            case 0: {
                IntroFragmentFirst introFragmentFirst = this.fragment;
                NavHostFragment.findNavController(introFragmentFirst).navigate(R.id.firstToFeature);
                return;
            }
            default: {
                Fragment object = this.fragment;
                Context context = object.getContext();
                // A detached fragment has no context. In that case nothing is stored and no
                // activity is started.
                if (context == null) return;
                // Status 1 is written before leaving, so the stored intro status is set even if
                // finish is skipped below.
                context.getSharedPreferences(context.getString(R.string.packageName), 0).edit()
                        .putInt(context.getString(R.string.introScreenStatus), 1).apply();
                object.startActivity(new Intent(object.getActivity(), activityMain.class));
                // The main activity is started in any case, but the host is finished only while
                // the fragment is still attached.
                if (object.getActivity() == null) return;
                object.getActivity().finish();
                return;
            }
        }
    }
}
