/*
 * Dialog button listener that finishes the activity held by the given ExitHandler and removes its
 * task.
 */
package app.remote;

import android.content.DialogInterface;

import com.obvelio.vrgb.activityMain;

public final class FinishTaskClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final com.obvelio.vrgb.ExitHandler exitHandler;

    public FinishTaskClickListener(com.obvelio.vrgb.ExitHandler exitHandler, int kind) {

        this.kind = kind;
        this.exitHandler = exitHandler;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        // Case 0 and every other kind value reach the same finishAndRemoveTask call, so kind does
        // not change the result.
        switch(kind) {
            case 0:
                exitHandler.activity.finishAndRemoveTask();
                return;
            default:
                exitHandler.activity.finishAndRemoveTask();
        }
    }
}
