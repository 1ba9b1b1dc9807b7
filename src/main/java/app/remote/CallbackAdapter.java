/*
 * Adapts several callback interfaces onto one class, where each constructor overload records a
 * kind number and the object that later methods cast back from target. onResult takes a
 * purchase-status result, stores it on the activity, saves it through SettingsStore and switches
 * the skin mode and menu to match. onActivityResult refreshes the intro permission fragment's
 * buttons for kind 0. For other kinds it passes a granted storage result on to the view held by
 * the activity's resultListener. delegateToActivity forwards a hint request from a DemoFragment to
 * its host activity.
 */
package app.remote;

import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.obvelio.vrgb.DemoFragment;
import com.obvelio.vrgb.IntroFragmentPermissions;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteFragment;
import com.obvelio.vrgb.SkinRegistry;
import com.obvelio.vrgb.activityMain;

public final class CallbackAdapter
implements ActivityResultCallback,
activityMain.Listener,
PurchaseCallback,
DemoFragment.DemoListener,
RemoteFragment.RemoteFragmentListener {
    /**
     * Set by the constructor to match the type of target; each method casts target assuming the
     * matching constructor was used.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(DemoFragment demoFragment) {
        this.kind = 4;
        this.target = demoFragment;
    }

    public CallbackAdapter(IntroFragmentPermissions introFragmentPermissions) {
        this.kind = 0;
        this.target = introFragmentPermissions;
    }

    public CallbackAdapter(RemoteFragment remoteFragment) {
        this.kind = 5;
        this.target = remoteFragment;
    }

    public CallbackAdapter(View view) {
        this.kind = 2;
        this.target = view;
    }

    public CallbackAdapter(activityMain activityMain) {
        this.kind = 1;
        this.target = activityMain;
    }

    public CallbackAdapter(activityMain.PurchaseCallback c2) {
        this.kind = 3;
        this.target = c2;
    }

    @Override
    public void onResult(Object object) {
        // Assumes the kind-3 constructor; a target of another type makes this cast throw
        // ClassCastException.
        activityMain.PurchaseCallback c2 = (activityMain.PurchaseCallback) this.target;
        Boolean bl = (Boolean) object;
        c2.activity.hasPendingAction = bl;
        new SettingsStore(c2.activity.context).setPurchasedPro(c2.activity.hasPendingAction);
        activityMain main = c2.activity;
        // Owned: the upgrade item shows the owned title, rate-me is shown, mode becomes 3 and the
        // LED flag is set. Not owned: mode 3 or 1 becomes 1, e.g. 3 goes to 1, while any other
        // mode such as 2 is left unchanged.
        if (main.hasPendingAction) {
            main.upgradeItem.setTitle(R.string.upgrade_button_ownFull);
            c2.activity.navigationView.getMenu().findItem(R.id.rate_me_button).setVisible(true);
            SkinRegistry.setMode(3);
            SkinRegistry.ledEnabled = true;
        } else {
            int n = SkinRegistry.mode;
            if (n == 1 || n == 3) {
                SkinRegistry.setMode(1);
            }
        }
        boolean bl2 = c2.activity.hasPendingAction;
    }

    @Override
    public void onActivityResult(Object object) {
        switch (this.kind) {
            case 0: {
                IntroFragmentPermissions introFragmentPermissions = (IntroFragmentPermissions) this.target;
                introFragmentPermissions.updateButtonStates();
                return;
            }
            default: {
                activityMain activityMain = (activityMain) this.target;
                Boolean bl = (Boolean) object;
                activityMain.Listener listener = activityMain.resultListener;
                if (listener != null) {
                    boolean booleanValue = bl;
                    // Expects the listener to be a kind-2 CallbackAdapter wrapping a view, as
                    // MultiActionClickListener kinds 2 and 3 install it. Only a granted result
                    // changes the view's license_permFiles label; a denial leaves it as it was.
                    View view = (View) ((CallbackAdapter) listener).target;
                    if (booleanValue) {
                        ((TextView) view.findViewById(R.id.license_permFiles))
                                .setText(R.string.intro_permsAllowed);
                    }
                }
                return;
            }
        }
    }

    public void delegateToActivity(int n) {
        // Valid only for the DemoFragment constructor. When the fragment is detached it has no
        // activity, and the hint request is dropped.
        Fragment fragment = (DemoFragment) this.target;
        if (fragment.getActivity() != null) {
            ((activityMain) fragment.getActivity()).showHints(n);
        }
    }
}
