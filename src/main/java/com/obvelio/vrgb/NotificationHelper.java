/*
 * Builds and posts the single ongoing notification that acts as a small remote, and keeps its slot
 * choices per remote in the SettingsStore. updateButtons writes the slots and reposts,
 * loadButtonIds reads them back, and showFirstRemote picks the remote to show when none is given.
 * buildNotification assembles the RemoteViews with one broadcast per slot. All state is static:
 * the lazily opened store, shownRemote (which updateButtons consults before falling back) and the
 * service connection flag. Every post reuses NOTIFICATION_ID, so a new post replaces the previous
 * notification rather than adding one.
 */
package com.obvelio.vrgb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;

import app.remote.RemoteEntry;
import app.remote.SettingsStore;

/**
 * The notification remote: the buttons chosen for a remote's notification slots, shown in one
 * notification. The remote_buttons column holds the six slot indices as "i,i,i,i,i,i", 99 for an
 * empty slot; an empty column means the remote has no notification.
 */
public class NotificationHelper {

    public static final int NOTIFICATION_ID = 1;
    public static final String CHANNEL_ID = "notification_remote";

    /** The slot views of notification_remote, in slot order. */
    public static final int[] slotViewIds = {R.id.notificationRemote_button_1, R.id.notificationRemote_button_2,
            R.id.notificationRemote_button_3, R.id.notificationRemote_button_4, R.id.notificationRemote_button_5,
            R.id.notificationRemote_button_6};

    public static Context context;
    public static SettingsStore remoteStore;
    /** Position of the remote the notification shows, -1 while none is shown. */
    public static int shownRemote = -1;

    /** Bound by activityMain and at boot; it follows whether notificationService is connected. */
    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            notificationService.connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            notificationService.connected = false;
        }
    };

    public static SettingsStore store(Context c) {
        // Set by activityMain and at boot; a receiver started in a fresh process opens its own.
        if (remoteStore == null) remoteStore = new SettingsStore(c.getApplicationContext());
        return remoteStore;
    }

    /**
     * Stores the slot indices of the remote and shows its notification. null clears the slots;
     * when the notification showed that remote, it moves to the first remote that still has
     * buttons, or goes.
     */
    public static void updateButtons(RemoteButtonHandler remote, int[] ids, Context c) {
        // Joins the indices with commas, so {3, 99, 5} becomes "3,99,5". With ids null the loop
        // never runs and an empty string is stored, which loadButtonIds reads as no notification.
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; ids != null && i < ids.length; i++) {
            buttons.append(i == 0 ? "" : ",").append(ids[i]);
        }
        store(c).updateRemoteColumn(remote.position, buttons.toString(), "remote_buttons");
        // shownRemote matters only when clearing: clearing another remote's slots leaves the
        // notification as it is.
        if (ids != null) {
            buildNotification(c, ids, remote, false);
        } else if (shownRemote == remote.position) {
            showFirstRemote(c);
        }
    }

    /** The stored slot indices of the remote; empty when it has no notification buttons. */
    public static int[] loadButtonIds(int remoteId, Context c) {
        RemoteEntry entry = store(c).findRemote(remoteId);
        // A remote without a row and one with an empty column both yield an empty array. A
        // malformed part makes Integer.parseInt throw NumberFormatException.
        if (entry == null || entry.buttons.isEmpty()) return new int[0];
        String[] parts = entry.buttons.split(",");
        int[] ids = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            ids[i] = Integer.parseInt(parts[i]);
        }
        return ids;
    }

    /** Shows the first remote that has notification buttons; with none, the notification goes. */
    public static Notification showFirstRemote(Context c) {
        // initSkins runs before allSkinIds is read. The search follows allSkinIds order, so the
        // earliest remote with stored slots wins.
        SkinRegistry.initSkins(c);
        for (int id : SkinRegistry.allSkinIds) {
            int[] ids = loadButtonIds(id, c);
            if (ids.length != 0) {
                // allSkinIds holds ids while getSkin takes an index, hence the indexOfSkinId
                // lookup.
                return buildNotification(c, ids, SkinRegistry.getSkin(SkinRegistry.indexOfSkinId(id)), false);
            }
        }
        // shownRemote -1 tells a later updateButtons(null) that no remote is on display.
        NotificationManagerCompat.from(c).cancel(NOTIFICATION_ID);
        shownRemote = -1;
        return null;
    }

    /** The notification channel and the parts every notification of the remote shares. */
    public static NotificationCompat.Builder builder(Context c) {
        // Notification channels exist only from API 26 (O). Creating one with an ID that already
        // exists does not add a second, so calling this before every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    c.getString(R.string.notificationChannel_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing keeps the user from swiping the notification away. Only-alert-once keeps each
        // repost, such as the blaster image toggling, from alerting again.
        return new NotificationCompat.Builder(c, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_tile)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
    }

    /**
     * Posts the notification of the remote with the buttons of the slot indices: each button
     * broadcasts "VRGB_BUTTON_REMOTE" with the remote, the button and its IR frame, the switch
     * button moves to the next remote. blasting shows the blaster image while a code is sent.
     */
    public static Notification buildNotification(Context c, int[] ids, RemoteButtonHandler remote, boolean blasting) {
        // From API 23 the PendingIntents are made immutable. FLAG_UPDATE_CURRENT replaces the
        // extras of an existing PendingIntent with the same request code, so reposting for another
        // remote updates what each slot sends.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        RemoteViews views = new RemoteViews(c.getPackageName(), R.layout.notification_remote);
        // A custom name set by renaming wins over the remote's own name.
        RemoteEntry entry = store(c).findRemote(remote.position);
        String name = entry != null && !entry.name.isEmpty() ? entry.name : remote.remoteName;
        views.setTextViewText(R.id.notificationRemote_name, name);
        Gson gson = new Gson();
        for (int i = 0; i < slotViewIds.length; i++) {
            // Empty slots and those past buttonCount (the sixth from API 31 on) are hidden.
            if (i < ids.length && i < remote.buttonCount && ids[i] != 99) {
                views.setViewVisibility(slotViewIds[i], View.VISIBLE);
                // ids[i] indexes both remote.items and remote.entries, so a stored index has to
                // stay within the remote's button list.
                remote.items.get(ids[i]).applyToRemoteViews(c, views, slotViewIds[i], 100);
                Intent intent = new Intent(c, notificationHandler.class);
                intent.setAction("VRGB_BUTTON_REMOTE");
                intent.putExtra(c.getString(R.string.notif_extra_remoteId), remote.position);
                intent.putExtra(c.getString(R.string.notif_extra_buttonId), ids[i]);
                // Gson turns entries[ids[i]] into a string extra, so the broadcast carries the
                // code itself rather than a reference to it.
                intent.putExtra(c.getString(R.string.notif_extra_rawCode), gson.toJson(remote.entries[ids[i]]));
                // One request code per slot, so the slots keep their own extras.
                views.setOnClickPendingIntent(slotViewIds[i], PendingIntent.getBroadcast(c, i, intent, flags));
            } else {
                views.setViewVisibility(slotViewIds[i], View.GONE);
            }
        }
        Intent switchIntent = new Intent(c, notificationHandler.class);
        switchIntent.setAction(c.getString(R.string.notif_action_switch));
        switchIntent.putExtra(c.getString(R.string.notif_extra_remoteId), remote.position);
        views.setOnClickPendingIntent(R.id.notificationRemote_switch,
                PendingIntent.getBroadcast(c, slotViewIds.length, switchIntent, flags));
        // INVISIBLE rather than GONE keeps the blaster image's space in the layout while it is
        // hidden.
        views.setViewVisibility(R.id.notificationRemote_blaster, blasting ? View.VISIBLE : View.INVISIBLE);

        Notification notification = builder(c)
                .setContentTitle(name)
                .setCustomContentView(views)
                .build();
        NotificationManagerCompat.from(c).notify(NOTIFICATION_ID, notification);
        // Recorded after the post so that updateButtons(null) can tell whether the cleared remote
        // is the one on screen.
        shownRemote = remote.position;
        return notification;
    }
}
