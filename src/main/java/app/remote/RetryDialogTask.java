/*
 * Runnable that, in mode 0, shows a retry alert on the ExitHandler's activity whose only button
 * finishes and removes the task; other modes show nothing.
 */
package app.remote;

import androidx.appcompat.app.AlertDialog;

import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

public final class RetryDialogTask implements Runnable {

    public final int mode;
    public final com.obvelio.vrgb.ExitHandler exitHandler;

    public RetryDialogTask(com.obvelio.vrgb.ExitHandler exitHandler, int mode) {
        this.mode = mode;
        this.exitHandler = exitHandler;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final activityMain activity = exitHandler.activity;
                // The dialog is built only when the activity's resumed flag is set; otherwise this
                // run returns without showing anything.
                if (activity.resumed) {
                    final AlertDialog.Builder iAlertParams = new AlertDialog
                            .Builder(activity, R.style.AppCompatAlertDialogStyle);

                    iAlertParams.setTitle(R.string.lvlFail_title_retry);
                    iAlertParams.setMessage(R.string.lvlFail_text_retry);
                    iAlertParams.setPositiveButton(R.string.lvlFail_button_exit, new FinishTaskClickListener(exitHandler, 0));

                    // Not cancelable, so back or an outside tap cannot dismiss it and the exit
                    // button is the only way out.
                    iAlertParams.setCancelable(false);
                    iAlertParams.show();
                }

                break;
            default:
                boolean resumed = exitHandler.activity.resumed;
        }
    }
}
