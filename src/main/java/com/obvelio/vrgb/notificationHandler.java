/*
 * Handles boot and notification-button broadcasts for the notification remote. At boot it primes
 * NotificationHelper's static state, binds and starts notificationService so it can post the first
 * remote, and loads the skins. A remote-button press vibrates, checks for an IR emitter and the
 * purchase or trial state, redraws the notification and widget, then decodes the button's IR frame
 * and queues it on an IrTransmitThread. A switch press shows the next remote that has buttons.
 */
package com.obvelio.vrgb;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.remote.IrFrame;
import app.remote.IrSequence;
import app.remote.IrTransmitThread;
import app.remote.SettingsStore;
import app.remote.SettingsEntry;
import app.remote.WidgetUpdateTask;
import com.google.gson.Gson;

public class notificationHandler extends BroadcastReceiver {

    public static final int NO_FLAGS = 0;

    /**
     * Buzzes for interval milliseconds only when the saved vibration preference is on (it defaults
     * to on) and a vibrator is present; from Android Q the buzz carries notification-usage audio
     * attributes.
     */
    public final void vibrate(Context context, int interval) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.packageName), NO_FLAGS);
        boolean vibrationOn = settings.getBoolean(context.getString(R.string.vibrationOn), true);
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrationOn && vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                vibrator.vibrate(interval, audioAttributes);
            } else {
                vibrator.vibrate(interval);
            }
        }
    }

    /* Broadcast receivers */
    @Override
    public void onReceive(Context context, Intent notifIntent) {
        // A null action would make the string switch throw, so such intents are dropped.
        if (notifIntent.getAction() == null) return;
        switch (notifIntent.getAction()) {

            case Intent.ACTION_BOOT_COMPLETED:

                notifIntent.getAction();

                NotificationHelper.context = context;
                NotificationHelper.remoteStore = new SettingsStore(context);

                Intent serviceIntent = new Intent(context, notificationService.class);
                // BIND_AUTO_CREATE creates the service if needed, and its onCreate sets
                // notificationService.connected; the explicit start below, which triggers
                // onStartCommand, is skipped when that flag is already true in this process.
                context.getApplicationContext().bindService(serviceIntent, NotificationHelper.serviceConnection, Context.BIND_AUTO_CREATE);
                if (!notificationService.connected) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                }

                SkinRegistry.initSkins(context);
                break;

            case "VRGB_BUTTON_REMOTE":

                vibrate(context, 20);

                // Missing extras fall back to 99, which the check below treats as no remote or
                // button and ends the handling.
                int rId = notifIntent.getIntExtra(context.getString(R.string.notif_extra_remoteId), 99);
                int button = notifIntent.getIntExtra(context.getString(R.string.notif_extra_buttonId), 99);

                int skinIndex;
                RemoteButtonHandler tempSkin;
                IrSequence irSequence;

                SkinRegistry.initSkins(context);

                if (rId == 99 || button == 99) break;

                IrTransmitThread irThread = new IrTransmitThread(context.getApplicationContext());

                // Without an IR emitter the thread is never started and nothing is sent.
                if (!irThread.hasIrEmitter()) {
                    Toast.makeText(context, context.getString(R.string.notification_noIr_toast), Toast.LENGTH_SHORT).show();
                    break;
                }

                irThread.start();

                // The remote is used when the skin cache was not ready yet, after a LicenseChecker
                // is created, or when SkinRegistry reports changed skins; otherwise a
                // license-failure toast is shown and nothing is sent.
                boolean remotesAvailable = false;
                if (!SkinRegistry.cacheReady) {
                    new LicenseChecker(context, null);
                    remotesAvailable = true;
                }
                else if (SkinRegistry.skinsChanged) remotesAvailable = true;

                if (remotesAvailable) {

                    SettingsStore remoteDb = new SettingsStore(context);
                    SettingsEntry settings = remoteDb.getSettings();

                    boolean purchased = remoteDb.getSettings().isPurchased();
                    long expiry = remoteDb.getSettings().expiryDate;
                    long timeNow = System.currentTimeMillis();

                    // Without a purchase, an expiry up to three days ahead still counts as an active trial
                    if (!purchased && !(expiry > timeNow && expiry - timeNow <= 259200000L)) {
                        // Outside purchase and trial the press is refused with a toast, unless
                        // installVersion is 1.
                        if (settings.installVersion != 1) {
                            Toast.makeText(context, context.getString(R.string.notification_trialOut_toast), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                    SkinRegistry.initSkins(context);
                    skinIndex = SkinRegistry.indexOfSkinId(rId);

                    // indexOfSkinId gives -1 for an unknown id; then the redraw is skipped but the
                    // code is still sent.
                    if (skinIndex != -1) {
                        tempSkin = SkinRegistry.getSkin(skinIndex);
                        NotificationHelper.buildNotification(context, NotificationHelper.loadButtonIds(rId, context), tempSkin, true);
                        new Handler(Looper.getMainLooper()).postDelayed(new WidgetUpdateTask(context, rId, tempSkin), 50);
                    }

                }
                else {
                    Toast.makeText(context, context.getString(R.string.notification_LVLfail_toast), Toast.LENGTH_SHORT).show();
                    break;
                }

                Gson irCodeEncoder = new Gson();
                // The raw-code extra holds an IrFrame as JSON, which Gson rebuilds into the frame
                // queued on the transmit thread.
                IrFrame irCode = irCodeEncoder.fromJson(notifIntent.getStringExtra(context.getString(R.string.notif_extra_rawCode)), IrFrame.class);
                irSequence = new IrSequence(irCode);

                irThread.enqueue(irSequence);

                Arrays.toString(irCode.pattern);

                break;

            case "VRGB_BUTTON_SWITCH":

                if (Objects.equals(notifIntent.getAction(), context.getString(R.string.notif_action_switch))) {

                    vibrate(context, 20);

                    // The deck lists, in SkinRegistry order, the remotes with at least one button
                    // stored for the notification; only those can be switched to.
                    ArrayList<Integer> deck = new ArrayList<>();
                    SkinRegistry.initSkins(context);
                    for (int id : SkinRegistry.allSkinIds) {
                        if (NotificationHelper.loadButtonIds(id, context).length != 0)
                            deck.add(id);
                    }

                    int sId = notifIntent.getIntExtra(context.getString(R.string.notif_extra_remoteId), 99);
                    // With one or no usable remote there is nothing to switch to, so the
                    // notification stays as it is.
                    if (deck.size() > 1) {

                        SkinRegistry.initSkins(context);

                        // The index wraps: with deck [3, 5, 8] and sId 8, indexOf gives 2, plus
                        // one is 3, equal to the size, so remote 3 is picked; an sId not in the
                        // deck gives -1 + 1 = 0, the first remote too.
                        int nextId = deck.indexOf(sId) + 1;
                        nextId = nextId == deck.size() ? 0 : nextId;

                        RemoteButtonHandler nextSkin = SkinRegistry.getSkin(SkinRegistry.indexOfSkinId(deck.get(nextId)));
                        NotificationHelper.buildNotification(context, NotificationHelper.loadButtonIds(nextSkin.position, context), nextSkin, false);
                    }
                }
        }
    }

}
