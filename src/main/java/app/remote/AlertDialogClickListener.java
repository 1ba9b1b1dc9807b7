package app.remote;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

/**
 * Shows a one-button dialog from three string resource ids captured at construction. This lets one
 * class serve many messages.
 */
public final class AlertDialogClickListener implements View.OnClickListener {
    public final activityMain activity;
    public final int titleRes;
    public final int messageRes;
    public final int buttonRes;
    public final DialogInterface.OnClickListener listener;

    public AlertDialogClickListener(activityMain activityMain, int n, int n2, int n3, DialogInterface.OnClickListener onClickListener) {
        this.activity = activityMain;
        this.titleRes = n;
        this.messageRes = n2;
        this.buttonRes = n3;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        activityMain activityMain = this.activity;
        int n = this.titleRes;
        int n2 = this.messageRes;
        int n3 = this.buttonRes;
        DialogInterface.OnClickListener onClickListener = this.listener;
        // Each click builds and shows a fresh dialog. Nothing here tracks one already on screen.
        AlertDialog.Builder a2 = new AlertDialog.Builder(activityMain.context, R.style.AppCompatAlertDialogStyle);
        a2.setTitle(n);
        a2.setMessage(n2);
        a2.setPositiveButton(n3, onClickListener);
        a2.show();
    }
}
