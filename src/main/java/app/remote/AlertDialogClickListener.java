/*
 * On a view click, shows an alert dialog built from the title, message and button resources and
 * the button listener given at construction. It uses the activity's context and the app's alert
 * dialog style. Each click builds and shows a new dialog.
 */
package app.remote;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

public final class AlertDialogClickListener implements View.OnClickListener {
    public final activityMain activity;
    public final int titleRes;
    public final int messageRes;
    public final int buttonRes;
    public final DialogInterface.OnClickListener listener;

    public AlertDialogClickListener(activityMain activityMain, int titleRes, int messageRes, int buttonRes, DialogInterface.OnClickListener onClickListener) {
        this.activity = activityMain;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.buttonRes = buttonRes;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        // The one positive button runs the stored listener; with a null listener the button only
        // dismisses the dialog.
        builder.setPositiveButton(buttonRes, listener);
        builder.show();
    }
}
