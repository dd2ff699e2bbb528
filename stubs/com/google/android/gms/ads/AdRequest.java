/* Stand-in for Google Mobile Ads (an ad service): an ad request. No ad is delivered unless a
 * test's own call says so. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
	/** Error code of a request that got no ad. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private static volatile boolean delivered;

	/** For tests: whether requests from now on deliver an ad. */
	public static void setAdsDelivered(final boolean adsDelivered) {
		delivered = adsDelivered;
	}

	/** Answers the request on the main thread, as the service answers after its network round. */
	static void answer(final AdListener listener) {
		final boolean ad = delivered;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if(listener == null) {
					return;
				}
				if(ad) {
					listener.a();
				} else {
					// Every failed request reports no fill here; Google Mobile Ads also reports
					// network, internal and invalid-request errors.
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
