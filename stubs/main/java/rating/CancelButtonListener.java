// Stand-in for the rate-prompt library (no registry serves it): the prompt's "later" button.
package rating;

import android.content.Context;
import android.content.DialogInterface;

/** Remembers the ask-later date and tells RateDialog.listener. */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public final Context context;

    public CancelButtonListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateDialog.remindLater(context);
    }
}
