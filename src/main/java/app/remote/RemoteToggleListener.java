/*
 * Flips the remote's active flag on each click, saves it as the faved setting for the remote's
 * position and greys or ungreys the indicator and each slot image to match. Turning on enables the
 * first switch, enables the second only when enabled is true, and reports 3; turning off shows
 * indicatorB, collapses the panel, unchecks the first switch, disables both and reports 2.
 */
package app.remote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.obvelio.vrgb.DemoFragment;
import com.obvelio.vrgb.RemoteButtonHandler;

/**
 * Click handler that toggles the remote's active state. Turning it on
 * enables the two switches; turning it off collapses the panel and
 * disables them. The callback adapter is told about the new state.
 */
public final class RemoteToggleListener implements View.OnClickListener
{
    public final RemoteButtonHandler remote;
    public final SettingsStore prefs;
    public final ImageView indicatorA;
    public final ImageView indicatorB;
    public final SwitchCompat switchFirst;
    public final SwitchCompat switchSecond;
    /**
     * Whether the second switch may be enabled when the remote turns on.
     */
    public final boolean enabled;
    public final DemoFragment.DemoListener listener;
    public final float density;
    /**
     * Passed to collapse with density and panel; kept apart from the remote's own position, which
     * the saved setting uses.
     */
    public final int position;
    public final View panel;

    @Override
    public final void onClick(final View view)
    {
        final RemoteButtonHandler self = remote;
        final SettingsStore store = prefs;
        self.active = !self.active;
        // The flag is flipped before saving, so the stored value is the new state.
        store.setFaved(self.position, self.active);
        self.applyGrayFilter(indicatorA, self.active);
        for (RelativeLayout btn : self.slots)
        {
            // Child 0 of each slot layout is its icon image.
            self.applyGrayFilter((ImageView)btn.getChildAt(0), self.active);
        }
        if (self.active)
        {
            indicatorB.setVisibility(View.INVISIBLE);
            switchFirst.setEnabled(true);
            switchSecond.setEnabled(enabled);
            ((CallbackAdapter)listener).delegateToActivity(3);
        }
        else
        {
            indicatorB.setVisibility(View.VISIBLE);
            self.collapse(density, position, panel);
            // Unchecking runs any checked-change listener on the switch before it is disabled, so
            // a listener that saves a setting sees the off state.
            switchFirst.setChecked(false);
            switchFirst.setEnabled(false);
            switchSecond.setEnabled(false);
            ((CallbackAdapter)listener).delegateToActivity(2);
        }
    }

    /** Construct with the listener's captured state. */
    public RemoteToggleListener(
            final RemoteButtonHandler remote,
            final SettingsStore prefs,
            final ImageView indicatorA,
            final ImageView indicatorB,
            final SwitchCompat switchFirst,
            final SwitchCompat switchSecond,
            final boolean enabled,
            final DemoFragment.DemoListener listener,
            final float density,
            final int position,
            final View panel)
    {
        this.remote = remote;
        this.prefs = prefs;
        this.indicatorA = indicatorA;
        this.indicatorB = indicatorB;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.enabled = enabled;
        this.listener = listener;
        this.density = density;
        this.position = position;
        this.panel = panel;
    }
}
