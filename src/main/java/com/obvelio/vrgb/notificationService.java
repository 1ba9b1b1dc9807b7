package com.obvelio.vrgb;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class notificationService extends Service {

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

}
