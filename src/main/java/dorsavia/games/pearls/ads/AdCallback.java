/*
 * Receives interstitial load failures, displays and ready ad types from the ad helpers.
 */
package dorsavia.games.pearls.ads;

public interface AdCallback {

	public void onAdRequestFailed();

	public void onAdDisplayed();
	
	public void onAdReady(int adType);
}
