package app.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteFragment;
import com.obvelio.vrgb.activityMain;

/**
 * Long-press handler: when the letSettingsJump preference is on, it
 * vibrates as feedback and lets the main activity jump to the settings.
 * Mode 0 is bound to an activity, mode 1 to a remote fragment.
 */
public final class SettingsLongClickListener implements View.OnLongClickListener
{
    public final int mode;
    public final Object target;

    @Override
    public final boolean onLongClick(View view)
    {
        switch (mode)
        {
        case 0:
        {
            final Activity activity = (Activity)target;
            // The jump preference defaults to on when it has never been saved.
            if (activity != null &&
                activity.getSharedPreferences(
                    activity.getString(R.string.packageName),
                    Context.MODE_PRIVATE).getBoolean(activity.getResources()
                        .getString(R.string.letSettingsJump), true))
            {
                Vibrator v = (Vibrator)activity.getApplicationContext().getSystemService(
                        Context.VIBRATOR_SERVICE);
                // A 50 ms pulse gives feedback for the long press.
                v.vibrate(50);
                ((activityMain)activity).toggleNavMode();
            }
            // Mode 0 returns false, leaving the long press unconsumed whether or not the jump
            // happened.
            return false;
        }
        default:
        {
            final RemoteFragment fragment = (RemoteFragment)target;
            // The host activity must be an activityMain, or the cast below throws.
            if (fragment.requireActivity().getSharedPreferences(
                    fragment.getString(R.string.packageName),
                    Context.MODE_PRIVATE).getBoolean(
                        fragment.getString(R.string.letSettingsJump), true))
            {
                Vibrator v = (Vibrator)fragment.requireActivity().getApplicationContext().getSystemService(
                        Context.VIBRATOR_SERVICE);
                v.vibrate(50);
                ((activityMain)fragment.getActivity()).toggleNavMode();
            }
            // Mode 1 always consumes the long press.
            return true;
        }
        }
    }

    /** Bind to the hosting activity known at inflate time. */
    public SettingsLongClickListener(final Activity activity)
    {
        this.mode = 0;
        this.target = activity;
    }

    /** Bind to the remote fragment. */
    public SettingsLongClickListener(final RemoteFragment fragment)
    {
        this.mode = 1;
        this.target = fragment;
    }
}
