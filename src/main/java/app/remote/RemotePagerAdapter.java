package app.remote;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.m0_2;

/**
 * Pager adapter with a fixed page count.
 */
public class RemotePagerAdapter extends m0_2 {

    public final int mode;
    public int page;

    public RemotePagerAdapter(final e0_2 fragmentManager,
                       final int currentFragment,
                       final int mode) {
        super(fragmentManager);
        this.mode = mode;
        page = currentFragment;
    }

    /**
     * Mode 0, mode 1 and any unknown mode all return the page given at construction, so mode never
     * changes the count.
     */
    @Override
    public int c() {
        switch (mode) {
            default:
            case 0:
                return page;
            case 1:
                return page;
        }
    }
}
