/*
 * Shows the widget size step. The next button is handed to a FragmentClickListener, and a
 * LayoutRunnable is posted to the root view's queue so it runs after the current UI work finishes.
 */
package com.obvelio.vrgb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.remote.FragmentClickListener;

public class RemoteWidgetConfigureFragmentSize extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public RemoteWidgetConfigureFragmentSize() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_widget_size, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.button_next)
                .setOnClickListener(new FragmentClickListener(this));
        // Posting defers the runnable until after onViewCreated returns, once the view is
        // attached.
        rootView.post(new LayoutRunnable(this, rootView));
    }
}
