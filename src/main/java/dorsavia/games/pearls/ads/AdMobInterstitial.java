/*
 * Wraps an AdMob InterstitialAd with one reused AdRequest and relays its callbacks to an
 * AdCallback: load failures go to onAdRequestFailed, b() to onAdDisplayed and a() to onAdReady
 * with type 4. Loading and showing are posted to the UI thread.
 */
package dorsavia.games.pearls.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdMobInterstitial extends AdListener {

	private AdRequest adRequest;
	private InterstitialAd interstitial;
	private Activity activity;
	private AdCallback listener;
	
	public AdMobInterstitial(Activity activity, AdCallback listener) {
		
		 this.activity = activity;
		 this.listener = listener;
		 
		 adRequest = new AdRequest.Builder().build();
		 
		 interstitial = new InterstitialAd(this.activity);
		 interstitial.setAdUnitId("ADMOB_INTERSTITIAL_UNIT_ID");
		 interstitial.setAdListener(this);
	}
	
	public final void loadAd() {
		
		activity.runOnUiThread(new Runnable() {
		    public final void run() {
		    	interstitial.loadAd(adRequest);		    	
		    }
		});
	}
	
	/**
	 * The check and show run later on the UI thread, so the returned true only says the attempt
	 * was queued.
	 */
	public final boolean showIfLoaded() {
		
		activity.runOnUiThread(new Runnable() {
		    public final void run() {
		    	if(interstitial.a()) {
		    		interstitial.b();
		    	}
		    }
		});
		
		return true;
	}
	
	@Override
    public final void c() {
    	super.c();
    }
	
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		
		super.onAdFailedToLoad(errorCode);
		
		listener.onAdRequestFailed();
	}
	
	@Override
	public final void b() {
		
		super.b();
		
		listener.onAdDisplayed();
	}
	
	@Override
	public final void a() {
		
		super.a();
		
		// Type 4 matches the entry AdManager puts in availableTypes and the case tryShowAd shows.
		listener.onAdReady(4);
	}
}
