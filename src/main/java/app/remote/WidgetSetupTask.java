/*
 * Builds the widget configuration screen for a fragment as a Runnable. One mode wires a skin
 * ViewPager to a page indicator and opens the activity's current page. The other reads the
 * activity's row and column limits and widget layout. It then hides surplus table cells, draws
 * assigned tile icons and sizes the table to fit.
 */
package app.remote;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.pageindicator.PageIndicatorView;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteWidgetConfigureActivity;
import com.obvelio.vrgb.RemoteWidgetConfigureActivity.WidgetLayout;
import com.obvelio.vrgb.RemoteWidgetConfigureFragmentLayout;
import com.obvelio.vrgb.PageChangeListener;
import com.obvelio.vrgb.SkinRegistry;
import com.obvelio.vrgb.SquareRelativeLayout;

/**
 * mode 0 sets up the skin pager and its dot indicator. Any other mode fills the tile table. Both
 * do nothing once the fragment's getActivity() is null.
 */
public final class WidgetSetupTask implements Runnable {
    public final int mode;
    public final RemoteWidgetConfigureFragmentLayout fragment;
    public final View view;

    public WidgetSetupTask(RemoteWidgetConfigureFragmentLayout remoteWidgetConfigureFragmentLayout, View view, int i) {
        this.mode = i;
        this.fragment = remoteWidgetConfigureFragmentLayout;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                RemoteWidgetConfigureFragmentLayout fragment = this.fragment;
                View view = this.view;
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.pageIndicator = (PageIndicatorView) view.findViewById(R.id.widget_dots_indicator);
                fragment.pager = (ViewPager) view.findViewById(R.id.widget_view_pager);
                fragment.pager.addOnPageChangeListener(new PageChangeListener(fragment));

                // Animation is off while the adapter is set and the pager moved to the activity's
                // currentPage, and it is switched back on before the indicator is bound to the
                // pager.
                fragment.pageIndicator.setAnimationDuration(0);
                fragment.pageIndicator.setInteractiveAnimation(false);
                SkinRegistry.initSkins(fragment.requireContext());
                fragment.requireContext();
                androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                // visibleSkins is filled on first use and reused afterwards; its size sets the
                // number of pages.
                if (SkinRegistry.visibleSkins == null) {
                    SkinRegistry.visibleSkins = SkinRegistry.getVisibleSkins();
                }
                int size = SkinRegistry.visibleSkins.size();
                fragment.pager.setAdapter(new RemotePagerAdapter(fragmentManager, size, 2));

                fragment.pager.setCurrentItem(((RemoteWidgetConfigureActivity) fragment.getActivity()).currentPage);

                fragment.pageIndicator.setInteractiveAnimation(true);
                fragment.pageIndicator.setAnimationDuration(100);
                fragment.pageIndicator.setViewPager(fragment.pager);
                // Shrink the dots when the indicator is wider than the screen
                float screenWidthF = fragment.requireContext().getResources().getDisplayMetrics().widthPixels;
                // The estimate is radius times (count + 1) times 2 times 1.75: radius 10 and 20
                // pages give 10 × 21 × 3.5 = 735 px, so on a 540 px screen the radius becomes 10 ×
                // 540 / 735 ≈ 7.35.
                int count = fragment.pageIndicator.getCount() + 1;
                double indicatorWidth = fragment.pageIndicator.getRadius() * count * 2 * 1.75d;
                double screenWidth = screenWidthF;
                if (indicatorWidth > screenWidth) {
                    PageIndicatorView pageIndicatorView = fragment.pageIndicator;
                    pageIndicatorView.setRadius((float) (pageIndicatorView.getRadius() * (screenWidth / indicatorWidth)));
                }
                return;
            }
            default: {
                RemoteWidgetConfigureFragmentLayout fragment = this.fragment;
                View view = this.view;
                if (fragment.getActivity() == null) {
                    return;
                }
                TableLayout tableLayout = (TableLayout) view.findViewById(R.id.widgetSetupLayout_table);
                // column and row are the highest visible indexes, not counts: rows and columns
                // above them are set to GONE (8), so maxRow 2 keeps rows 0 to 2.
                int maxColumn = ((RemoteWidgetConfigureActivity) fragment.getActivity()).column;
                int maxRow = ((RemoteWidgetConfigureActivity) fragment.getActivity()).row;
                for (int row = 0; row < tableLayout.getChildCount(); row++) {
                    if (row > maxRow) {
                        tableLayout.getChildAt(row).setVisibility(8);
                    } else {
                        for (int col = 0; col < ((TableRow) tableLayout.getChildAt(row)).getChildCount(); col++) {
                            if (col > maxColumn) {
                                ((TableRow) tableLayout.getChildAt(row)).getChildAt(col).setVisibility(8);
                            } else {
                                View childAt = ((TableRow) tableLayout.getChildAt(row)).getChildAt(col);
                                // Each visible cell gets the fragment as its drag listener,
                                // whether or not it holds a button.
                                childAt.setOnDragListener(fragment);
                                WidgetLayout widgetLayout = ((RemoteWidgetConfigureActivity) fragment.getActivity()).widgetLayout;
                                int[] entry = null;
                                int gridKey = WidgetLayout.gridKey(col, row);
                                // A cell shows an icon only when both the pages and buttons maps
                                // hold its grid key; the pair is the skin id and the button's
                                // index within that skin.
                                if (widgetLayout.pages.containsKey(gridKey) && widgetLayout.buttons.containsKey(gridKey)) {
                                    entry = new int[]{widgetLayout.pages.get(gridKey).intValue(), widgetLayout.buttons.get(gridKey).intValue()};
                                }
                                if (entry != null) {
                                    int indexOfSkinId = entry[0];
                                    SkinRegistry.indexOfSkinId(indexOfSkinId);
                                    int skinId = entry[0];
                                    int buttonIndex = entry[1];
                                    SkinRegistry.initSkins(fragment.requireContext());
                                    // Skin id 0 is read as skin 1 before the skin is looked up by
                                    // id.
                                    if (skinId == 0) {
                                        skinId = 1;
                                    }
                                    // The item at buttonIndex is cast to TileIcon, so the skin's
                                    // items list must hold TileIcons.
                                    TileIcon tileIcon = (TileIcon) SkinRegistry.getSkin(SkinRegistry.indexOfSkin(skinId, false)).items.get(buttonIndex);
                                    Context context = fragment.requireContext();
                                    SquareRelativeLayout squareRelativeLayout = (SquareRelativeLayout) childAt;
                                    ImageView imageView = (ImageView) squareRelativeLayout.getChildAt(0);
                                    int width = childAt.getWidth();
                                    // The icon is sized from the cell's current width, and child 1
                                    // is made VISIBLE (0) with the fragment's click listener.
                                    tileIcon.applyToImage(context, imageView, width);
                                    squareRelativeLayout.getChildAt(1).setVisibility(0);
                                    squareRelativeLayout.getChildAt(1).setOnClickListener(fragment.clickListener);
                                }
                            }
                        }
                    }
                }
                int columns = maxColumn + 1;
                int measuredWidth = tableLayout.getMeasuredWidth();
                int measuredHeight = tableLayout.getMeasuredHeight();
                double margins = fragment.getResources().getDimension(R.dimen.widgetSetup_sizeTiles_margin) * 2.0;
                // The inner size excludes a margin on each side. If the height-to-width ratio is
                // below rows over columns, width becomes the height per row times columns plus
                // margins. E.g. 1000 × 600 with margins 20, 3 rows and 4 columns: 580 / 980 ≈ 0.59
                // < 0.75, so width = floor(580 / 3 × 4) + 20 = 793.
                double innerHeight = measuredHeight - margins;
                double rows = maxRow + 1;
                double columnCount = columns;
                // Narrow the table when the tiles would not fit its height
                int tileWidth = innerHeight / (measuredWidth - margins) < rows / columnCount
                        ? (int) (Math.floor(innerHeight / rows * columnCount) + margins)
                        : measuredWidth;
                float columnsF = columns;
                // The width is then capped at the maximum button size times the column count, and
                // the existing height is kept in the new layout params.
                int maxButtonSize = Math.min(tileWidth, (int) Math.floor(fragment.getResources().getDimension(R.dimen.widget_maxButtonSize) * columnsF));
                int height = tableLayout.getLayoutParams().height;
                tableLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(maxButtonSize, height));
                return;
            }
        }
    }
}
