/*
 * Handles two drawer-related clicks on the main activity, chosen by kind. Kind 0 opens the start
 * drawer and hides the floating drawer button; any other kind shows the must-pay information
 * dialog, whose button hands off to DialogClickListener kind 5.
 */
package app.remote;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

public final class DrawerPayClickListener implements View.OnClickListener {
    public final int kind;
    public final activityMain activity;

    public DrawerPayClickListener(activityMain activityMain, int n) {
        this.kind = n;
        this.activity = activityMain;
    }

    @Override
    public final void onClick(View view2) {
        switch (this.kind) {
            case 0: {
                activityMain activityMain = this.activity;
                activityMain.drawerLayout.openDrawer(GravityCompat.START);
                // While the drawer is open, the floating button is made transparent and moved off
                // the left edge by its own width, the same hidden state that
                // ActivityActionRunnable kind 5 sets up.
                activityMain.drawerButton.setAlpha(0.0f);
                ImageButton imageButton = activityMain.drawerButton;
                imageButton.setX(-imageButton.getWidth());
                return;
            }
            default: {
                activityMain activityMain = this.activity;
                AlertDialog.Builder a2 = new AlertDialog.Builder(activityMain, R.style.AppCompatAlertDialogStyle);
                a2.setTitle(R.string.infoMustPayTitle);
                a2.setMessage(R.string.infoMustPayText);
                a2.setPositiveButton(R.string.infoMustPayButton, new DialogClickListener(activityMain, 5));
                a2.show();
                return;
            }
        }
    }
}
