/* Stand-in for StartApp (an ad service): the interstitial. No ad is delivered unless a test's
 * own call says so. */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd {
	private static volatile boolean delivered;

	/** For tests: whether loads from now on deliver an ad. */
	public static void setAdsDelivered(final boolean adsDelivered) {
		delivered = adsDelivered;
	}

	private Ad loaded;

	public StartAppAd(final Context context) {
	}

	public static void init(final Activity activity, final String developerId, final String appId) {
	}

	public void loadAd(final AdEventListener listener) {
		final boolean ad = delivered;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if(ad) {
					loaded = new Ad();
					listener.onReceiveAd(loaded);
				} else {
					listener.onFailedToReceiveAd(null);
				}
			}
		});
	}

	/** Shows the loaded ad, if there is one. */
	public void showAd(final AdDisplayListener listener) {
		if(this.loaded != null) {
			final Ad ad = this.loaded;
			this.loaded = null;
			// Only adDisplayed is sent here; StartApp also reports adHidden when the ad closes and
			// adClicked on a click.
			listener.adDisplayed(ad);
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
