/*
 * Shows the first intro screen and gives its two buttons IntroFirstClickListener instances with
 * actions 0 and 1.
 */
package com.obvelio.vrgb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.remote.IntroFirstClickListener;

public class IntroFragmentFirst extends Fragment {
    public static final int DEFAULT_STATE = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_info_first, container, false);
    }

    /**
     * The host must be activityIntro, or the cast fails. When its skipIntro is set the view
     * navigates on to the features screen, yet nothing returns early, so the listeners below are
     * still attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // skip ahead when the intro was already seen
        if (getActivity() != null && ((activityIntro) getActivity()).skipIntro)
            NavHostFragment.findNavController(this).navigate(R.id.firstToFeature);


        View.OnClickListener listener = new IntroFirstClickListener(this, 0);
        view.findViewById(R.id.button_first).setOnClickListener(listener);
        View.OnClickListener listenerMore = new IntroFirstClickListener(this, 1);
        view.findViewById(R.id.button_second).setOnClickListener(listenerMore);
    }


}
