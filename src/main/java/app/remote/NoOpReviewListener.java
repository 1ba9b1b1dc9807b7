/*
 * Completion listener that ignores its Task; the single shared instance serves any caller that
 * needs to discard a result.
 */
package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoOpReviewListener implements OnCompleteListener {

    public static final NoOpReviewListener instance = new NoOpReviewListener();

    @Override
    public final void onComplete(Task task) {
        // Do nothing.
    }
}
