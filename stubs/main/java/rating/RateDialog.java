// Stand-in for the rate-prompt library (no registry serves it), written from its callers in
// activityMain and ActivityActionRunnable: the prompt's state and thresholds, kept in the
// SharedPreferences file "RateThisApp" under the rta_* keys that activityMain reads on launch.
package rating;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class RateDialog {
    public static Config config;
    public static RateDialogListener listener;
    public static Date installDate;
    public static Date askLaterDate;
    public static int launchCount;
    public static boolean optOut;
    public static WeakReference<AlertDialog> dialogRef;

    /** Thresholds (days since install and since the last "later", launch count) and texts; a text id of 0 means the default. */
    public static class Config {
        public final int installDays;
        public final int launchTimes;
        public int titleRes;
        public int messageRes;
        public int okRes;
        public int noRes;
        public int cancelRes;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }

    public interface RateDialogListener {
        void onRemindLater();
    }

    /** An opted-out install is never prompted again. */
    public static void setOptOut(Context context, boolean optOut) {
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putBoolean("rta_opt_out", optOut).apply();
        RateDialog.optOut = optOut;
    }

    /** "Later" and cancel: the days are counted again from now, and the listener is told. */
    static void remindLater(Context context) {
        askLaterDate = new Date();
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putLong("rta_ask_later_date", askLaterDate.getTime()).apply();
        if (listener != null)
            listener.onRemindLater();
    }
}
