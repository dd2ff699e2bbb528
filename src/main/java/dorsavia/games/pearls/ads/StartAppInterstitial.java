/*
 * Adapts a StartAppAd to AdCallback. loadAd and showAd post to the UI thread with this object as
 * event or display listener; received ads report type 6, failures and displays are forwarded, and
 * resume and pause pass the activity lifecycle through to the ad.
 */
package dorsavia.games.pearls.ads;

import android.app.Activity;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

public final class StartAppInterstitial implements AdDisplayListener, AdEventListener {

	private final Activity activity;
	private final AdCallback listener;
	
	private StartAppAd startAppAd = null;
	
	public StartAppInterstitial(Activity activity, AdCallback listener) {
		this.activity = activity;
		this.listener = listener;
		startAppAd = new StartAppAd(activity);
	}

	public final void showAd() {
		
		activity.runOnUiThread(new Runnable() {
		    public final void run() {
		    	// Passing this as display listener lets adDisplayed start AdManager's seven minute
		    	// window.
		    	startAppAd.showAd(StartAppInterstitial.this);
		    }
		});
	}
	
	public final void loadAd() {
		
		activity.runOnUiThread(new Runnable() {
		    public final void run() {
		    	startAppAd.loadAd(StartAppInterstitial.this);
		    }
		});
	}
	
	public final void resume() {
		if(startAppAd != null) {
			startAppAd.onResume();
		}
	}
	
	public final void pause() {
		if(startAppAd != null) {
			startAppAd.onPause();
		}
	}	
	
	public final void onFailedToReceiveAd(Ad ad) {
		listener.onAdRequestFailed();
	}
	
	public final void onReceiveAd(Ad ad) {		
		// Type 6 matches the entry AdManager puts in availableTypes and the case tryShowAd shows.
		listener.onAdReady(6);
	}

	public final void adClicked(Ad ad) { }

	public final void adDisplayed(Ad ad) {
		listener.onAdDisplayed();
	}
	
	public final void adHidden(Ad ad) {
	}
}
