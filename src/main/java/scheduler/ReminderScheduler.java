/*
 * The action runs on the handler's thread after delayMillis. The runnable is created inline and
 * not returned, so a scheduled action cannot be removed through this class.
 */
package scheduler;

import android.os.Handler;

import com.obvelio.vrgb.activityMain;

import app.remote.ActivityActionRunnable;

/**
 * Runs one of the main activity's deferred actions (ActivityActionRunnable kinds) after a delay.
 */
public abstract class ReminderScheduler {

    public static void schedule(activityMain activity, int kind, Handler handler, long delayMillis) {
        handler.postDelayed(new ActivityActionRunnable(activity, kind), delayMillis);
    }
}
