/*
 * Intro step for storage permission: if PermissionChecker already reports it, the view moves on to
 * the trial screen. A launcher for the permission request is also registered, with its result
 * going to CallbackAdapter. The continue and storage buttons get IntroPermissionsClickListener
 * actions 0 and 1, and the public fields let those classes reach the buttons, launcher and
 * checker.
 */
package com.obvelio.vrgb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;

import app.remote.CallbackAdapter;
import app.remote.IntroPermissionsClickListener;
import app.remote.PermissionChecker;

public class IntroFragmentPermissions extends Fragment {
    public static final int DEFAULT_STATE = 0;
    public MaterialButton continueButton;
    public MaterialButton storageButton;
    public ActivityResultLauncher<String> permissionLauncher;
    public PermissionChecker permissionChecker;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_permissions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The checker is built per view and must exist before updateButtonStates, which reads it.
        permissionChecker = new PermissionChecker(getActivity());
        if(permissionChecker.hasStoragePermission())
            NavHostFragment.findNavController(this).navigate(R.id.permissionsToTrial);

        // register the permission request launcher
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackAdapter(this));
      continueButton = (MaterialButton) view.findViewById(R.id.button_first);
      continueButton.setOnClickListener( new IntroPermissionsClickListener(this, 0));
      storageButton = (MaterialButton) view.findViewById(R.id.button_permStorage);
      storageButton.setOnClickListener(new IntroPermissionsClickListener(this, 1));
      updateButtonStates();
    }



    /**
     * Needs permissionChecker and both buttons from onViewCreated, or it fails on null. Continue
     * stays disabled until permission is granted; the storage label changes only once granted and
     * is never set back.
     */
    public final void updateButtonStates() {
        if(permissionChecker.hasStoragePermission())
            storageButton.setText(R.string.intro_permsAllowed);

        continueButton.setEnabled(permissionChecker.hasStoragePermission());
    }

}
