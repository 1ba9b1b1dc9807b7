/*
 * Completion listener for a review-info request. On success it records a new prompt count in
 * SharedPreferences and launches the in-app review flow with the returned ReviewInfo, discarding
 * that flow's outcome through NoOpReviewListener. A failed task stores nothing and launches
 * nothing.
 */
package app.remote;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

public final class ReviewFlowListener implements OnCompleteListener {

    public final activityMain activity;
    public final SharedPreferences prefs;
    public final int promptCount;
    public final long currentTime;
    public final long installTime;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(activityMain activity, SharedPreferences prefs, int promptCount, long currentTime, long installTime, ReviewManager reviewManager) {
        this.activity = activity;
        this.prefs = prefs;
        this.promptCount = promptCount;
        this.currentTime = currentTime;
        this.installTime = installTime;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        // The stored value is promptCount plus the whole weeks, rounded up, past 15 days after
        // install and promptCount further weeks. Example: promptCount 0 and 30 days since install
        // give ceil(1296000000 / 604800000) = ceil(2.14) = 3.
        if (task.isSuccessful()) {
            // 1296000000 ms = 15 days, 604800000 ms = 1 week
            prefs.edit().putInt(activity.getString(R.string.reviewMode),
                    promptCount + (int) Math.ceil((double) (currentTime - installTime - 1296000000L - promptCount * 604800000L) / 604800000L)).apply();
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task flowTask;
            flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            flowTask.addOnCompleteListener(NoOpReviewListener.instance);
        }
    }
}
