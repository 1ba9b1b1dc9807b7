/*
 * Lets the user place remote buttons into the widget grid by drag and drop. The view posts two
 * WidgetSetupTask jobs to set up the pager and the slots. A drop on a grid cell reads the button
 * index from the drag label, draws that button's icon in the cell, and records the current page
 * position and button index in the activity's WidgetLayout under the cell's gridKey.
 */
package com.obvelio.vrgb;

import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pageindicator.PageIndicatorView;

import java.util.Objects;

import app.remote.RemoteWidgetFragment;
import app.remote.TileIcon;
import app.remote.WidgetSetupTask;
import app.remote.WidgetSlotClickListener;

public class RemoteWidgetConfigureFragmentLayout extends Fragment implements View.OnDragListener {
    public static final int DEFAULT_VALUE = 0;
    public ViewPager pager;
    public PageIndicatorView pageIndicator;
    /**
     * One shared listener is attached to every filled cell's second child when a drop lands.
     */
    public View.OnClickListener clickListener = new WidgetSlotClickListener(this, 0);

    public RemoteWidgetConfigureFragmentLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_widget_layout, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.button_previous)
                .setOnClickListener(new WidgetSlotClickListener(this, 1));
        rootView.findViewById(R.id.button_finish)
                .setOnClickListener(new WidgetSlotClickListener(this, 2));

        // Posted work runs on the UI thread after the current message, in posting order, so the
        // pager task runs before the slot task.
        WidgetSetupTask initPager = new WidgetSetupTask(this, rootView, 0);
        rootView.post(initPager);

        WidgetSetupTask initSlots = new WidgetSetupTask(this, rootView, 1);
        rootView.post(initSlots);
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // 3 is DragEvent.ACTION_DROP
        if (event.getAction() == 3 && this.getActivity() != null) {
            // The drag's clip label carries the source button's index as decimal text.
            int buttonIndex = Integer.parseInt(event.getClipDescription().getLabel().toString());
            PagerAdapter adapter = this.pager.getAdapter();
            Objects.requireNonNull(adapter);
            // instantiateItem on the current index returns the page fragment that the drag came
            // from.
            RemoteWidgetFragment page = (RemoteWidgetFragment)adapter.instantiateItem(this.pager, this.pager.getCurrentItem());
            RemoteButtonHandler remote = page.remote;
            ((ImageButton)remote.slots.get(buttonIndex).getChildAt(1)).setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(remote.context, R.drawable.button_remote_shadow));
            ((TileIcon)page.remote.items.get(buttonIndex)).applyToImage(this.getContext(), (ImageView)((SquareRelativeLayout)view).getChildAt(0), view.getWidth());
            ((SquareRelativeLayout)view).getChildAt(1).setVisibility(View.VISIBLE);
            ((SquareRelativeLayout)view).getChildAt(1).setOnClickListener(this.clickListener);
            int position = page.remote.position;
            // Cell coordinates come from the view's position in its TableRow and TableLayout, the
            // same way as in widgetButtonSizeHandler.
            int column = ((TableRow)view.getParent()).indexOfChild(view);
            int row = ((TableLayout)view.getParent().getParent()).indexOfChild((TableRow)view.getParent());
            RemoteWidgetConfigureActivity.WidgetLayout layout = ((RemoteWidgetConfigureActivity)this.getActivity())
                    .widgetLayout;
            // A second drop on the same cell overwrites both entries for its key.
            layout.pages.put(RemoteWidgetConfigureActivity.WidgetLayout.gridKey(column, row), position);
            layout.buttons.put(RemoteWidgetConfigureActivity.WidgetLayout.gridKey(column, row), buttonIndex);
        }

        // True is returned for every event, including drag start, so this view keeps receiving the
        // later events and the drop.
        return true;
    }
}
