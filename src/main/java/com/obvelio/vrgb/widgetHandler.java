/*
 * Handles the buttons of the home-screen remote widget. A remote-button press vibrates, reads the
 * remote, button and widget ids, checks for an IR emitter and the purchase or trial state, redraws
 * the widget and schedules a WidgetUpdateTask, then decodes the button's IR frame and queues it on
 * an IrTransmitThread. A settings press opens the configuration screen for that widget.
 */
package com.obvelio.vrgb;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Objects;

import app.remote.IrFrame;
import app.remote.IrSequence;
import app.remote.IrTransmitThread;
import app.remote.SettingsStore;
import app.remote.SettingsEntry;
import app.remote.WidgetUpdateTask;
import com.google.gson.Gson;

public class widgetHandler extends BroadcastReceiver {

    /**
     * Mode 0 for getSharedPreferences, the private mode.
     */
    public static final int NO_FLAGS = 0;

    /* Broadcast receivers */
    @Override
    public void onReceive(Context context, Intent notifIntent) {
        // A null action would make the string switch throw, so such intents are dropped.
        if (notifIntent.getAction() == null) return;
        switch (notifIntent.getAction()) {

            case "VRGB_BUTTON_REMOTE" :

                // Same 20 ms buzz as notificationHandler.vibrate, gated by the same preference,
                // which defaults to on.
                Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.packageName), NO_FLAGS);
                boolean vibrationOn = settings.getBoolean(context.getString(R.string.vibrationOn), true);
                if (vibrationOn && vibrator != null && vibrator.hasVibrator()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build();
                        vibrator.vibrate(20, audioAttributes);
                    } else {
                        vibrator.vibrate(20);
                    }
                }

                // Each missing extra falls back to 99, and any 99 ends the handling without
                // sending.
                int rId = notifIntent.getIntExtra(context.getString(R.string.widget_extra_remoteId), 99);
                int buttonId = notifIntent.getIntExtra(context.getString(R.string.widget_extra_buttonId), 99);
                int widgetId = notifIntent.getIntExtra(context.getString(R.string.widget_extra_widgetId), 99);

                if (rId == 99 || buttonId == 99 || widgetId == 99) break;

                IrTransmitThread irThread = new IrTransmitThread(context.getApplicationContext());

                SkinRegistry.initSkins(context);
                // Without an emitter only a toast is shown and control falls to the break after
                // this block.
                if (!irThread.hasIrEmitter()) {
                    Toast.makeText(context, context.getString(R.string.notification_noIr_toast), Toast.LENGTH_SHORT).show();
                }
                else {
                    irThread.start();

                    SettingsStore remoteDb = new SettingsStore(context);
                    SettingsEntry settings2 = remoteDb.getSettings();

                    boolean purchased = remoteDb.getSettings().isPurchased();
                    long expiry = remoteDb.getSettings().expiryDate;
                    long timeNow = System.currentTimeMillis();

                    // Without a purchase, an expiry up to three days ahead still counts as an active trial
                    if (!purchased && !(expiry > timeNow && expiry - timeNow <= 259200000L)) {
                        // Outside purchase and trial the press is refused with a toast, unless
                        // installVersion is 1.
                        if (settings2.installVersion != 1) {
                            Toast.makeText(context, context.getString(R.string.notification_trialOut_toast), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

                    // The widget is redrawn at once, and WidgetUpdateTask is posted to the main
                    // looper to run 50 ms later.
                    RemoteWidget.drawWidget(context, appWidgetManager, widgetId, true);
                    new Handler(Looper.getMainLooper()).postDelayed(new WidgetUpdateTask(this, context, widgetId), 50);

                    Gson irCodeEncoder = new Gson();
                    // The widget's raw-code extra holds an IrFrame as JSON; Gson rebuilds it and
                    // the sequence built from it is queued on the thread started above.
                    IrFrame irCode = irCodeEncoder.fromJson(notifIntent.getStringExtra(context.getString(R.string.widget_extra_rawCode)), IrFrame.class);
                    Objects.toString(irCode);
                    Arrays.toString(irCode.pattern);

                    IrSequence irSequence = new IrSequence(irCode);
                    irThread.enqueue(irSequence);
                }
                break;

            case "VRGB_BUTTON_SETTINGS" :

                int mwId = notifIntent.getIntExtra(context.getString(R.string.widget_extra_widgetId), 99);

                // Without a widget id there is no widget to configure.
                if (mwId == 99) break;

                Intent settingsIntent = new Intent(context, RemoteWidgetConfigureActivity.class);
                settingsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mwId);
                // NEW_TASK is required to start an activity from a receiver's context, which is
                // not an activity.
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settingsIntent);

        }
    }
}
