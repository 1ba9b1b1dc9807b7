/*
 * Dialog confirm listener that renames a remote. It hides the keyboard, then writes the entered
 * text to the row label, to the remote_name column of the row whose id equals the handler's
 * position, and to the handler's label field. Finally it refreshes the notification buttons.
 */
package app.remote;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obvelio.vrgb.NotificationHelper;
import com.obvelio.vrgb.RemoteButtonHandler;

public final class RenameRemoteListener implements DialogInterface.OnClickListener {

    public final RemoteButtonHandler remoteScreen;
    public final EditText input;
    public final TextView label;
    public final SettingsStore database;

    public RenameRemoteListener(RemoteButtonHandler remoteScreen, EditText input, TextView label, SettingsStore database) {
        this.remoteScreen = remoteScreen;
        this.input = input;
        this.label = label;
        this.database = database;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        try {

            InputMethodManager imm = (InputMethodManager) remoteScreen.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

        } catch (Exception e) {
            e.toString();
        }

        String iName = input.getText().toString();

        // Empty input clears the custom name: the row label falls back to remoteName and an empty
        // string is stored, which findRemote also returns for a cleared name.
        if (!iName.isEmpty()) {
            label.setText(iName);
            database.updateRemoteColumn(remoteScreen.position, iName, "remote_name");
            // Only replaced when already non-null, so a null label stays null.
            if (remoteScreen.label != null) {
                remoteScreen.label = iName;
            }
            NotificationHelper.updateButtons(remoteScreen.self, remoteScreen.buttonIndices, remoteScreen.context);
        } else {
            label.setText(remoteScreen.remoteName);
            database.updateRemoteColumn(remoteScreen.position, "", "remote_name");
            if (remoteScreen.label != null) {
                remoteScreen.label = "";
            }
            NotificationHelper.updateButtons(remoteScreen.self, remoteScreen.buttonIndices, remoteScreen.context);
        }
    }
}
