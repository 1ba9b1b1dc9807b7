// Stand-in for the rate-prompt library (no registry serves it): the prompt going away.
package rating;

import android.content.DialogInterface;

/** Drops the reference to the shown prompt, so a later launch may show it again. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        RateDialog.dialogRef = null;
    }
}
