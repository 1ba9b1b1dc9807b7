package app.remote;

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
                // The dialog is shown only while the activity is resumed; otherwise nothing
                // happens.
                if (activity.resumed) {
                    final androidx.appcompat.app.b_2.a_2 iAlertParams = new androidx.appcompat.app.b_2
                            .a_2(activity, R.style.AppCompatAlertDialogStyle);

                    iAlertParams.e(R.string.lvlFail_title_retry);
                    iAlertParams.b(R.string.lvlFail_text_retry);
                    // Its only button exits through FinishTaskClickListener, which finishes and
                    // removes the task.
                    iAlertParams.d(R.string.lvlFail_button_exit, new FinishTaskClickListener(exitHandler, 0));

                    iAlertParams.a.m = false;
                    iAlertParams.f();
                }

                break;
            default:
                boolean resumed = exitHandler.activity.resumed;
        }
    }
}
