/*
 * Finishes the features intro on click. Both the kind-0 branch and the default branch call the
 * same finishIntro on the stored fragment.
 */
package app.remote;

import android.view.View;

import com.obvelio.vrgb.IntroFragmentFeatures;

public final class IntroFeaturesClickListener implements View.OnClickListener {
    /**
     * Stored and switched on, but every value leads to the same finishIntro call.
     */
    public final int kind;
    public final IntroFragmentFeatures fragment;

    public IntroFeaturesClickListener(IntroFragmentFeatures introFragmentFeatures, int n) {
        this.kind = n;
        this.fragment = introFragmentFeatures;
    }

    @Override
    public final void onClick(View ivs) {
        switch (this.kind) {
            case 0: {
                IntroFragmentFeatures introFragmentFeatures = this.fragment;
                introFragmentFeatures.finishIntro();
                return;
            }
            default: {
                IntroFragmentFeatures introFragmentFeatures = this.fragment;
                introFragmentFeatures.finishIntro();
                return;
            }
        }
    }
}
