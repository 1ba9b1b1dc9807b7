/*
 * Runs one of several UI actions on the main activity, chosen by the kind number given to the
 * constructor, so one Runnable type can be posted for many delayed tasks. The actions close the
 * navigation drawer, show snackbars and alert dialogs, hide or slide in the drawer button, refresh
 * the theme label, or decide whether to show a rating prompt. Several dialog branches check the
 * activity's resumed flag first, so a run that arrives while the activity is in the background
 * shows nothing. Kinds 1, 11, 14, 15, 16 and any unlisted value all close the start drawer.
 */
package app.remote;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.obvelio.vrgb.R;
import com.obvelio.vrgb.SkinRegistry;
import com.obvelio.vrgb.activityMain;

import rating.CancelButtonListener;
import rating.DialogCancelListener;
import rating.DialogDismissListener;
import rating.NoButtonListener;
import rating.OkButtonListener;
import rating.RateDialog;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ActivityActionRunnable implements Runnable {
    /**
     * Selects the branch taken in run; fixed at construction, so each instance always does the
     * same action.
     */
    public final int kind;
    /**
     * The activity that every branch reads from or changes; kept as a plain reference for as long
     * as this runnable is held.
     */
    public final activityMain activity;

    public ActivityActionRunnable(activityMain activityMain, int n) {
        this.kind = n;
        this.activity = activityMain;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                activityMain activityMain = this.activity;
                activityMain.showPurchaseThanks();
                return;
            }
            case 1: {
                this.activity.drawerLayout.closeDrawer(GravityCompat.START);
                return;
            }
            case 2: {
                activityMain activityMain = this.activity;
                // The snackbar's action is a DrawerPayClickListener of kind 1, which takes its
                // default branch and opens the must-pay information dialog.
                activityMain.showSnackbar(activityMain.getResources().getString(R.string.mustPay_text),
                        ContextCompat.getColor(activityMain, R.color.snackbarMustPay),
                        activityMain.getResources().getString(R.string.mustPay_actionText),
                        new DrawerPayClickListener(activityMain, 1), 0);
                return;
            }
            case 3: {
                activityMain activityMain = this.activity;
                activityMain.showHints(8);
                return;
            }
            case 4: {
                activityMain activityMain = this.activity;
                activityMain.showWhatsNew(false);
                return;
            }
            case 5: {
                activityMain activityMain = this.activity;
                ImageButton imageButton = activityMain.drawerButton;
                // Parks the button just off the left edge by its own width, e.g. a 48-pixel-wide
                // button goes to x = -48. Zero alpha keeps it laid out and visible to the layout
                // but unseen. Before the first layout its width is 0, so it would sit at x = 0.
                imageButton.setX(-imageButton.getWidth());
                activityMain.drawerButton.setVisibility(View.VISIBLE);
                activityMain.drawerButton.setAlpha(0.0f);
                return;
            }
            case 6: {
                activityMain activityMain = this.activity;
                ImageButton imageButton = activityMain.drawerButton;
                imageButton.setX(-imageButton.getWidth());
                activityMain.drawerButton.setVisibility(View.VISIBLE);
                // Slides the button from its off-screen x back to 0 over 300 ms after a 300 ms
                // delay, so it is fully in place about 600 ms after this runs. Unlike kind 5,
                // alpha is left as it was.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activityMain.drawerButton, "x", 0.0f);
                objectAnimator.setDuration(300L);
                objectAnimator.setStartDelay(300L);
                objectAnimator.start();
                return;
            }
            case 7: {
                activityMain activityMain = this.activity;
                activityMain.updateThemeLabel(activityMain.themeSetting);
                return;
            }
            case 8: {
                activityMain activityMain = this.activity;
                // No dialog is built unless the activity is resumed.
                if (!activityMain.resumed) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(activityMain, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(R.string.noIRTitle);
                builder.setMessage(R.string.noIRText);
                builder.setPositiveButton(R.string.noIRButton, null);
                builder.show();
                return;
            }
            case 9: {
                activityMain activityMain = this.activity;
                boolean bl2 = activityMain.resumed;
                // The non-short-circuit & reads both values; the rating prompt is only considered
                // in skin mode 3 while the activity is resumed.
                if (!(SkinRegistry.mode == 3 & bl2)) return;
                Context context = activityMain.context;
                // shown after enough launches, or once enough days passed since install and since the last ask
                boolean showPrompt = false;
                if (!RateDialog.optOut) {
                    if (RateDialog.launchCount < RateDialog.config.launchTimes) {
                        // Example: installDays 3 gives 259,200,000 ms, and both the time since
                        // install and the time since the last later-ask must reach that span. Once
                        // launchCount reaches launchTimes, the dates are not checked at all.
                        // optOut suppresses the prompt in every case.
                        long toMillis = TimeUnit.DAYS.toMillis(RateDialog.config.installDays);
                        if (new Date().getTime() - RateDialog.installDate.getTime() >= toMillis
                                && new Date().getTime() - RateDialog.askLaterDate.getTime() >= toMillis) {
                            showPrompt = true;
                        }
                    } else {
                        showPrompt = true;
                    }
                }
                if (!showPrompt) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                // While an earlier prompt is still reachable through the weak reference, no second
                // one is shown. The builder made above is then discarded.
                WeakReference<AlertDialog> dialogRef = RateDialog.dialogRef;
                if (dialogRef != null && dialogRef.get() != null) return;
                RateDialog.Config config = RateDialog.config;
                // A zero resource id in the config counts as unset, so each of the five texts
                // falls back to its built-in rta_ string.
                int titleRes = config.titleRes == 0 ? R.string.rta_dialog_title : config.titleRes;
                int messageRes = config.messageRes == 0 ? R.string.rta_dialog_message : config.messageRes;
                int cancelRes = config.cancelRes == 0 ? R.string.rta_dialog_cancel : config.cancelRes;
                int noRes = config.noRes == 0 ? R.string.rta_dialog_no : config.noRes;
                int okRes = config.okRes == 0 ? R.string.rta_dialog_ok : config.okRes;
                builder.setTitle(titleRes);
                builder.setMessage(messageRes);
                builder.setCancelable(true);
                builder.setPositiveButton(okRes, new OkButtonListener(context));
                builder.setNeutralButton(cancelRes, new CancelButtonListener(context));
                builder.setNegativeButton(noRes, new NoButtonListener(context));
                builder.setOnCancelListener(new DialogCancelListener(context));
                builder.setOnDismissListener(new DialogDismissListener());
                // The shown dialog is held only weakly, so this static field alone does not keep
                // it from being collected.
                RateDialog.dialogRef = new WeakReference<>(builder.show());
                return;
            }
            case 10: {
                activityMain activityMain = this.activity;
                if (!activityMain.resumed) return;
                AlertDialog.Builder a2 = new AlertDialog.Builder(activityMain, R.style.AppCompatAlertDialogStyle);
                a2.setTitle(R.string.pseudoProTitle);
                a2.setMessage(R.string.pseudoProText);
                a2.setPositiveButton(R.string.pseudoProButton, null);
                a2.show();
                return;
            }
            case 11: {
                this.activity.drawerLayout.closeDrawer(GravityCompat.START);
                return;
            }
            case 12: {
                activityMain activityMain = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(activityMain, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(R.string.noUpdate_title);
                builder.setMessage(R.string.noUpdate_text);
                // Quit goes to DialogClickListener kind 3 and update to kind 4. With
                // setCancelable(false), back or an outside tap cannot close the dialog, so one of
                // the two buttons must be chosen.
                builder.setNegativeButton(R.string.noUpdate_button_quit, new DialogClickListener(activityMain, 3));
                builder.setPositiveButton(R.string.noUpdate_button_update, new DialogClickListener(activityMain, 4));
                builder.setCancelable(false);
                builder.show();
                return;
            }
            case 13: {
                activityMain activityMain = this.activity;
                // A finishing activity is left alone; otherwise the label is refreshed from
                // themeSetting and themeChanged is cleared.
                if (activityMain.isFinishing()) return;
                activityMain.updateThemeLabel(activityMain.themeSetting);
                activityMain.themeChanged = Boolean.FALSE;
                return;
            }
            case 14: {
                this.activity.drawerLayout.closeDrawer(GravityCompat.START);
                return;
            }
            case 15: {
                this.activity.drawerLayout.closeDrawer(GravityCompat.START);
                return;
            }
            case 16: {
                this.activity.drawerLayout.closeDrawer(GravityCompat.START);
                return;
            }
            default: {
                this.activity.drawerLayout.closeDrawer(GravityCompat.START);
                return;
            }
        }
    }
}
