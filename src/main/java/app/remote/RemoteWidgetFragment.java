/*
 * Builds the widget page of one visible skin: onCreate reads the page index, onCreateView wraps
 * the inflated layout, looks up the skin's handler and posts a LayoutRunnable to the widget image,
 * and onDestroy stops that handler.
 */
package app.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.obvelio.vrgb.LayoutRunnable;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteButtonHandler;
import com.obvelio.vrgb.SkinRegistry;

/**
 * Fragment showing the widget layout of the remote for the page given
 * in the "currentFragment" argument.
 */
public class RemoteWidgetFragment extends Fragment
{
    public Context context;
    public FrameLayout container;
    public RemoteButtonHandler remote;
    public ImageView widgetImage;
    public int currentFragment;

    public RemoteWidgetFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Page 0 is used when no arguments were set; getInt also gives 0 for a missing key.
        currentFragment = 0;
        Bundle args = this.getArguments();
        if (args != null)
        {
            currentFragment = args.getInt("currentFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup parent,
                             Bundle savedInstanceState)
    {
        this.context = parent.getContext();
        container = new FrameLayout(this.getActivity());
        // Inflated without attaching so it can be added to the wrapper instead of parent.
        View view = inflater.inflate(R.layout.fragment_remote_widget, parent, false);
        container.addView(view);
        // Look up the remote shown on this page
        remote = SkinRegistry.getVisibleSkin(currentFragment);
        widgetImage = (ImageView)view.findViewById(R.id.imageViewWidget);
        // Posting defers LayoutRunnable to the UI thread's queue, after this method returns and
        // the view is attached.
        widgetImage.post(new LayoutRunnable(this, view));
        return container;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the handler found in onCreateView, so this relies on onCreateView having run.
        remote.stop();
    }
}
