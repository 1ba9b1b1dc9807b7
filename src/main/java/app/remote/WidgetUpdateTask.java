/*
 * A Runnable that refreshes one widget-related surface for a given widget id. Kind 0 rebuilds the
 * notification from the button ids loaded for widgetId and passes the RemoteButtonHandler along.
 * Kind 1 redraws the home-screen widget through AppWidgetManager. The constructor used fixes kind,
 * and run casts target back to a RemoteButtonHandler only in the first case.
 */
package app.remote;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.obvelio.vrgb.NotificationHelper;
import com.obvelio.vrgb.RemoteButtonHandler;
import com.obvelio.vrgb.RemoteWidget;
import com.obvelio.vrgb.widgetHandler;

public final class WidgetUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Context context;
    /**
     * For kind 0 it selects the stored button ids passed to loadButtonIds; for kind 1 it is the
     * widget to redraw.
     */
    public final int widgetId;

    public WidgetUpdateTask(Context context, int widgetId, RemoteButtonHandler target) {
        kind = 0;
        this.context = context;
        this.widgetId = widgetId;
        this.target = target;
    }

    public WidgetUpdateTask(widgetHandler target, Context context, int widgetId) {
        kind = 1;
        this.target = target;
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0:
            NotificationHelper.buildNotification(context, NotificationHelper.loadButtonIds(widgetId, context), (RemoteButtonHandler)target, false);
            break;
        default:
            RemoteWidget.drawWidget(context, AppWidgetManager.getInstance(context), widgetId, false);
            break;
        }
    }
}
