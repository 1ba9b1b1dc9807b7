package app.remote;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

/**
 * Handles the result of the review-info request and, when it succeeds, updates the stored prompt
 * count before starting the review flow.
 */
public final class ReviewFlowListener implements n2.a_2 {

    public final activityMain activity;
    public final SharedPreferences prefs;
    public final int promptCount;
    public final long currentTime;
    public final long installTime;
    public final k2.d_2 reviewManager;

    public ReviewFlowListener(activityMain activity, SharedPreferences prefs, int promptCount, long currentTime, long installTime, k2.d_2 reviewManager) {
        this.activity = activity;
        this.prefs = prefs;
        this.promptCount = promptCount;
        this.currentTime = currentTime;
        this.installTime = installTime;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void b(n2.m_2 task) {
        // The value stored is promptCount plus the weeks past the 15-day mark and the weeks
        // already prompted, rounded up. For example, with promptCount 1 and 23 days since install,
        // ceil((23-15-7)/7) = 1, so 2 is stored.
        if (task.d()) {
            // 1296000000 ms = 15 days, 604800000 ms = 1 week
            prefs.edit().putInt(activity.getString(R.string.reviewMode),
                    promptCount + (int) Math.ceil((double) (currentTime - installTime - 1296000000L - promptCount * 604800000L) / 604800000L)).apply();
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.c();
            n2.m_2 flowTask;
            // When reviewInfo.k() holds, no activity is started and flowTask is a fresh n2.m_2
            // given f(null).
            if (reviewInfo.k()) {
                flowTask = new n2.m_2<>();
                flowTask.f(null);
            } else {
                // The wrapper activity gets the confirmation intent, the current system UI
                // visibility and a receiver tied to completionSource, so flowTask is
                // completionSource's task.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.j());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                n2.i_2 completionSource = new n2.i_2<>();
                intent.putExtra("result_receiver", new k2.c_2(reviewManager.b, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.a;
            }
            // Whatever outcome the flow reports is ignored.
            flowTask.a(NoOpReviewListener.instance);
        }
    }
}
