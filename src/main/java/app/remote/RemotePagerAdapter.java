package app.remote;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvelio.vrgb.DemoFragment;
import com.obvelio.vrgb.RemoteFragment;

/**
 * Pager adapter with a fixed page count.
 */
public class RemotePagerAdapter extends FragmentStatePagerAdapter {

    public final int mode;
    public int page;

    public RemotePagerAdapter(final FragmentManager fragmentManager,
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
    public int getCount() {
        switch (mode) {
            default:
            case 0:
                return page;
            case 1:
                return page;
        }
    }

    /**
     * Mode 0 gives the settings page (DemoFragment) of skin i, mode 2 the widget page of visible
     * skin i, and mode 1 the remote page of visible skin i. The index goes in "currentFragment".
     */
    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        switch (mode) {
            case 0:
                fragment = new DemoFragment();
                break;
            case 2:
                fragment = new RemoteWidgetFragment();
                break;
            default:
                fragment = new RemoteFragment();
        }
        Bundle args = new Bundle();
        args.putInt("currentFragment", i);
        fragment.setArguments(args);
        return fragment;
    }
}
