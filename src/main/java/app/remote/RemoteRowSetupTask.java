/*
 * Runnable that prepares one remote row: its auto-on switch, label, favourite heart, grayscale
 * icons and row click handling. Whether any entry of the handler's flags array is true decides if
 * the auto-on switch works. The handler's active field decides heart visibility, switch enabling
 * and the gray filter. As the last step, the heart ImageView it creates, both switches and the
 * computed iFlag go to a RemoteToggleListener set on the row, so that listener acts on these same
 * views.
 */
package app.remote;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obvelio.vrgb.DemoFragment;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteButtonHandler;

public final class RemoteRowSetupTask implements Runnable {
    public final RemoteButtonHandler remoteScreen;
    public final SwitchCompat autoOnSwitch;
    public final SettingsStore database;
    public final TextView label;
    public final Context context;
    public final SwitchCompat favSwitch;
    public final ImageView icon;
    public final RelativeLayout row;
    public final DemoFragment.DemoListener buttonSpec;
    public final float scale;
    public final int colorIndex;
    public final View anchor;

    public RemoteRowSetupTask(RemoteButtonHandler remoteScreen, SwitchCompat autoOnSwitch, SettingsStore database, TextView label, Context context, SwitchCompat favSwitch, ImageView icon, RelativeLayout row, DemoFragment.DemoListener buttonSpec, float scale, int colorIndex, View anchor) {

        this.remoteScreen = remoteScreen;
        this.autoOnSwitch = autoOnSwitch;
        this.database = database;
        this.label = label;
        this.context = context;
        this.favSwitch = favSwitch;
        this.icon = icon;
        this.row = row;
        this.buttonSpec = buttonSpec;
        this.scale = scale;
        this.colorIndex = colorIndex;
        this.anchor = anchor;
    }

    @Override
    public final void run() {

        final RemoteButtonHandler remoteScreen = this.remoteScreen;
        final SwitchCompat autoOnSwitch = this.autoOnSwitch;
        final SettingsStore database = this.database;
        final TextView label = this.label;
        final Context context = this.context;
        final SwitchCompat favSwitch = this.favSwitch;
        final ImageView icon = this.icon;
        final RelativeLayout row = this.row;
        final DemoFragment.DemoListener buttonSpec = this.buttonSpec;
        final float scale = this.scale;
        final int colorIndex = this.colorIndex;
        final View anchor = this.anchor;

        // true if any flag is set
        boolean iFlag = false;
        // Stops at the first true entry; an empty flags array leaves iFlag false and takes the
        // disabled branch.
        for (boolean nFlag : remoteScreen.flags) {
            if (nFlag) {
                iFlag = true;
                break;
            }
        }

        if (iFlag) {
            // set initial autostart state & create on change listener
            autoOnSwitch.setChecked(remoteScreen.repeatEnabled);
            autoOnSwitch.setOnCheckedChangeListener(
                    new RemoteSwitchListener(remoteScreen, database)
            );

            // the same for the label
            label.setOnClickListener(
                    new ActionClickListener(remoteScreen, autoOnSwitch, database)
            );

        } else {

            // With no flag set the auto-on option is shut off: the switch is forced unchecked and
            // disabled, and taps on the label do nothing.
            autoOnSwitch.setChecked(false);
            autoOnSwitch.setEnabled(false);
            label.setOnClickListener(
                    NoOpClickListener.INSTANCE
            );
        }

        // favourite icon
        ImageView heartImageView = new ImageView(context);
        // Width and height both come from the same dimension, so the heart is square; getDimension
        // returns pixels as a float, truncated by the int cast.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.fragmentDemo_fav_radius), (int) context.getResources().getDimension(R.dimen.fragmentDemo_fav_radius));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        heartImageView.setLayoutParams(layoutParams);
        heartImageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.favourite_not_2));

        // The heart goes into the handler's panel, not into row.
        remoteScreen.panel.addView(heartImageView);

        // An inactive row keeps the heart visible and disables both switches, overriding whatever
        // enabled state autoOnSwitch had after the branch above.
        if (remoteScreen.active) {
            heartImageView.setVisibility(View.INVISIBLE);
        } else {
            favSwitch.setEnabled(false);
            autoOnSwitch.setEnabled(false);
        }

        // apply the filter to the images depending on the active state
        remoteScreen.applyGrayFilter(icon, remoteScreen.active);
        // Each slot's child 0 is cast to ImageView, so a slot whose first child is another view
        // type throws ClassCastException.
        for (RelativeLayout button : remoteScreen.slots)
            remoteScreen.applyGrayFilter((ImageView) button.getChildAt(0), remoteScreen.active);

        // add on click listener for the row
        row.setOnClickListener(
                new RemoteToggleListener(remoteScreen, database, icon, heartImageView, favSwitch, autoOnSwitch, iFlag,
                        buttonSpec, scale, colorIndex, anchor)
        );
    }
}
