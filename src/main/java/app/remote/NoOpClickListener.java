package app.remote;

import android.view.View;

/**
 * Click listener that does nothing.
 * Stateless, shared via INSTANCE.
 */
public final class NoOpClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(final View v)
    {
    }

    public NoOpClickListener()
    {
    }

    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
}
