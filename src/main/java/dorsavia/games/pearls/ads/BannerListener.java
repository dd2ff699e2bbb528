/*
 * Receives load success and failure events from the banner helper.
 */
package dorsavia.games.pearls.ads;

public interface BannerListener {

	public void onBannerFailed();
	
	public void onBannerLoaded();
}
