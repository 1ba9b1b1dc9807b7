package com.obvelio.vrgb;

import android.app.Activity;

import app.remote.PurchaseResultListener;
import app.remote.UpdateStateListener;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

/**
 * Runs the in-app update check; the shared component is built once per manager.
 */
public class LicenseManager
{
	public interface LicenseListener
	{
		void onUpdateReady();
	}

	public AppUpdateManager component;
	public LicenseListener listener;
	public int priority;
	public final UpdateStateListener callback;

	public LicenseManager()
	{
		listener = null;
		component = null;
		callback = new UpdateStateListener(this);
	}

	/**
	 * Only the first call stores onUpdate and fetches the component. Later calls reuse it, ignore
	 * their listener and pass isFirstRun false.
	 */
	public void check(Activity context, LicenseListener onUpdate)
	{
		boolean isFirstRun = false;
		if( component == null ) {
			listener = onUpdate;
			component = AppUpdateManagerFactory.create(context);
			isFirstRun = true;
		}
		Task updateInfoTask = component.getAppUpdateInfo();
		PurchaseResultListener resultListener = new PurchaseResultListener(this, context, isFirstRun);
		updateInfoTask.addOnSuccessListener(resultListener);
	}
}
