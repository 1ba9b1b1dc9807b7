/*
 * Shows a snackbar with the number of trial days left. It does so only while the activity is
 * resumed, has no pending action and the trial flag passed in is true.
 */
package app.remote;

import androidx.core.content.ContextCompat;

import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

public final class TrialRemainingRunnable
implements Runnable {
    public final activityMain activity;
    public final boolean trialActive;
    public final long startTime;
    public final long endTime;

    public TrialRemainingRunnable(activityMain activityMain, boolean bl, long l, long l2) {
        this.activity = activityMain;
        this.trialActive = bl;
        this.startTime = l;
        this.endTime = l2;
    }

    @Override
    public final void run() {
        activityMain activityMain = this.activity;
        boolean bl = this.trialActive;
        long l = this.startTime;
        long l2 = this.endTime;
        if (activityMain.resumed && !activityMain.hasPendingAction && bl) {
            // milliseconds to days
            double d = (l - l2) / 8.64E7;
            Math.ceil(d);
            activityMain.showSnackbar(activityMain.getResources().getString(R.string.trialsSnackBar_remaining_1) + " " + (int) Math.ceil(d) + " "
                    + activityMain.getResources().getString(R.string.trialsSnackBar_remaining_2),
                    ContextCompat.getColor(activityMain, R.color.snackbarTrialsRemaining), null, null, 0);
        }
    }
}
