/*
 * A pager page that takes its skin from SkinRegistry by the index it was created with and inflates
 * the remote layout. It defers the button layout to ActionRunnable until the wallpaper image has a
 * size. Destroying the fragment stops the remote's transmit work.
 */
package com.obvelio.vrgb;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.remote.ActionRunnable;
import app.remote.SettingsLongClickListener;

/**
 * Favourites page: shows the remote of the visible skin whose index comes from the
 * "currentFragment" argument, with its wallpaper, IR blaster image, name and buttons.
 */
public class RemoteFragment extends Fragment
{
	public static final int DEFAULT_FRAGMENT;
	public int fragmentIndex;
	public RemoteButtonHandler remote;
	public View rootView;
	public ImageView imageView;
	public ImageView blasterView;
	public TextView remoteNameView;
	public Context context;

	static {
		DEFAULT_FRAGMENT = 0;
	}

	public interface RemoteFragmentListener
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 0 without arguments; Bundle.getInt also returns 0 when the key is missing.
		fragmentIndex = 0;
		if( getArguments() != null )
			fragmentIndex = getArguments().getInt("currentFragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Taken from the container, so this fragment expects to be inflated into a parent view; a
		// null container would throw here.
		context = container.getContext();
		rootView = inflater.inflate(R.layout.fragment_remote, container, false);
		// The index counts among the visible skins, not SkinRegistry's full list.
		remote = SkinRegistry.getVisibleSkin(fragmentIndex);
		imageView = (ImageView) rootView.findViewById(R.id.remoteImageView);
		blasterView = (ImageView) rootView.findViewById(R.id.remoteBlasterView);
		remoteNameView = (TextView) rootView.findViewById(R.id.remoteNameView);
		// ActionRunnable replaces the name with the custom one, when there is one.
		remoteNameView.setText(remote.remoteName);
		// A long press on the wallpaper jumps to the settings, like one on a button.
		imageView.setOnLongClickListener(new SettingsLongClickListener(this));
		// Posted so ActionRunnable lays the buttons out once imageView has been measured.
		imageView.post(new ActionRunnable(this));
		return rootView;
	}

	/**
	 * stop() joins the transmit thread, so this blocks until that thread exits.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// remote is still null when the view was never created, for example when the fragment is
		// destroyed before onCreateView ran.
		if( remote != null )
			remote.stop();
	}
}
