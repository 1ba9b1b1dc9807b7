/*
 * Keeps its context and callback; allowed is fixed at false, and no callback ever runs.
 */
package com.obvelio.vrgb;

import android.content.Context;

/**
 * Stand-in for the licence-server client (the store's licence verification library, which no
 * registry serves). Written from its callers, which only construct it: it answers every check
 * with a refusal. Its callback, as the callers write it, has no methods, so the refusal is
 * passed to nobody.
 */
public class LicenseChecker
{
	public interface LicenseCallback
	{
	}

	public final Context context;
	public final LicenseCallback callback;
	/** The server's answer; the stand-in always refuses. */
	public final boolean allowed;

	public LicenseChecker(Context context, LicenseCallback callback)
	{
		this.context = context;
		this.callback = callback;
		this.allowed = false;
	}
}
