/*
 * Singleton that sets up and rotates banner and interstitial ads for the game activity. init runs
 * initAds on an AsyncTask, which reads remote settings into typeEnabled and the enabled flags. On
 * the UI thread it then picks ad sizes from the screen metrics and starts a loadAdType chain (3,
 * 1, 4, 6) that creates the helpers, fills activeTypes and availableTypes, loads the first banner
 * and sets ready. Banner results arrive through onBannerLoaded and onBannerFailed and drive
 * retryTask, posted on mainLayout every 60 seconds, which pauseAds and resumeAds stop and restart.
 * Interstitial helpers report through the AdCallback methods, and tryShowAd shows the ready type
 * at most once per seven minutes.
 */
package dorsavia.games.pearls.ads;

import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import dorsavia.games.pearls.PearlsActivity;
import dorsavia.games.pearls.R;

public final class AdManager implements BannerListener, AdCallback {

	/**
	 * Set by init and used for every UI-thread hop, so init must run before any other method.
	 */
	PearlsActivity activity;
	
	// AdMob ad layout
	FrameLayout mainLayout = null;
	/**
	 * Holds the AdMob banner view; onBannerLoaded makes it visible.
	 */
	FrameLayout admobLayout; 
	
	// Ad provider helpers
	AdMobBanner admobBanner;
	/**
	 * Stays null unless type 6 is enabled and ads are supported, which is why tryShowAd, onResume
	 * and onPause check it.
	 */
	StartAppInterstitial startApp;
	/**
	 * Created only when type 4 is enabled, and requestNextAd only reaches it once 4 is in
	 * availableTypes.
	 */
	AdMobInterstitial admobInterstitial;
	/**
	 * Slot id and size come from the width in pixels, e.g. a 700 px wide screen fails the 728 test
	 * and gets the 640x100 slot.
	 */
	private String adSlotId;
	private int adWidth;
	private int adHeight;
	/**
	 * Chosen in initAds from the width in dp and passed to the AdMobBanner constructor.
	 */
	AdSize adSize;
	FrameLayout inhouseLayout;
	
	/**
	 * Master ad settings: false when the type of ads is disabled by the remote
	 * settings or the screen is too small.
	 */
	private boolean bannerEnabled = false;
	/**
	 * Cleared by the "MP" remote setting or by a screen under 320x480 pixels.
	 */
	private boolean mpEnabled = true;
			
	// flag that defines if the OS supports ads
	boolean adsSupported = false;

	// flag used to avoid refresh & retry task to run while app is paused
	private boolean paused = false;	
	/**
	 * Banner failures since the last load; the third one switches from an immediate retry to a 60
	 * second wait and resets it.
	 */
	private int retryCount = 0;	
	private int consecutiveFailures = 0;
	/**
	 * 1 after a failed AdMob banner request, and -1 again after a successful load or once a
	 * retry has waited instead of loading.
	 */
	private int pendingState = -1;
	
	/**
	 * Set to 1 whenever an AdMob banner loads.
	 */
	public int lastAdType = -1;
	/**
	 * Volatile because waitForInit polls it from another thread while loadAdType(6, true) sets it
	 * on the UI thread.
	 */
	private volatile boolean ready = false;
	/**
	 * resumeAds loads a new banner at once only when more than 60 seconds have passed since this
	 * time.
	 */
	long lastShowTime = System.currentTimeMillis();
	/**
	 * Starts 180 s in the past, so with the 420 s window in tryShowAd the first interstitial can
	 * show 240 s after construction.
	 */
	private long lastLoadTime = System.currentTimeMillis() - (180 * 1000l);
	
	private Random random;	
	// keeps track of loaded banner types	
	ArrayList<Integer> activeTypes = new ArrayList<Integer>();	
	// keeps track of loaded interstitial types
	ArrayList <Integer> availableTypes = new ArrayList <Integer>();
	
	/**
	 * Set by onAdReady and switched on in tryShowAd; at -1 no case matches.
	 */
	private int currentAdType = -1;
	@SuppressWarnings("unused")
	private int lastRequestedType = -1;
	/**
	 * lastCheckTime and lastAttemptTime throttle tryShowAd and requestNextAd to one pass per 5
	 * seconds each.
	 */
	private long lastCheckTime = 0;
	private long lastAttemptTime = 0;
	
	// helper used to refresh the banner and retry failed banner requests
	private Runnable retryTask;
	
	/**
	 * Map of ad types to whether they are enabled.
	 */
	HashMap <Integer, Boolean> typeEnabled = new HashMap <Integer, Boolean> ();
						
	/**
	 * Index 1 counts failed banner requests, updated under the activeTypes lock.
	 */
	private int typeCounters[] = new int[4];
	
	public AdManager() {
		for (int i = 0; i < typeCounters.length; i++) {
			typeCounters[i] = 0;
		}
	}

	// lazily created singleton
	private static AdManager instance = null;
	
	/**
	 * Returns the shared manager, creating it on the first call.
	 */
	public static AdManager getInstance() {

		if (instance == null) {
			instance = new AdManager();				
		}
		
		return instance;
	}
	
	/**
	 * Stores the activity first, since the background task and the UI runnables it queues read it.
	 */
	public final void init(PearlsActivity activity) {
		
		this.activity = activity;
		
		AdInitTask task = new AdInitTask();
		task.execute();
	}		
	
	public final void initAds() {

		// From API level 8 ads and banners are switched on; below that adsSupported stays false
		// and requestNextAd and tryShowAd do nothing.
		if (Build.VERSION.SDK_INT >= 8) {			
			adsSupported = true;
			bannerEnabled = true;
		}

		// Every type starts enabled; the remote settings below can only switch types off.
		typeEnabled.put(4, true);
		typeEnabled.put(0, true);
		typeEnabled.put(5, true);
		typeEnabled.put(2, true);
		typeEnabled.put(6, true);
		typeEnabled.put(7, true);
		
		/**
		 * Check AppBrain for inter ad settings.
		 **/
		String intSettings = com.appbrain.c_2.b().a("intSettings");
		
		// The value is a pipe-separated code list, e.g. "LB|SA" turns off the banner (type 0) and
		// type 6; unknown codes are ignored and a null value keeps the defaults.
		if(intSettings != null) {
			
			String settings[] = intSettings.split("\\|");
			
			for(int i = 0; i < settings.length; i++) {
				
				if(settings[i].equals("LB")) {					
					bannerEnabled = false;
					typeEnabled.put(0, false);
					
				} else if(settings[i].equals("AM")) {					
					typeEnabled.put(4, false);
					
				} else if(settings[i].equals("MC")) {					
					typeEnabled.put(5, false);
					
				} else if(settings[i].equals("MP")) {					
					mpEnabled = false;
					typeEnabled.put(2, false);
					
				} else if(settings[i].equals("SA")) {					
					typeEnabled.put(6, false);
					
				} else if(settings[i].equals("VU")) {					
					typeEnabled.put(7, false);
				}
			}
		}
				
		// View lookups, metrics and size choices run on the UI thread, so the fields they set are
		// ready only after this runnable runs.
		activity.runOnUiThread(new Runnable() {
			public final void run() {

				mainLayout = (FrameLayout) activity.findViewById(R.id.adLayoutMain);
				admobLayout = (FrameLayout) activity.findViewById(R.id.admob_layout);
				inhouseLayout = (FrameLayout) activity.findViewById(R.id.inhouse_layout);

				// use a software layer for the AdMob layout
				AdViewUtils.setSoftwareLayer(admobLayout);

				// apply to main banner layout too
				AdViewUtils.setSoftwareLayer(mainLayout);
				
				DisplayMetrics outMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
				float density = outMetrics.density;
				float width = outMetrics.widthPixels;
				float height = outMetrics.heightPixels;								
				
				// retrieve ad sizes based on resolution
				if (width >= 728.0F) {
					adSlotId = "AD_SLOT_ID_728";
					adWidth = 728;
					adHeight = 90;
				} else if (width >= 640.0F) {
					adSlotId = "AD_SLOT_ID_640";
					adWidth = 640;
					adHeight = 100;
				} else if (width >= 468.0F) {
					adSlotId = "AD_SLOT_ID_468";
					adWidth = 468;
					adHeight = 60;
				} else {
					adSlotId = "AD_SLOT_ID_320";
					adWidth = 320;
					adHeight = 50;
				}

				// AdMob banner size based on the width in dp
				if (width >= (728.0F * density)) {	// 728
					if (isTablet()) {
						adSize = AdSize.d;
					} else {
						adSize = AdSize.b;
					}
				} else if (width >= (640.0F * density)) {	// 640
					if (isTablet()) {
						adSize = AdSize.b;
					} else {
						adSize = AdSize.b;
					}
				} else if (width >= (468.0F * density)) {	// 468
					if (isTablet()) {
						adSize = AdSize.b;
					} else {
						adSize = AdSize.a;
					}
				} else {
					adSize = AdSize.a;
				}

				// not enough space to show any kind of banner?
				if(width < 320 || height < 320) {
					bannerEnabled = false;
				}
				
				// not enough space for MP ads
				if(width < 320 || height < 480) {
					mpEnabled = false;
				}
				
				// random and retryTask exist only after this point; showRandomAd and scheduleRetry
				// depend on them.
				random = new Random();
				retryTask = new Runnable() {
					public void run() {						
						showRandomAd();
					} 
				};
				
				// Starts the init chain; see loadAdType for the order.
				loadAdType(3, false);
			} 
		});
	}

	/**
	 * Picks a random loaded banner type and loads it, then always re-arms retryTask for 60
	 * seconds; ignored while paused.
	 */
	final void showRandomAd() {
		
		if (paused) {
			return;
		}

		synchronized (activeTypes) {
			
			try {
				
				// An empty activeTypes makes nextInt(0) throw; the catch below swallows it and the
				// retry is still scheduled.
				int index = random.nextInt(activeTypes.size());
				int adType = activeTypes.get(index);

				switch (adType) {
					case 1: {
						// the last AdMob banner request failed: only reschedule instead of loading now,
						// so the retry after that loads again
						boolean shownQuestion = false;
						if (1 == pendingState) {
							shownQuestion = true;
							pendingState = -1;
							scheduleRetry();
						}
						if (!shownQuestion) {
							admobBanner.loadAd();
						}
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// scheduleRetry removes any queued copy first, so calling it again after the pending
			// path still leaves one pending run.
			scheduleRetry();
		}
	}

	private boolean isTablet() {		
		return activity.getResources().getBoolean(R.bool.isTablet);
	}
	
	/**
	 * Trace: on failures one and two retryTask runs at once, finds pendingState 1 and only
	 * reschedules, so the next load is 60 s later; on the third, retryTask is posted 60 s out with
	 * pendingState still 1, so the next load comes about 120 s after.
	 */
	@Override
	public final void onBannerFailed() {		
		
		if (mainLayout == null || paused) {
			return;
		}

		retryCount++;
		pendingState = 1;
						
		try {
			synchronized (activeTypes) {					
				// Counted under the activeTypes lock, the same one showRandomAd and pauseAdLoaders
				// hold.
				typeCounters[1]++;					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		activity.runOnUiThread(new Runnable() {
		    public final void run() {
		    	if (retryCount >= 3) {
						scheduleRetry();
						retryCount = 0;
					} else {
						mainLayout.post(retryTask);
					}
		    }
		});
	}
		
	/**
	 * Resets the failure count even while paused, but the layout update only happens when not
	 * paused.
	 */
	@Override
	public final void onBannerLoaded() {

		retryCount = 0;
		
		if (mainLayout == null || paused) {
			return;
		}

		pendingState = -1;
		lastAdType = 1;
		final int shownType = 1;
				
		// Shows the AdMob layout, hides the in-house one and restarts the 60 second clock that
		// resumeAds checks.
		activity.runOnUiThread(new Runnable() {
		    public final void run() {
				try {
					
					if(shownType != 1){
						admobLayout.setVisibility(View.GONE);
					} else {
						admobLayout.setVisibility(View.VISIBLE);
					}
										
					if(shownType != 3){
						inhouseLayout.setVisibility(View.GONE);
					} else {
						inhouseLayout.setVisibility(View.VISIBLE);
					}
					
					lastShowTime = System.currentTimeMillis();
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
		});
	}
		
	/**
	 * Anchors mainLayout at bottom centre, then resumes rotation; does nothing until initAds has
	 * found the layout.
	 */
	public final void showBanner() {
		
		if (mainLayout == null) {
			return;
		}
		
		paused = false;
		
		activity.runOnUiThread(new Runnable() {
			public final void run() {
				
				mainLayout.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT,
						Gravity.CENTER | Gravity.BOTTOM));
				
				resumeAds();
			}
		});
	}

	/**
	 * E.g. after a pause of 90 s since the last shown banner it loads a new banner at once; after
	 * 30 s it just re-arms retryTask for 60 s.
	 */
	public final void resumeAds() {				
		if (mainLayout == null) {
			return;
		}
		paused = false;
		activity.runOnUiThread(new Runnable() {
		    public final void run() {
				try {
					mainLayout.setVisibility(View.VISIBLE);
					if (System.currentTimeMillis() - lastShowTime > 60000L) {
						mainLayout.removeCallbacks(retryTask);
						showRandomAd();
					} else {
						mainLayout.removeCallbacks(retryTask);
						scheduleRetry();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
		});
	}

	/**
	 * The paused flag makes showRandomAd and the banner callbacks return early until showBanner or
	 * resumeAds clears it.
	 */
	public final void pauseAds() {
		if (mainLayout == null) {
			return;
		}
		paused = true;
		activity.runOnUiThread(new Runnable() {
			public final void run() {
				try {
					mainLayout.removeCallbacks(retryTask);
					mainLayout.setVisibility(View.GONE);
					pauseAdLoaders();
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
		});
	}
	
	/**
	 * Walks activeTypes under its lock and calls the banner helper for each type 1 entry; an
	 * exception ends the walk.
	 */
	protected final void pauseAdLoaders() {
		synchronized (activeTypes) {
			int i = 0;
			try {
				for (; i < activeTypes.size(); i++) {
					switch (activeTypes.get(i)) {
					case 1:
						admobBanner.resume();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * If no banner was created, admobBanner is null and the resulting exception is caught and
	 * printed.
	 */
	public final void destroyAds() {
		synchronized (activeTypes) {
			try {				
				admobBanner.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
	}
	
	/**
	 * lastAttemptTime updates before the empty check, so even a call with nothing to load blocks
	 * the next one for 5 seconds.
	 */
	public final void requestNextAd() {
		if(this.adsSupported && (System.currentTimeMillis() - lastAttemptTime >= 5000)) {
			
			lastAttemptTime = System.currentTimeMillis();
			
			if(this.availableTypes.size() == 0 ) {				
				return;
			}
			
			// Loads a random available interstitial type; types 4 and 6 are the only ones handled.
			int index = this.random.nextInt(this.availableTypes.size());
			int adType = this.availableTypes.get(index);
									
			switch(adType) {
			
				case 6:
					startApp.loadAd();
					lastRequestedType = 6;
					break;
					
				case 4:					
					admobInterstitial.loadAd();
					lastRequestedType = 4;
					break;					
			}			
		}
	}
	
	public final void verifySupport() {
		if(this.adsSupported) {			
			return;
		}
	}
	
	/**
	 * @return Wether an ad was successfully requested to show.
	 */
	public final boolean tryShowAd() {
		
		// Returns true once a show was attempted for currentAdType, whether or not an ad was
		// loaded, then asks for the next one.
		boolean result = false;
		
		if(this.adsSupported && (System.currentTimeMillis() - lastCheckTime >= 5000)) {
						
			lastCheckTime = System.currentTimeMillis();
			
			// lastLoadTime is set by onAdDisplayed, so after a display at time t nothing shows
			// before t plus 420 seconds.
			if(this.availableTypes.size() == 0) {
				return result;
			} else if(System.currentTimeMillis() - lastLoadTime < (7*60*1000l)) {
				 // do not show more than one ad every 7 minutes
				return result;
			} 
						
			switch(this.currentAdType) {
			
				case 6:
					if(startApp != null) {
						startApp.showAd();
					}
					break;
					
				case 4:
					admobInterstitial.showIfLoaded();
					break;
			}
			
			result = true;
			
			// Skipped if a request already went out in the last 5 seconds.
			requestNextAd();
		}
		
		return result;
	}
		
	@Override
	public final void onAdRequestFailed() {
		
		consecutiveFailures++;
		
		if(consecutiveFailures > 0 ) {
			consecutiveFailures = 0;
			return;
		}
		
		requestNextAd();
	}

	/**
	 * Starts the seven minute window checked by tryShowAd.
	 */
	@Override
	public final void onAdDisplayed() {
		lastLoadTime = System.currentTimeMillis();
	}

	/**
	 * Records which helper holds a ready ad so tryShowAd shows that one.
	 */
	@Override
	public final void onAdReady(int adType) {
		consecutiveFailures = 0;
		this.currentAdType = adType;
	}
	
	/**
	 * Hands the activity a runnable that sleeps in 250 ms steps until ready is set, holding
	 * whatever thread runs it until the init chain ends.
	 */
	public final void waitForInit() {
		
		activity.runOnUpdateThread(new Runnable() {
			public final void run() {
				while(!ready) {
					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Each step posts the next on the UI thread: (3, false) creates the banner, (1, false) the
	 * AdMob interstitial, (4, true) the StartApp one, and (6, true) loads the first banner and
	 * sets ready; other pairs do nothing.
	 */
	public final void loadAdType(int type, boolean last) {
		
		if (!last) {
			
			switch (type) {
			
				case 3:
				{					
					activity.runOnUiThread(new Runnable() {
						
						public final void run() {
							
							if(bannerEnabled) {
								admobBanner = new AdMobBanner(activity, adSize, admobLayout, AdManager.this);
								activeTypes.add(1);
							}
							
							loadAdType(1, false);
						}
					});
					break;
				}
				
				case 1: 
				{
					activity.runOnUiThread(new Runnable() {
						public final void run() {

							// The null check comes first because unboxing a missing entry would
							// throw.
							if(adsSupported && typeEnabled.get(4) != null && typeEnabled.get(4) == true) {
								try {
									
									admobInterstitial = new AdMobInterstitial(activity, AdManager.this);									
									// Type 4 is added only if the constructor did not throw.
									availableTypes.add(4);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							loadAdType(4, true);
						}
					});
					break;
				}
			}			
			
		} else {
			
			switch (type) {
			
				case 4: 
				{
					activity.runOnUiThread(new Runnable() {
						public final void run() {
							
							if(adsSupported) {
								if(typeEnabled.get(6) != null && typeEnabled.get(6) == true) {
									startApp = new StartAppInterstitial(activity, AdManager.this);
									availableTypes.add(6);
								}
							}
							loadAdType(6, true);
						}
					});
					break;
				}
				
				case 6: 
				{
					// With the banner disabled activeTypes is empty, so this only schedules a
					// retry, yet ready is still set.
					showRandomAd();
					ready = true;
					break;
				}
			}
		}
	}
	
	/**
	 * Removing first keeps at most one queued retryTask; before initAds finds the layout this does
	 * nothing.
	 */
	private void scheduleRetry() {
		if (mainLayout != null) {
			mainLayout.removeCallbacks(retryTask);
			mainLayout.postDelayed(retryTask, 60000L);
		}
	}
	
	/**
	 * onResume and onPause forward lifecycle events to the StartApp helper only when it was
	 * created.
	 */
	public final void onResume() {
		try {			
			if(this.startApp != null) {
				this.startApp.resume();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}  
	}
	
	public final void onPause() {
		try {
			if(this.startApp != null) {
				this.startApp.pause();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs initAds off the UI thread at priority 9, one step more favourable than background;
	 * onPostExecute then asks for the first interstitial on the UI thread.
	 */
	private final class AdInitTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected final Object doInBackground(Object... params) {
			
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
			
			AdManager.this.initAds();
			return null;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			
			super.onPostExecute(result);

			AdManager.this.requestNextAd();			
		}
	}
}
