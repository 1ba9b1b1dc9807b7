// Stand-in for the rate-prompt library (no registry serves it): cancelling the prompt (back or a
// touch outside).
package rating;

import android.content.Context;
import android.content.DialogInterface;

/** Cancelling counts as "later": remembers the ask-later date and tells RateDialog.listener. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public DialogCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RateDialog.remindLater(context);
    }
}
