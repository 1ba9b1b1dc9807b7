/*
 * Builds a fragment view by wrapping the inflated fragment_demo layout in a new FrameLayout and
 * looking up its image container, name, auto-on and notification controls. It pairs the view with
 * the RemoteButtonHandler that SkinRegistry returns for the fragment's index. onCreate reads that
 * index from the "currentFragment" argument, so it must run before onCreateView uses it. Further
 * layout work is queued as a LayoutRunnable, and onDestroy stops the handler.
 */
package com.obvelio.vrgb;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

public class DemoFragment extends Fragment
{
	public static final int DEFAULT_FRAGMENT;
	public RelativeLayout imageContainer;
	public TextView nameView;
	public TextView autoOnLabel;
	public TextView notificationLabel;
	public androidx.appcompat.widget.SwitchCompat autoOnSwitch;
	public androidx.appcompat.widget.SwitchCompat notificationSwitch;
	public int fragmentIndex;
	public RemoteButtonHandler remote;
	public RelativeLayout notificationLayout;
	public FrameLayout root;
	public ImageButton nameButton;
	public Context appContext;

	static {
		DEFAULT_FRAGMENT = 0;
	}

	public interface DemoListener
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Stays 0 when no arguments bundle was supplied, so SkinRegistry.getSkin then receives
		// index 0.
		fragmentIndex = 0;
		if( getArguments() != null )
			fragmentIndex = getArguments().getInt("currentFragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// container is used without a null check, so this fragment must be added to a parent
		// ViewGroup.
		appContext = container.getContext();
		root = new FrameLayout(getActivity());
		View view = inflater.inflate(R.layout.fragment_demo, null);
		root.addView(view);
		remote = SkinRegistry.getSkin(fragmentIndex);
		imageContainer = (RelativeLayout) view.findViewById(R.id.imageView);
		nameView = (TextView) view.findViewById(R.id.demoNameView);
		nameButton = (ImageButton) view.findViewById(R.id.demoNameButton);
		autoOnLabel = (TextView) view.findViewById(R.id.autoOnTextView);
		autoOnSwitch = (SwitchCompat) view.findViewById(R.id.autoOnSwitchView);
		notificationLabel = (TextView) view.findViewById(R.id.isNotificationTextView);
		notificationSwitch = (SwitchCompat) view.findViewById(R.id.isNotificationSwitchView);
		notificationLayout = (RelativeLayout) view.findViewById(R.id.notificationLayoutView);
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parentView);
		// Posting queues LayoutRunnable on the UI thread to run after this method has returned the
		// root, instead of working on views that are not yet laid out.
		imageContainer.post(new LayoutRunnable(this, parent));
		return root;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// remote is assigned only in onCreateView, so this depends on that having run.
		remote.stop();
	}
}
