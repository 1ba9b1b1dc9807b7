/*
 * Saves a sound or vibration switch change to the app's private preferences, then reads both flags
 * back to update the skin registry and hands follow-up work to ReminderScheduler. Reading back
 * right after the write sees the new value, because apply() updates the in-memory preferences at
 * once.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.obvelio.vrgb.SkinRegistry;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.activityMain;

import scheduler.ReminderScheduler;

public final class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final activityMain activity;

    public PreferenceSwitchListener(activityMain activityMain) {
        this.activity = activityMain;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activityMain activityMain = this.activity;
        int switchId = compoundButton.getId();
        // Maps the switch id to its preference key. Any other switch gives key 0, and getString(0)
        // then throws Resources.NotFoundException.
        int preferenceKey = switchId != R.id.switch_sound ? (switchId != R.id.switch_vibration ? 0 : R.string.vibrationOn) : R.string.soundOn;
        activityMain.context.getSharedPreferences(activityMain.getString(R.string.packageName), Context.MODE_PRIVATE).edit().putBoolean(activityMain.getString(preferenceKey), isChecked).apply();
        Context context = activityMain.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.packageName), Context.MODE_PRIVATE);
        // Unset values default to vibration on and sound off.
        SkinRegistry.setSkinFlags(sharedPreferences.getBoolean(context.getString(R.string.vibrationOn), true),
                sharedPreferences.getBoolean(context.getString(R.string.soundOn), false));
        // Passes kind 11, a handler on the main looper and a 350 ms delay to ReminderScheduler.
        ReminderScheduler.schedule(activityMain, 11, new Handler(Looper.getMainLooper()), 350L);
    }
}
