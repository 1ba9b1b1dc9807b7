// Stand-in for the rate-prompt library (no registry serves it): the prompt's "no" button.
package rating;

import android.content.Context;
import android.content.DialogInterface;

/** Opts out, so the prompt never comes back. */
public final class NoButtonListener implements DialogInterface.OnClickListener {
    public final Context context;

    public NoButtonListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateDialog.setOptOut(context, true);
    }
}
