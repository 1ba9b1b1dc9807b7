/*
 * Runs as an activity with no UI for a launcher shortcut. For the "shortcut_add_widget" action on
 * API 26 and up, it asks the launcher to pin a RemoteWidget, then finishes at once. When the
 * widget is pinned, a broadcast PendingIntent aimed at RemoteWidget is sent. A launcher that
 * cannot pin widgets leaves no visible effect.
 */
package com.obvelio.vrgb;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class activityShortcutHandler extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String intentAction = this.getIntent().getAction();
        // Only this action is handled, and only on API 26 and up; the activity finishes either way.
        if (intentAction != null && intentAction.equals("shortcut_add_widget")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager appWidgetManager = this.getSystemService(AppWidgetManager.class);
                ComponentName componentName = new ComponentName(this, RemoteWidget.class);
                Bundle diff = new Bundle();
                diff.putBoolean("inAppWidget", true);

                // Pinning depends on the current launcher. When it is unsupported, nothing is
                // requested and the activity simply finishes.
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    Intent pinIntent = new Intent(this, RemoteWidget.class);
                    // API 31 and up require a mutability flag on a PendingIntent. The launcher
                    // sends this broadcast after the widget is pinned.
                    PendingIntent widgetPinnedIntent = PendingIntent.getBroadcast(this, 0, pinIntent, PendingIntent.FLAG_IMMUTABLE);
                    appWidgetManager.requestPinAppWidget(componentName, null, widgetPinnedIntent);
                }
            }
        }
        this.finish();
    }
}
