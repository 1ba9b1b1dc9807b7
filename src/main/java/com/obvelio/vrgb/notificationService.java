/*
 * Runs briefly as a foreground service to post the notification remote after boot: creation sets
 * the shared connected flag that notificationHandler checks, and each start command shows the
 * first remote, then leaves the foreground state.
 */
package com.obvelio.vrgb;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;

public class notificationService extends Service {

    /**
     * Static flags read across the process; connected is set on creation and running on a start
     * command, and neither is cleared here.
     */
    public static boolean connected = false, running = false;

    public final IBinder binder = new ServiceBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class ServiceBinder extends Binder {}

    @Override
    public void onCreate() {
        super.onCreate();
        connected = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = true;
        // Started with startForegroundService at boot, the service must call startForeground with
        // a notification: the notification remote, or a bare one when no remote has buttons.
        Notification notification = NotificationHelper.showFirstRemote(this);
        startForeground(NotificationHelper.NOTIFICATION_ID, notification != null ? notification : NotificationHelper.builder(this).build());
        // Detached, the notification remote stays for NotificationHelper to update or remove.
        ServiceCompat.stopForeground(this, notification != null ? ServiceCompat.STOP_FOREGROUND_DETACH : ServiceCompat.STOP_FOREGROUND_REMOVE);
        // After being killed the system does not recreate the service until it is started again.
        return START_NOT_STICKY;
    }

}
