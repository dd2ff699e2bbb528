/* Stand-in for Google Mobile Ads (an ad service): the interstitial ad. */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String unitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(final Context context) {
	}

	public void setAdUnitId(final String unitId) {
		this.unitId = unitId;
	}

	public void setAdListener(final AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final AdRequest request) {
		AdRequest.answer(new AdListener() {
			@Override
			public void onAdFailedToLoad(final int errorCode) {
				listener.onAdFailedToLoad(errorCode);
			}

			@Override
			public void a() {
				loaded = true;
				listener.a();
			}
		});
	}

	/** Whether an ad is loaded and not yet shown. */
	public boolean a() {
		return this.loaded;
	}

	/** Shows the loaded ad. */
	public void b() {
		if(this.loaded) {
			this.loaded = false;
			// Only the open event is sent here; a real interstitial also reports onAdClosed when
			// it is dismissed.
			this.listener.b();
		}
	}
}
