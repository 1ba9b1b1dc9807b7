/*
 * Runnable that puts a switch and its label into their starting state for one remote screen and
 * wires their listeners. The switch is checked, and the screen expanded, when the handler's
 * buttonIndices array is non-empty. Then a SwitchCheckListener goes on the switch and a
 * SwitchClickListener on the label, both built from the same captured scale, colorIndex, anchor,
 * context and buttonSpec.
 */
package app.remote;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obvelio.vrgb.DemoFragment;
import com.obvelio.vrgb.RemoteButtonHandler;
import com.obvelio.vrgb.SwitchCheckListener;
import com.obvelio.vrgb.SwitchClickListener;

public final class ButtonSetupTask implements Runnable {

    public final RemoteButtonHandler remoteScreen;
    public final SwitchCompat toggle;
    public final float scale;
    public final int colorIndex;
    public final View anchor;
    public final Context context;
    public final DemoFragment.DemoListener buttonSpec;
    public final TextView label;

    public ButtonSetupTask(RemoteButtonHandler remoteScreen, SwitchCompat toggle, float scale, int colorIndex, View anchor, Context context, DemoFragment.DemoListener buttonSpec, TextView label) {

        this.remoteScreen = remoteScreen;
        this.toggle = toggle;
        this.scale = scale;
        this.colorIndex = colorIndex;
        this.anchor = anchor;
        this.context = context;
        this.buttonSpec = buttonSpec;
        this.label = label;
    }

    @Override
    public final void run() {

        final RemoteButtonHandler remoteScreen = this.remoteScreen;
        final SwitchCompat toggle = this.toggle;
        final float scale = this.scale;
        final int colorIndex = this.colorIndex;
        final View anchor = this.anchor;
        final Context context = this.context;
        final DemoFragment.DemoListener buttonSpec = this.buttonSpec;
        final TextView label = this.label;

        // switch is on when any buttons are set
        final boolean iFlag = remoteScreen.buttonIndices.length != 0;
        // The state is set before the listener below is attached, so this initial setChecked does
        // not invoke the new SwitchCheckListener.
        toggle.setChecked(iFlag);

        // in that case also expand
        if (iFlag) remoteScreen.expand(scale, colorIndex, anchor, 0);

        // set the corresponding listeners

        toggle.setOnCheckedChangeListener(
                new SwitchCheckListener(remoteScreen, scale, colorIndex, anchor,
                        context, buttonSpec)
        );

        // The label listener also receives the switch itself, which the check listener does not.
        label.setOnClickListener(
                new SwitchClickListener(remoteScreen, toggle, scale, colorIndex, anchor,
                        context, buttonSpec)
        );
    }
}
