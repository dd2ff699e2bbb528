/* Stand-in for Google Mobile Ads (an ad service): the ad listener. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(final int errorCode) {
	}

	/** An ad was loaded. */
	public void a() {
	}

	/** The ad was opened. */
	public void b() {
	}

	/** The ad was closed. */
	public void c() {
	}
}
