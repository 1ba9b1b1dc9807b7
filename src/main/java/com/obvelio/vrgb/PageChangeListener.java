/*
 * Passes ViewPager events from the widget layout fragment into shared state. The selected page
 * index goes to the host configure activity's currentPage, and the start of a drag clears the
 * SkinRegistry lock flag.
 */
package com.obvelio.vrgb;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final RemoteWidgetConfigureFragmentLayout fragment;

    public PageChangeListener(RemoteWidgetConfigureFragmentLayout fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // This is skipped while the fragment has no activity, because there is nothing to update.
        if (this.fragment.getActivity() != null) {
            ((RemoteWidgetConfigureActivity)this.fragment.getActivity()).currentPage = position;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 is ViewPager.SCROLL_STATE_DRAGGING
        if (state == 1) {
            SkinRegistry.skinLocked = false;
        }

    }
}
