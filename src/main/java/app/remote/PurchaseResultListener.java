package app.remote;

import android.graphics.Color;
import android.view.View;

import com.obvelio.vrgb.PaymentPagerAdapter.PaymentOptionsFragment.ProductListener;
import com.obvelio.vrgb.R;

/**
 * Shows the purchase state of one pay button slot: a tick when it
 * is bought, an hourglass while it is pending.
 */
public final class PurchaseResultListener implements ResultCallback
{
    public final ProductListener owner;
    public final int index;
    public final View view;

    @Override
    public final void onResult(final Object payload)
    {
        final ProductListener host = this.owner;
        final int index = this.index;
        final View view = this.view;
        // The payload must be an Integer. Values other than 1 and 2 leave the button unchanged.
        final Integer state = (Integer)payload;
        // 1: bought
        if (state.intValue() == 1)
        {
            // The index must be a valid pay button slot; view is used only for its context.
            host.fragment.payButtons[index].setBackgroundTintList(
                    z.a_2.c(view.getContext(),
                    R.color.colorPrimaryDark));
            host.fragment.payButtons[index].setText("√");
            host.fragment.payButtons[index].setTextColor(Color.WHITE);
        }
        // 2: pending
        else if (state.intValue() == 2)
        {
            host.fragment.payButtons[index].setText("⏳");
        }
    }

    /** Bind to the iteration's slot index and view. */
    public PurchaseResultListener(final ProductListener owner,
                                  final int index, final View view)
    {
        this.owner = owner;
        this.index = index;
        this.view = view;
    }
}
