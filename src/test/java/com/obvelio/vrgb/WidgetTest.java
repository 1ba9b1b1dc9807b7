/*
 * Exercises the home-screen widget through Robolectric shadows: the configure activity's size and
 * layout pages, the layout stored per widget id, RemoteWidget's drawing, cell taps reaching
 * widgetHandler, and the infrared frames recorded by ShadowConsumerIrManager. Every test starts
 * from AppProcess.fresh(). Tests that need remotes first mark the intro done and start the trial
 * through activityMain. Layouts live in the preferences file com.obvelio.vrgb.RemoteWidget under
 * appwidget_<id>, as a page map and a button map joined by '/', both keyed by gridKey. Frames can
 * arrive after a tap returns, so the tests poll for them.
 */
package com.obvelio.vrgb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.service.quicksettings.Tile;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.pageindicator.PageIndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;


import stubs.infrared.ShadowConsumerIrManager;

/**
 * Home-screen widget, app shortcut and quick-settings tile: configuration, the stored
 * layout, the drawn widget and its cells fired at widgetHandler and the infrared stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Application context and its AppWidgetManager, whose shadow creates widgets and serves their
     * inflated views.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(context);

    @Before
    public void freshRegistry() {
        AppProcess.fresh();
    }

    /**
     * Stored widget layouts; each key is appwidget_ followed by the widget id.
     */
    private SharedPreferences layouts() {
        return context.getSharedPreferences("com.obvelio.vrgb.RemoteWidget", Context.MODE_PRIVATE);
    }

    /**
     * Cell (column, row) of a TableLayout, both counted from 0: rows are the table's children and
     * cells are the row's children. A row index past the end makes getChildAt return null, which
     * then throws.
     */
    private static View cell(View table, int column, int row) {
        return ((TableRow) ((TableLayout) table).getChildAt(row)).getChildAt(column);
    }

    /**
     * Builds the ACTION_DROP event the layout page handles: a plain-text clip whose label and only
     * item are the button index as text, so drop(5) carries "5".
     */
    private static DragEvent drop(int button) {
        ClipData clip = new ClipData(String.valueOf(button), new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN},
                new ClipData.Item(String.valueOf(button)));
        return DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipDescription(clip.getDescription()).setClipData(clip).build();
    }

    /**
     * The layout page is the navigation host's current primary fragment, so call this only after
     * Next has moved there.
     */
    private static RemoteWidgetConfigureFragmentLayout layoutPage(RemoteWidgetConfigureActivity config) {
        NavHostFragment host = (NavHostFragment) config.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_widget);
        return (RemoteWidgetConfigureFragmentLayout) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Polls up to 200 rounds of 10 ms idling plus a 10 ms sleep, stopping early once enough frames
     * are in. It then requires exactly count frames, so an extra frame fails just as a missing one
     * does.
     */
    private static void awaitTransmissions(int count) throws InterruptedException {
        for (int i = 0; i < 200 && ShadowConsumerIrManager.transmissions.size() < count; i++) {
            AppProcess.idle(10);
            Thread.sleep(10);
        }
        assertEquals(count, ShadowConsumerIrManager.transmissions.size());
    }

    @Test
    public void configuredWidgetStoresItsLayoutAndItsCellsSendTheirFrames() throws Exception {
        // The app has run once (it stores the settings row) and the trial is started as the app does.
        context.getSharedPreferences(context.getString(R.string.packageName), Context.MODE_PRIVATE).edit()
                .putInt(context.getString(R.string.introScreenStatus), 1).commit();
        AppProcess.startTrial(Robolectric.buildActivity(activityMain.class).setup().get());

        int id = shadowOf(widgets).createWidget(RemoteWidget.class, R.layout.remote_widget);
        // Nothing stored yet: the first cell opens the configuration.
        shadowOf(widgets).getViewFor(id).findViewById(R.id.widgetButtonView_11).performClick();
        AppProcess.idle(100);
        // getNextStartedActivity pops the queued intent, so the later check at the settings cell
        // sees only the newer start.
        Intent configure = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RemoteWidgetConfigureActivity.class.getName(), configure.getComponent().getClassName());
        // The default of 0 is returned when the extra is missing, which would not match the
        // created id.
        assertEquals(id, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        ActivityController<RemoteWidgetConfigureActivity> controller =
                Robolectric.buildActivity(RemoteWidgetConfigureActivity.class, configure).setup();
        RemoteWidgetConfigureActivity config = controller.get();
        // Idling lets the navigation host lay out its first page; the tile width read below comes
        // from that layout.
        AppProcess.idle(500);
        // Size page: the tile in column 2 of row 1 makes the widget 2 x 1.
        View tile = cell(config.findViewById(R.id.widgetSetupSize_table), 1, 0);
        tile.performClick();
        AppProcess.idle(500);
        assertEquals("2 x 1", ((TextView) config.findViewById(R.id.widgetSetupSize_sizeText)).getText().toString());
        float margin = config.getResources().getDimension(R.dimen.widgetSetup_sizeTiles_margin);
        // The frame is two tiles wide, each tile plus its margin on both sides: a 100 px tile with
        // 8 px margins gives round(2 × (16 + 100)) = 232 px.
        assertEquals(Math.round(2 * (2 * margin + tile.getWidth())), config.findViewById(R.id.widgetSetupSize_frame).getLayoutParams().width);
        config.findViewById(R.id.button_next).performClick();
        AppProcess.idle(500);

        // Layout page: a pager of the favourite remotes with one dot each.
        ViewPager pager = config.findViewById(R.id.widget_view_pager);
        // One dot per visible skin, since the indicator counts the pages of the pager's adapter.
        assertEquals(SkinRegistry.visibleSkins.size(), ((PageIndicatorView) config.findViewById(R.id.widget_dots_indicator)).getCount());
        RemoteWidgetConfigureFragmentLayout page = layoutPage(config);
        View grid = config.findViewById(R.id.widgetSetupLayout_table);
        // Pager pages 0 and 1 show these two remotes; their positions are what the stored page map
        // must hold.
        RemoteButtonHandler first = SkinRegistry.getVisibleSkin(0), second = SkinRegistry.getVisibleSkin(1);
        // Dropping button 2 on cell (0,0) while page 0 is shown assigns the first remote's button
        // 2 to key 0.
        page.onDrag(cell(grid, 0, 0), drop(2));
        // Moving to page 1 makes the next drops use the second remote.
        pager.setCurrentItem(1);
        AppProcess.idle(500);
        // Cell (1,0), key 10, gets button 3 of the second remote; it is cleared and refilled with
        // 5 below.
        page.onDrag(cell(grid, 1, 0), drop(3));
        // Tapping a filled cell clears it; the button dropped again fills it.
        ((ViewGroup) cell(grid, 1, 0)).getChildAt(1).performClick();
        assertNull(((ImageView) ((ViewGroup) cell(grid, 1, 0)).getChildAt(0)).getDrawable());
        page.onDrag(cell(grid, 1, 0), drop(5));
        assertNotNull(((ImageView) ((ViewGroup) cell(grid, 1, 0)).getChildAt(0)).getDrawable());

        // Previous returns to the size page; finish stores the layout, draws the widget, returns OK.
        config.findViewById(R.id.button_previous).performClick();
        AppProcess.idle(500);
        config.findViewById(R.id.button_next).performClick();
        AppProcess.idle(500);
        // Finish stores the layout and sets RESULT_OK with EXTRA_APPWIDGET_ID, which Android
        // requires of a widget configuration activity before it keeps the widget.
        config.findViewById(R.id.button_finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        RemoteWidgetConfigureActivity.WidgetLayout stored = RemoteWidgetConfigureActivity.loadConfig(context, id);
        // Key 0 is (0,0) from the first drop. Key 10 is (1,0), which kept the second page's remote
        // and the refilled button 5 rather than 3.
        assertEquals(Integer.valueOf(first.position), stored.pages.get(0));
        assertEquals(Integer.valueOf(2), stored.buttons.get(0));
        assertEquals(Integer.valueOf(second.position), stored.pages.get(10));
        assertEquals(Integer.valueOf(5), stored.buttons.get(10));

        // Reopened, the configuration shows the stored size and cells.
        RemoteWidgetConfigureActivity again = Robolectric.buildActivity(RemoteWidgetConfigureActivity.class, configure).setup().get();
        AppProcess.idle(500);
        // Column 1 and row 0 are the largest column and row among the stored keys 0 and 10, which
        // is the 2 x 1 size chosen earlier.
        assertEquals(1, again.column);
        assertEquals(0, again.row);
        again.findViewById(R.id.button_next).performClick();
        AppProcess.idle(500);
        assertNotNull(((ImageView) ((ViewGroup) cell(again.findViewById(R.id.widgetSetupLayout_table), 1, 0)).getChildAt(0)).getDrawable());

        // The widget draws both cells, hides the cells outside the 2 x 1 grid, and each cell sends its frame.
        View widget = shadowOf(widgets).getViewFor(id);
        // Widget view ids end in row+1 then column+1: _11 is key 0 and _12 is key 10.
        assertNotNull(((ImageView) widget.findViewById(R.id.widgetButtonView_11)).getDrawable());
        assertNotNull(((ImageView) widget.findViewById(R.id.widgetButtonView_12)).getDrawable());
        assertEquals(View.GONE, widget.findViewById(R.id.widgetButtonRelative_13).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widgetButtonRelative_21).getVisibility());
        // Cells are tapped through their Shadow overlay; each tap must add exactly one frame
        // before the next tap.
        widget.findViewById(R.id.widgetButtonShadow_11).performClick();
        awaitTransmissions(1);
        widget.findViewById(R.id.widgetButtonShadow_12).performClick();
        awaitTransmissions(2);
        // Frames come in tap order: the first remote's entry 2, then the second remote's entry 5.
        assertArrayEquals(first.entries[2].pattern, ShadowConsumerIrManager.transmissions.get(0).pattern);
        assertArrayEquals(second.entries[5].pattern, ShadowConsumerIrManager.transmissions.get(1).pattern);

        // The settings cell opens the configuration of this widget.
        shadowOf(widgets).getViewFor(id).findViewById(R.id.widgetButton_settings).performClick();
        AppProcess.idle(100);
        assertEquals(id, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void cellsOfWidgetsWhoseIdAndKeyDigitsJoinAlikeSendTheirOwnFrames() throws Exception {
        // Here the intro state comes from AppProcess.freshAfterIntro rather than a hand-written
        // preference.
        AppProcess.freshAfterIntro();
        AppProcess.startTrial(Robolectric.buildActivity(activityMain.class).setup().get());
        // createWidgets hands out ids from 1 upward; the two asserts pin that down, so widgets 1
        // and 12 both exist.
        int[] ids = shadowOf(widgets).createWidgets(RemoteWidget.class, R.layout.remote_widget, 12);
        assertEquals(1, ids[0]);
        assertEquals(12, ids[11]);
        // Widget 1's key 23 (column 2, row 3) and widget 12's key 3 (column 0, row 3) both join to 123.
        RemoteButtonHandler first = SkinRegistry.getVisibleSkin(0), second = SkinRegistry.getVisibleSkin(1);
        layouts().edit().putString("appwidget_1", "{23=" + first.position + "}/{23=2}")
                .putString("appwidget_12", "{3=" + second.position + "}/{3=5}").commit();
        RemoteWidget.drawWidget(context, widgets, 1, false);
        RemoteWidget.drawWidget(context, widgets, 12, false);
        // Shadow_43 is row 3, column 2 of widget 1. The frame must be widget 1's entry 2, so the
        // id and the key have to be kept apart: "1" + "23" and "12" + "3" both read 123.
        shadowOf(widgets).getViewFor(1).findViewById(R.id.widgetButtonShadow_43).performClick();
        awaitTransmissions(1);
        assertArrayEquals(first.entries[2].pattern, ShadowConsumerIrManager.transmissions.get(0).pattern);
    }

    @Test
    public void widgetLayoutKeysAndText() {
        RemoteWidgetConfigureActivity.WidgetLayout layout = new RemoteWidgetConfigureActivity.WidgetLayout();
        // gridKey is column × 10 + row: (2,1) gives 21 and (0,3) gives 3.
        assertEquals(21, RemoteWidgetConfigureActivity.WidgetLayout.gridKey(2, 1));
        assertEquals(3, RemoteWidgetConfigureActivity.WidgetLayout.gridKey(0, 3));
        layout.pages.put(21, 4);
        layout.buttons.put(21, 7);
        layout.pages.put(3, 1);
        layout.buttons.put(3, 0);
        // Key 40 is column 4, row 0, so the maxima below come from different keys: column 4 from
        // 40 and row 3 from 3.
        layout.pages.put(40, 8);
        layout.buttons.put(40, 12);
        RemoteWidgetConfigureActivity.WidgetLayout back =
                RemoteWidgetConfigureActivity.WidgetLayout.parse(RemoteWidgetConfigureActivity.WidgetLayout.serialize(layout));
        assertEquals(layout.pages, back.pages);
        assertEquals(layout.buttons, back.buttons);
        assertEquals(4, back.getMaxColumn());
        assertEquals(3, back.getMaxRow());

        // An empty layout also survives serialize and parse, and its maxima are 0.
        RemoteWidgetConfigureActivity.WidgetLayout empty = RemoteWidgetConfigureActivity.WidgetLayout.parse(
                RemoteWidgetConfigureActivity.WidgetLayout.serialize(new RemoteWidgetConfigureActivity.WidgetLayout()));
        assertTrue(empty.pages.isEmpty() && empty.buttons.isEmpty());
        assertEquals(0, empty.getMaxColumn());
        assertEquals(0, empty.getMaxRow());
        // A single map with no second half parses to null rather than to a half-filled layout.
        assertNull(RemoteWidgetConfigureActivity.WidgetLayout.parse("{1=2}"));
    }

    @Test
    public void missingIdSendsNothingNoEmitterToastsAndDeletingKeepsTheOtherLayout() throws Exception {
        // This test skips activityMain, so SkinRegistry is filled directly.
        SkinRegistry.initSkins(context);
        RemoteButtonHandler remote = SkinRegistry.getSkin(0);
        // A press as the widget sends it: the remote's position, the button index and the entry as
        // Gson JSON. Each broadcast below adds only a widget id.
        Intent press = new Intent(context, widgetHandler.class).setAction("VRGB_BUTTON_REMOTE")
                .putExtra(context.getString(R.string.widget_extra_remoteId), remote.position)
                .putExtra(context.getString(R.string.widget_extra_buttonId), 0)
                .putExtra(context.getString(R.string.widget_extra_rawCode), new com.google.gson.Gson().toJson(remote.entries[0]));
        // Widget 99 has no stored layout, and its press must end without a toast.
        context.sendBroadcast(new Intent(press).putExtra(context.getString(R.string.widget_extra_widgetId), 99));
        AppProcess.idle(100);
        assertNull(ShadowToast.getLatestToast());

        // With the stub reporting no emitter, widget 7's press must show the no-IR toast.
        ShadowConsumerIrManager.hasEmitter = false;
        context.sendBroadcast(new Intent(press).putExtra(context.getString(R.string.widget_extra_widgetId), 7));
        AppProcess.idle(100);
        assertEquals(context.getString(R.string.notification_noIr_toast), ShadowToast.getTextOfLatestToast());
        // The sleep gives any asynchronous send time to show up before the test checks that none
        // came.
        Thread.sleep(100);
        assertTrue(ShadowConsumerIrManager.transmissions.isEmpty());

        // Two stored layouts, so the deletion below can be shown to touch only appwidget_7.
        layouts().edit().putString("appwidget_7", "{0=1}/{0=2}").putString("appwidget_8", "{0=2}/{0=3}").commit();
        // AppWidgetProvider turns a deleted broadcast carrying a single EXTRA_APPWIDGET_ID into
        // onDeleted for that id.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(context, RemoteWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        AppProcess.idle(100);
        assertNull(layouts().getString("appwidget_7", null));
        assertEquals("{0=2}/{0=3}", layouts().getString("appwidget_8", null));
    }

    @Test
    public void shortcutRequestsAWidgetAndTheTileOpensTheApp() {
        // With pinning reported as supported, activityShortcutHandler is expected to handle the
        // request and finish at once.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        activityShortcutHandler shortcut = Robolectric.buildActivity(activityShortcutHandler.class,
                new Intent("shortcut_add_widget")).setup().get();
        assertTrue(shortcut.isFinishing());

        // Only create() is run; onStartListening is then called by hand, as the system does when
        // the tile comes into view.
        QuickSettingsTile tile = Robolectric.buildService(QuickSettingsTile.class).create().get();
        tile.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        // Tapping the tile must start activityMain.
        tile.onClick();
        assertEquals(activityMain.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
