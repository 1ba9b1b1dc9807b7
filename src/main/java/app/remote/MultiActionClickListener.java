/*
 * Runs one click action fixed at construction. The owner is the intro fragment or the main
 * activity, and the payload is an int array, a dialog or a view. The payment kind always dismisses
 * its dialog after acting, and the trial kind does so once storage access is held. The storage
 * request path installs a CallbackAdapter around a view as the activity's resultListener, so a
 * later permission result can update that view's label.
 */
package app.remote;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.obvelio.vrgb.IntroFragmentFeatures;
import com.obvelio.vrgb.activityMain;
import com.obvelio.vrgb.activityPayment;

/**
 * The constructor fixes kind, and owner and payload are cast back to match it. Kind 0 does intro
 * navigation, 1 opens the payment screen, 2 requests storage access and 3 starts the trial.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    /* the dialog's view, kind 3 only */
    public View dialogView;

    public MultiActionClickListener(IntroFragmentFeatures introFragmentFeatures, int[] nArray) {
        this.kind = 0;
        this.owner = introFragmentFeatures;
        this.payload = nArray;
    }

    public MultiActionClickListener(activityMain activityMain, AlertDialog d2) {
        this.kind = 1;
        this.owner = activityMain;
        this.payload = d2;
    }

    public MultiActionClickListener(activityMain activityMain, View view) {
        this.kind = 2;
        this.owner = activityMain;
        this.payload = view;
    }

    public MultiActionClickListener(activityMain activityMain, AlertDialog d2, View view) {
        this.kind = 3;
        this.owner = activityMain;
        this.payload = d2;
        this.dialogView = view;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.kind) {
            case 0: {
                IntroFragmentFeatures fragment = (IntroFragmentFeatures) this.owner;
                int[] nArray = (int[]) this.payload;
                // featureIndex is 1-based: an index of 1 picks nArray[0]. An index of 0, or one
                // past the array length, throws ArrayIndexOutOfBoundsException.
                NavHostFragment.findNavController(fragment).navigate(nArray[fragment.featureIndex - 1]);
                return;
            }
            case 1: {
                activityMain activityMain = (activityMain) this.owner;
                AlertDialog d2 = (AlertDialog) this.payload;
                // Opens the payment activity using the application context for the intent, then
                // closes the dialog that offered it.
                activityMain.startActivity(new Intent(activityMain.context.getApplicationContext(), activityPayment.class));
                d2.dismiss();
                return;
            }
            case 3: {
                activityMain activityMain = (activityMain) this.owner;
                AlertDialog d2 = (AlertDialog) this.payload;
                // With storage access the three-day trial starts now; without it, access is asked
                // for first, as kind 2 does.
                if (activityMain.remoteStore.hasStoragePermission()) {
                    SettingsStore db = new SettingsStore(activityMain);
                    // Three days in milliseconds: 1000*60*60*24*3 = 259,200,000, which still fits
                    // in an int, added to the current time as the expiry.
                    db.setExpiryDate(System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 3));
                    activityMain.checkLicense(db, true);
                    d2.dismiss();
                } else {
                    activityMain.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
                    // The dialog stays open on this path, so the wrapped view's label can change
                    // when the permission result arrives.
                    activityMain.resultListener = new CallbackAdapter(this.dialogView);
                }
                return;
            }
            default: {
                activityMain activityMain = (activityMain) this.owner;
                View view = (View) this.payload;
                activityMain.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
                // Setting resultListener after launch works because the result comes in a later
                // callback. It replaces any listener set before.
                activityMain.resultListener = new CallbackAdapter(view);
                return;
            }
        }
    }
}
