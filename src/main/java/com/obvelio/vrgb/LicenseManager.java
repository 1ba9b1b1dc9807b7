package com.obvelio.vrgb;

import android.app.Activity;

import app.remote.PurchaseResultListener;
import app.remote.UpdateStateListener;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.Objects;

/**
 * Runs the license check; the shared component is built once per manager.
 */
public class LicenseManager
{
	public interface LicenseListener
	{
		void onUpdateReady();
	}

	public AppUpdateManager component;
	public LicenseListener listener;
	public int state;
	public final UpdateStateListener callback;

	public LicenseManager()
	{
		listener = null;
		component = null;
		callback = new UpdateStateListener(this);
	}

	/**
	 * Only the first call stores onLicense and fetches the component. Later calls reuse it, ignore
	 * their listener and pass isFirstRun false.
	 */
	public void check(Activity context, LicenseListener onLicense)
	{
		boolean isFirstRun = false;
		if( component == null ) {
			listener = onLicense;
			component = AppUpdateManagerFactory.create(context);
			isFirstRun = true;
		}
		Task licenseTask = component.getAppUpdateInfo();
		PurchaseResultListener resultListener = new PurchaseResultListener(this, context, isFirstRun);
		Objects.requireNonNull(licenseTask);
		licenseTask.addOnSuccessListener(resultListener);
	}
}
