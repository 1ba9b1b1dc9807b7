/*
 * Trial confirmation screen of the intro: the continue button gets a FragmentClickListener built
 * on this fragment, and the checkbox gets one built on the continue button itself. If the host
 * activityIntro has skipIntro set, activityMain starts and the host finishes at once.
 */
package com.obvelio.vrgb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.remote.FragmentClickListener;

public class IntroFragmentTrial extends Fragment {
    public static final int DEFAULT_STATE = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_trial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // skip ahead when the intro was already seen
        if (getActivity() != null && ((activityIntro) getActivity()).skipIntro) {
            Intent tmp = new Intent(getActivity(), activityMain.class);
            startActivity(tmp);
            getActivity().finish();
        }

        // Nothing above returns early, so these listeners are attached on the skip path as well.
        View button = view.findViewById(R.id.button_first);
        View.OnClickListener listener = new FragmentClickListener(this);
        button.setOnClickListener(listener);
        View box = view.findViewById(R.id.checkbox_confirmTrial);
        View.OnClickListener listenerCheck = new FragmentClickListener(button);
        box.setOnClickListener(listenerCheck);


     }


}
