/*
 * Handles taps on the widget layout configuration screen, with kind choosing the action: 0 empties
 * a grid slot, 1 moves on to size selection, and any other value saves the layout and closes the
 * activity with RESULT_OK. All layout state lives in the hosting RemoteWidgetConfigureActivity's
 * widgetLayout. Clearing a slot edits it in place, and saving serializes it into the widget
 * preferences and then redraws the widget.
 */
package app.remote;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.navigation.fragment.NavHostFragment;

import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteWidget;
import com.obvelio.vrgb.RemoteWidgetConfigureActivity;
import com.obvelio.vrgb.RemoteWidgetConfigureFragmentLayout;
import com.obvelio.vrgb.SquareRelativeLayout;

import java.util.Objects;

public final class WidgetSlotClickListener implements View.OnClickListener {
    public final int kind;
    public final RemoteWidgetConfigureFragmentLayout fragment;

    public WidgetSlotClickListener(RemoteWidgetConfigureFragmentLayout fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0:
            // Clear the slot
            if (fragment.getActivity() != null) {
                // The clicked view sits in a SquareRelativeLayout inside a TableRow inside a
                // TableLayout. The view is hidden and loses its touch listener, and the cell's
                // first child, an ImageView, loses its image.
                view.setVisibility(View.INVISIBLE);
                view.setOnTouchListener(null);
                ((ImageView)((SquareRelativeLayout)view.getParent()).getChildAt(0)).setImageDrawable(null);
                // The column is the cell's index in its row, and the row is the row's index in the
                // table. gridKey combines the two into the key used in both collections below.
                int column = ((TableRow)view.getParent().getParent()).indexOfChild(((SquareRelativeLayout)view.getParent()));
                int row = ((TableLayout)view.getParent().getParent().getParent()).indexOfChild((TableRow)view.getParent().getParent());
                RemoteWidgetConfigureActivity.WidgetLayout widgetData = ((RemoteWidgetConfigureActivity)fragment.getActivity()).widgetLayout;
                // Boxing with Integer.valueOf forces the remove(Object) overload, so the entry is
                // removed by its key value and not by position.
                widgetData.pages.remove(Integer.valueOf(RemoteWidgetConfigureActivity.WidgetLayout.gridKey(column, row)));
                widgetData.buttons.remove(Integer.valueOf(RemoteWidgetConfigureActivity.WidgetLayout.gridKey(column, row)));
            }
            break;
        case 1:
            // Go to size selection
            NavHostFragment.findNavController(fragment).navigate(R.id.layout2size);
            break;
        default:
            // Save & exit
            if (!fragment.requireActivity().isFinishing()) {
                RemoteWidgetConfigureActivity activity = ((RemoteWidgetConfigureActivity)fragment.requireActivity());
                // Serialized form is re-parsed; the results are unused
                Objects.toString(activity.widgetLayout);
                final String layout = RemoteWidgetConfigureActivity.WidgetLayout.serialize(activity.widgetLayout);
                Objects.toString(RemoteWidgetConfigureActivity.WidgetLayout.parse(layout));
                RemoteWidgetConfigureActivity.WidgetLayout.parse(layout).getMaxColumn();
                RemoteWidgetConfigureActivity.WidgetLayout.parse(layout).getMaxRow();
                final int appWidgetId = activity.appWidgetId;
                // Store the layout in the preferences
                final RemoteWidgetConfigureActivity.WidgetLayout widgetLayout = activity.widgetLayout;
                // Each widget gets its own entry, keyed by "appwidget_" plus its id (id 42 gives
                // appwidget_42), in a private preferences file named after RemoteWidget.
                final SharedPreferences.Editor settings = activity.getSharedPreferences("com.obvelio.vrgb.RemoteWidget", Activity.MODE_PRIVATE).edit();
                settings.putString("appwidget_" + appWidgetId, RemoteWidgetConfigureActivity.WidgetLayout.serialize(widgetLayout));
                settings.apply();
                // apply() updates the in-memory preferences at once, so any read of them during
                // this redraw already sees the new layout.
                RemoteWidget.drawWidget(activity, AppWidgetManager.getInstance(activity),
                    activity.appWidgetId, false);
                // Pass back the original appWidgetId
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
                // A widget configuration activity must return RESULT_OK with EXTRA_APPWIDGET_ID
                // for the launcher to keep the new widget.
                activity.setResult(Activity.RESULT_OK, resultValue);
                activity.finish();
            }
        }
    }
}
