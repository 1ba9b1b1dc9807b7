package app.remote;

import android.widget.CompoundButton;

import com.obvelio.vrgb.RemoteButtonHandler;

/**
 * Switch listener that keeps the remote's repeat flag and the saved
 * setting in line with the switch.
 */
public final class RemoteSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final RemoteButtonHandler remote;
    public final SettingsStore prefs;

    @Override
    public final void onCheckedChanged(final CompoundButton button,
                                       final boolean checked)
    {
        final RemoteButtonHandler self = remote;
        final SettingsStore store = prefs;
        // The in-memory repeat flag and the saved auto-on setting are changed together. This
        // happens on every state change, including programmatic setChecked calls.
        self.repeatEnabled = checked;
        store.setAutoOn(self.position, checked);
    }

    /** Bind to the remote and its settings store. */
    public RemoteSwitchListener(final RemoteButtonHandler remote,
                                final SettingsStore prefs)
    {
        this.remote = remote;
        this.prefs = prefs;
    }
}
