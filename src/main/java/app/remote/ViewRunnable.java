/*
 * Fades the stored view through the activity's fadeView, passing false. The kind-0 and default
 * branches make the same call, so kind changes nothing.
 */
package app.remote;

import android.view.View;

import com.obvelio.vrgb.activityMain;

public final class ViewRunnable
implements Runnable {
    public final int kind;
    public final activityMain activity;
    public final View view;

    public ViewRunnable(activityMain activityMain, View view, int n) {
        this.kind = n;
        this.activity = activityMain;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                activityMain activityMain = this.activity;
                View view = this.view;
                activityMain.fadeView(view, false);
                return;
            }
            default: {
                activityMain activityMain = this.activity;
                View view = this.view;
                activityMain.fadeView(view, false);
                return;
            }
        }
    }
}
