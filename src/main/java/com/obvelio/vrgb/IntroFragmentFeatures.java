/*
 * Shows one page of the feature intro: onCreate reads the page number from the arguments,
 * onCreateView inflates the layout for that number, and onViewCreated may attach the page buttons
 * to click listeners. When a context is present, finishIntro marks the intro as done in shared
 * preferences, starts activityMain and closes the host activity. featureIndex must be set before
 * the view is created, since both later steps read it.
 */
package com.obvelio.vrgb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.remote.IntroFeaturesClickListener;
import app.remote.MultiActionClickListener;

public class IntroFragmentFeatures extends Fragment {
    public static final int DEFAULT_FEATURE = 0;
    public int featureIndex = DEFAULT_FEATURE;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without an arguments bundle featureIndex stays 0; a bundle lacking the key also gives 0
        // from getInt, so both lead to the default layout.
        Bundle bundle = getArguments();
        if(bundle!=null)
        featureIndex = bundle.getInt(getString(R.string.introFragmentFeatureNumber));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout;
        // Only 2 to 7 have their own layouts, and not in letter order (3 shows fragment_info_f, 4
        // shows fragment_info_d); 0, 1 and any other number fall to fragment_info_b.
        switch (featureIndex) {
            case 2:
                layout = inflater.inflate(
                        R.layout.fragment_info_c, container, false);
                break;
            case 3:
                layout = inflater.inflate(
                        R.layout.fragment_info_f, container, false);
                break;
            case 4:
                layout = inflater.inflate(
                        R.layout.fragment_info_d, container, false);
                break;
            case 5:
                layout = inflater.inflate(
                        R.layout.fragment_info_e, container, false);
                break;
            case 6:
                layout = inflater.inflate(
                        R.layout.fragment_info_widgets, container, false);
                break;
            case 7:
                layout = inflater.inflate(
                        R.layout.fragment_info_g, container, false);
                break;
            default:
                layout = inflater.inflate(
                        R.layout.fragment_info_b, container, false);
        }
        return layout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        int[] viewIds = {R.id.feature1to2, R.id.feature2to3, R.id.feature3to4, R.id.feature4to5, R.id.feature5to6, R.id.feature6to7, R.id.feature7to8 };
        // Buttons are left unwired for page 0 and for pages above 7. Page 7 is the last, so its
        // first button gets IntroFeaturesClickListener action 0 instead of the listener that takes
        // all seven transition ids.
        if (featureIndex != DEFAULT_FEATURE && featureIndex <= 7)

        {   if(featureIndex != 7)
                view.findViewById(R.id.button_first).setOnClickListener(new MultiActionClickListener(this,viewIds));
            else
                view.findViewById(R.id.button_first).setOnClickListener(new IntroFeaturesClickListener(this, 0));
            view.findViewById(R.id.button_second).setOnClickListener(new IntroFeaturesClickListener(this, 1));
        }
    }



    public final void finishIntro() {
    Context c = getContext();
    // Without a context nothing is stored or started; the status 1 is written with apply, which
    // saves in the background.
    if (c != null)
    {

        SharedPreferences prefs = c.getSharedPreferences(c.getString(R.string.packageName), Context.MODE_PRIVATE);
        prefs.edit().putInt(c.getString(R.string.introScreenStatus), 1).apply();
        startActivity(new Intent(getActivity(), activityMain.class));
        if (getActivity() != null)
            getActivity().finish();
    }
}
}
