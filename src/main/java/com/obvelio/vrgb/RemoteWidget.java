/*
 * Home screen widget showing a grid of up to six rows by five remote buttons. drawWidget reads the
 * widget's saved layout, looks up each cell's skin and item in SkinRegistry, draws the item icon
 * and attaches a broadcast to widgetHandler carrying the widget, remote and button ids plus the
 * button's code as JSON. Unused cells are hidden or collapsed, a settings button is wired, and the
 * finished views are pushed to AppWidgetManager. onUpdate redraws each widget and onDeleted drops
 * its saved entry.
 */
package com.obvelio.vrgb;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import app.remote.TileIcon;

public class RemoteWidget extends AppWidgetProvider {
    /**
     * Rows of the grid, five columns each; the three tables must keep the same shape because
     * drawWidget indexes them with the same x and y.
     */
    public static final int[][] buttonViewIds =
            {
                    {R.id.widgetButtonView_11, R.id.widgetButtonView_12, R.id.widgetButtonView_13, R.id.widgetButtonView_14, R.id.widgetButtonView_15},
                    {R.id.widgetButtonView_21, R.id.widgetButtonView_22, R.id.widgetButtonView_23, R.id.widgetButtonView_24, R.id.widgetButtonView_25},
                    {R.id.widgetButtonView_31, R.id.widgetButtonView_32, R.id.widgetButtonView_33, R.id.widgetButtonView_34, R.id.widgetButtonView_35},
                    {R.id.widgetButtonView_41, R.id.widgetButtonView_42, R.id.widgetButtonView_43, R.id.widgetButtonView_44, R.id.widgetButtonView_45},
                    {R.id.widgetButtonView_51, R.id.widgetButtonView_52, R.id.widgetButtonView_53, R.id.widgetButtonView_54, R.id.widgetButtonView_55},
                    {R.id.widgetButtonView_61, R.id.widgetButtonView_62, R.id.widgetButtonView_63, R.id.widgetButtonView_64, R.id.widgetButtonView_65}
            };

    /**
     * Shadow views receive the click intents and are hidden for empty cells.
     */
    public static final int[][] buttonShadowIds =
            {
                    {R.id.widgetButtonShadow_11, R.id.widgetButtonShadow_12, R.id.widgetButtonShadow_13, R.id.widgetButtonShadow_14, R.id.widgetButtonShadow_15},
                    {R.id.widgetButtonShadow_21, R.id.widgetButtonShadow_22, R.id.widgetButtonShadow_23, R.id.widgetButtonShadow_24, R.id.widgetButtonShadow_25},
                    {R.id.widgetButtonShadow_31, R.id.widgetButtonShadow_32, R.id.widgetButtonShadow_33, R.id.widgetButtonShadow_34, R.id.widgetButtonShadow_35},
                    {R.id.widgetButtonShadow_41, R.id.widgetButtonShadow_42, R.id.widgetButtonShadow_43, R.id.widgetButtonShadow_44, R.id.widgetButtonShadow_45},
                    {R.id.widgetButtonShadow_51, R.id.widgetButtonShadow_52, R.id.widgetButtonShadow_53, R.id.widgetButtonShadow_54, R.id.widgetButtonShadow_55},
                    {R.id.widgetButtonShadow_61, R.id.widgetButtonShadow_62, R.id.widgetButtonShadow_63, R.id.widgetButtonShadow_64, R.id.widgetButtonShadow_65}
            };

    /**
     * Relative views wrap each cell; setting one to GONE removes the whole cell from the layout.
     */
    public static final int[][] buttonRelativeIds =
            {
                    {R.id.widgetButtonRelative_11, R.id.widgetButtonRelative_12, R.id.widgetButtonRelative_13, R.id.widgetButtonRelative_14, R.id.widgetButtonRelative_15},
                    {R.id.widgetButtonRelative_21, R.id.widgetButtonRelative_22, R.id.widgetButtonRelative_23, R.id.widgetButtonRelative_24, R.id.widgetButtonRelative_25},
                    {R.id.widgetButtonRelative_31, R.id.widgetButtonRelative_32, R.id.widgetButtonRelative_33, R.id.widgetButtonRelative_34, R.id.widgetButtonRelative_35},
                    {R.id.widgetButtonRelative_41, R.id.widgetButtonRelative_42, R.id.widgetButtonRelative_43, R.id.widgetButtonRelative_44, R.id.widgetButtonRelative_45},
                    {R.id.widgetButtonRelative_51, R.id.widgetButtonRelative_52, R.id.widgetButtonRelative_53, R.id.widgetButtonRelative_54, R.id.widgetButtonRelative_55},
                    {R.id.widgetButtonRelative_61, R.id.widgetButtonRelative_62, R.id.widgetButtonRelative_63, R.id.widgetButtonRelative_64, R.id.widgetButtonRelative_65}
            };



   public static void  drawWidget(Context c, AppWidgetManager manager, int id, boolean isServiceRunning){
        RemoteViews views = new RemoteViews(c.getPackageName(), R.layout.remote_widget);

        views.setViewVisibility(R.id.widget_parentView, View.VISIBLE);
        // Layout saved for this widget id; its pages and buttons maps are keyed by gridKey.
        RemoteWidgetConfigureActivity.WidgetLayout l = RemoteWidgetConfigureActivity.loadConfig(c,id);
        // Counts come from the highest used indices: max column 2 and max row 1 give an area 3
        // columns wide and 2 rows high.
        int maxX = l.getMaxColumn()+1, maxY = l.getMaxRow()+1;
        int buttonId, moduleId;
        // Skins must be initialised before indexOfSkinId and getSkin are used in the loop.
        SkinRegistry.initSkins(c);
        // x walks rows and y walks columns, yet gridKey takes y first, so the key is built from
        // column then row.
        for(int x = 0; x < buttonViewIds.length; x++){
            for (int y = 0; y < buttonViewIds[x].length; y++) {
                // Every cell is first made visible with its image cleared, so its final state
                // comes only from the branches below.
                views.setViewVisibility(buttonRelativeIds[x][y],View.VISIBLE);
                views.setViewVisibility(buttonShadowIds[x][y],View.VISIBLE);
                views.setImageViewUri(buttonViewIds[x][y], null);
                int idx = RemoteWidgetConfigureActivity.WidgetLayout.gridKey(y,x);
            // A cell is drawn only when both a page and a button are stored under its key.
            if(l.pages.containsKey(idx) && l.buttons.containsKey(idx)){
                moduleId = l.pages.get(idx);
                    buttonId = l.buttons.get(idx);
                int moduleIndex = SkinRegistry.indexOfSkinId(moduleId);
                // A skin id missing from the registry gives -1; the cell then keeps its space but
                // its shadow is hidden.
                if(moduleIndex!=-1) {
                   RemoteButtonHandler remote = SkinRegistry.getSkin(moduleIndex);

                // The same buttonId indexes both items, drawn as a TileIcon at size 200, and
                // entries, sent as JSON in the click intent.
                TileIcon button = (TileIcon) remote.items.get(buttonId);
                button.applyToRemoteViews(c, views, buttonViewIds[x][y],200);

                Intent intentClick = new Intent(c, widgetHandler.class);
                    intentClick.setAction("VRGB_BUTTON_REMOTE");
                    intentClick.putExtra(c.getString(R.string.widget_extra_widgetId), id);
                    intentClick.putExtra(c.getString(R.string.widget_extra_remoteId), moduleId);
                    intentClick.putExtra(c.getString(R.string.widget_extra_buttonId), buttonId);
                    intentClick.putExtra(c.getString(R.string.widget_extra_rawCode), new Gson().toJson(remote.entries[buttonId]));
                // The request code is the id followed by idx as two digits (idx is below 100),
                // e.g. id 7 and idx 3 give 703. Distinct codes stop FLAG_UPDATE_CURRENT from
                // merging the intents of different cells.
                PendingIntent pendingIntentClick = PendingIntent.getBroadcast(c, id * 100 + idx,
                        intentClick, (Build.VERSION.SDK_INT >= 29) ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT);
                // The click goes on the shadow view, not on the image.
                views.setOnClickPendingIntent(buttonShadowIds[x][y], pendingIntentClick);
                }
                else {
                    views.setViewVisibility(buttonShadowIds[x][y], View.INVISIBLE);
                }
            }else{

                // With an area 3 wide and 2 high, the cell at row 1, column 2 keeps its space with
                // a hidden shadow, while any cell in row 2 or column 3 collapses.
                if(x < maxY && y < maxX) // empty cell inside the configured grid
                    views.setViewVisibility(buttonShadowIds[x][y], View.INVISIBLE);
                else // cell outside the configured grid
                    views.setViewVisibility(buttonRelativeIds[x][y], View.GONE);

            }
            }
        }




        Intent intentSettings = new Intent(c, widgetHandler.class);
        intentSettings.setAction("VRGB_BUTTON_SETTINGS");
        intentSettings.putExtra(c.getString(R.string.widget_extra_widgetId), id);
        // The settings request code appends 12345 to the id as text, so id 7 gives 712345.
        PendingIntent pendingIntentSettings = PendingIntent.getBroadcast(c, Integer.parseInt(id + String.valueOf(12345)),
                intentSettings, (Build.VERSION.SDK_INT >= 29) ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT );
        views.setOnClickPendingIntent(R.id.widgetButton_settings, pendingIntentSettings);


        // onUpdate passes false, so redraws started from it hide the blaster view.
        if(isServiceRunning)
        views.setViewVisibility(R.id.widget_blasterView,View.VISIBLE);
        else
            views.setViewVisibility(R.id.widget_blasterView,View.INVISIBLE);

        // The top-left cell is forced visible and its image reuses the settings intent, so tapping
        // it opens settings.
        if(l.getMaxColumn() == 0 && l.getMaxRow() == 0 && !l.pages.containsKey(0)) { // show no config available
            views.setViewVisibility(buttonRelativeIds[0][0],View.VISIBLE);
            views.setViewVisibility(buttonViewIds[0][0],View.VISIBLE);
            views.setOnClickPendingIntent(buttonViewIds[0][0], pendingIntentSettings);
        }
        // Nothing shows on the widget until this update is sent.
        manager.updateAppWidget(id, views);
    }


    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            int version = RemoteWidgetConfigureActivity.DEFAULT_VALUE;
            // Each deleted widget loses its appwidget_ entry in this preferences file; apply saves
            // in the background.
            SharedPreferences.Editor prefs = context.getSharedPreferences("com.obvelio.vrgb.RemoteWidget", 0).edit();
            prefs.remove("appwidget_" + id);
            prefs.apply();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each widget id is redrawn on its own with the service flag off.
        for (int id : appWidgetIds) {
            drawWidget(context, appWidgetManager, id, false);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

}
