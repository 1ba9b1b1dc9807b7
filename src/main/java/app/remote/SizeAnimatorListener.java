/*
 * Animates a view's size. On each frame of a ValueAnimator it copies the current animated int into
 * the view's layout height (dimension 0) or width (any other value). It then sets the layout
 * params again so that layout runs with the new size.
 */
package app.remote;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class SizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int dimension;
    public final View view;

    public SizeAnimatorListener(View view, int dimension) {
        this.dimension = dimension;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (dimension) {
        case 0: {
            // The animator must produce Integer values, for example from ValueAnimator.ofInt; a
            // float animator makes this cast throw ClassCastException.
            int value = (int)animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = value;
            view.setLayoutParams(layoutParams);
            break;
        }
        default: {
            int value = (int)animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = value;
            view.setLayoutParams(layoutParams);
        }
        }
    }
}
