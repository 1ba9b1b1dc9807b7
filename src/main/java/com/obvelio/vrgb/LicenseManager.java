package com.obvelio.vrgb;

import android.app.Activity;
import android.content.Context;

import app.remote.PurchaseResultListener;
import app.remote.UpdateStateListener;

import c2.b_2;
import c2.d_2;
import c2.i_2;

import d2.d1_2;

import java.util.Objects;

import n2.m_2;

/**
 * Runs the license check; the shared component is built once per manager.
 */
public class LicenseManager
{
	public interface LicenseListener
	{
	}

	public b_2 component;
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
			d1_2 holder;
			// lazily create the shared component
			synchronized( d_2.class ) {
				if( d_2.a == null ) {
					// Falls back to the activity when there is no application context.
					Context applicationContext = context.getApplicationContext();
					i_2 module = new i_2(applicationContext == null ? context : applicationContext);
					q1.h_2.m(module, i_2.class);
					d_2.a = new d1_2(module);
				}
				holder = d_2.a;
			}
			component = (b_2) holder.h.a();
			isFirstRun = true;
		}
		m_2 licenseTask = component.a();
		PurchaseResultListener resultListener = new PurchaseResultListener(this, context, isFirstRun);
		Objects.requireNonNull(licenseTask);
		licenseTask.b(n2.e_2.a, resultListener);
	}
}
