/*
 * Routes clicks from three unrelated controls through one listener class. Each constructor fixes
 * kind and fills only the fields that kind reads, leaving the rest null, and onClick switches on
 * kind. Kind 0 opens a rename dialog whose buttons are handled by RenameRemoteListener and
 * HideKeyboardCancelListener. Kind 1 passes the click on to a switch. Any other kind ends the
 * hints tutorial and records that in the shared preferences.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteButtonHandler;
import com.obvelio.vrgb.activityMain;

/**
 * Click handler chosen by kind: 0 = the demo page's edit button opens the rename dialog, 1 = the
 * auto-on label toggles its switch, 2 = the hints button ends the hints.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors to 0, 1 or 2; onClick treats every value other than 0 and 1
     * like 2.
     */
    public final int kind;
    public final RemoteButtonHandler remote;
    /**
     * The label (kind 0), the switch (kind 1) or the hint overlay (kind 2); onClick casts it to
     * the type its kind expects.
     */
    public final View view;
    public final SettingsStore database;
    public final activityMain activity;
    public final TextSwitcher hintText;

    public ActionClickListener(RemoteButtonHandler remote, TextView label, SettingsStore database) {
        this.kind = 0; this.remote = remote; this.view = label; this.database = database;
        this.activity = null; this.hintText = null;
    }

    public ActionClickListener(RemoteButtonHandler remote, SwitchCompat autoOnSwitch, SettingsStore database) {
        this.kind = 1; this.remote = remote; this.view = autoOnSwitch; this.database = database;
        this.activity = null; this.hintText = null;
    }

    public ActionClickListener(activityMain activity, View hintOverlay, TextSwitcher hintText) {
        this.kind = 2; this.activity = activity; this.view = hintOverlay; this.hintText = hintText;
        this.remote = null; this.database = null;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.kind) {
            case 0: {
                // OK stores the typed name (an empty one restores the default), Cancel only hides
                // the keyboard.
                EditText input = new EditText(clicked.getContext());
                input.setSingleLine(true);
                // Starts from the name the label currently shows, with the cursor after its last
                // character so typing appends to it.
                input.setText(((TextView) view).getText());
                input.setSelection(input.getText().length());
                AlertDialog.Builder builder = new AlertDialog.Builder(clicked.getContext(), R.style.AppCompatAlertDialogStyle);
                builder.setTitle(R.string.renameRemote_title);
                builder.setView(input);
                builder.setPositiveButton(android.R.string.ok, new RenameRemoteListener(remote, input, (TextView) view, database));
                builder.setNegativeButton(android.R.string.cancel, new HideKeyboardCancelListener(remote, input));
                // show() both creates and displays the dialog, so its window exists for the
                // soft-input call below. Focusing the field and asking for a visible soft input
                // opens the keyboard with the dialog instead of waiting for a tap in the field.
                AlertDialog dialog = builder.show();
                input.requestFocus();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                return;
            }
            case 1: {
                // As with the notification label, a disabled switch ignores the click; the switch's
                // own listener stores the new state.
                SwitchCompat autoOnSwitch = (SwitchCompat) view;
                if (autoOnSwitch.isEnabled())
                    autoOnSwitch.toggle();
                return;
            }
            default: {
                // Ends the hints the way their last step does, from whatever step they are at.
                activityMain main = activity;
                // fadeView takes the overlay away, and the empty text clears what the switcher
                // shows.
                main.fadeView(view, true);
                hintText.setText("");
                // Clearing hintsActive stops further steps in this run. Storing hintsMode 1 keeps
                // the hints from starting again at the next launch, as when they finish normally.
                main.hintsActive = false;
                SharedPreferences prefs = main.getSharedPreferences(main.getString(R.string.packageName), Context.MODE_PRIVATE);
                // apply() writes asynchronously; the in-memory value is already updated when
                // onClick returns.
                prefs.edit().putInt(main.getString(R.string.hintsMode), 1).apply();
            }
        }
    }
}
