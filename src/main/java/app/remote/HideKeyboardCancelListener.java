/*
 * Dialog button listener that hides the soft keyboard attached to the window of editText, using
 * the InputMethodManager from the handler's context, and then cancels the dialog.
 */
package app.remote;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obvelio.vrgb.RemoteButtonHandler;

public final class HideKeyboardCancelListener implements DialogInterface.OnClickListener {

    public final RemoteButtonHandler remoteScreen;
    public final EditText editText;

    public HideKeyboardCancelListener(RemoteButtonHandler remoteScreen, EditText editText) {
        this.remoteScreen = remoteScreen;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        try {

            InputMethodManager imm = (InputMethodManager) remoteScreen.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        } catch (Exception e) {
            e.toString();
        }

        // Reached even if hiding the keyboard threw, since the catch above absorbs any exception.
        dialog.cancel();
    }
}
