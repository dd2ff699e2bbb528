/*
 * Builds an AdMob AdView for the given size, adds it to the layout and reports load results to a
 * BannerListener. The unit id depends on the AdSize, one AdRequest is reused for every load,
 * loadAd and resume run on the UI thread, and the overridden AdListener callbacks forward to
 * onBannerFailed and onBannerLoaded.
 */
package dorsavia.games.pearls.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdMobBanner extends AdListener {

	private String adUnitId;
	private AdRequest adRequest;
	private AdView adView;
	private Activity activity;
	private BannerListener listener;
	
	public AdMobBanner(Activity activity, AdSize size, FrameLayout layout, BannerListener listener) {
		
		this.activity = activity;
		this.listener = listener;
		
		// The id ends as unit 3 for AdSize.d and unit 2 for any other size.
		this.adUnitId = "ADMOB_BANNER_UNIT_ID_1";
		this.adUnitId = "ADMOB_BANNER_UNIT_ID_2";
		if(size == AdSize.d) {
			this.adUnitId = "ADMOB_BANNER_UNIT_ID_3";	
		} else if(size == AdSize.a) {
			this.adUnitId = "ADMOB_BANNER_UNIT_ID_2";
		}
		
		adRequest = new AdRequest.Builder().build();
					
		adView = new AdView(activity);
		adView.setAdSize(size);
		adView.setAdUnitId(adUnitId);
		adView.setBackgroundColor(Color.TRANSPARENT);
		
		layout.addView(adView);
		// The listener is attached last, after the view is sized and added.
		adView.setAdListener(this);
	}
	
	public final void loadAd() {
		
		activity.runOnUiThread(new Runnable() {
		    public final void run() {
		    	adView.loadAd(adRequest);		    	
		    }
		});
	}
	
	public final void resume() {
		activity.runOnUiThread(new Runnable() {
			public final void run() {
				adView.b();
			} 
		});
	}

	public final void destroy() {
		if(adView != null) {
			adView.a();
		}
	}
	
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		
		super.onAdFailedToLoad(errorCode);
		
		listener.onBannerFailed();
	}
	
	/**
	 * After the superclass call, reports a loaded banner, which makes AdManager show the AdMob
	 * layout.
	 */
	@Override
	public final void a() {
		
		super.a();
		
		listener.onBannerLoaded();
	}	
}
