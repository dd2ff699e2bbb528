/*
 * Checks sound, vibration and ad handling on a booted activity, and reads AdManager's private
 * fields by reflection through adField(). Ad delivery in AdRequest and StartAppAd is a static
 * flag, so the @After hook turns it off after every test. Sound checks go through Robolectric's
 * ShadowSoundPool, which matches each sound by the cache path its asset was copied to on loading.
 */
package dorsavia.games.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import dorsavia.games.pearls.ads.AdManager;

/** Jobs 18 and 19: sound, vibration and ads. */
public class SoundVibrationAdsTest extends GameTestBase {
	@After
	public void deliverNoAds() {
		AdRequest.setAdsDelivered(false);
		StartAppAd.setAdsDelivered(false);
	}

	private Object adField(String name) throws Exception {
		Field field = AdManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(AdManager.getInstance());
	}

	@Test
	public void soundsLoadBatchByBatchAndPlayOnlyWhileSoundIsOn() throws Exception {
		boot();
		SoundPool pool = SoundManager.getInstance().loader.pool;
		ShadowSoundPool shadowPool = shadowOf(pool);
		// the device reports each load; a batch is registered once the one before it has loaded
		for (int batch = 0; batch < 10; batch++) {
			// The keys are copied to an array because a load report can register the next batch
			// into soundsByName while the loop runs; each round then reports the batch that the
			// round before it registered. Only the "sfx/" keys are paths.
			for (String key : SoundManager.getInstance().soundsByName.keySet().toArray(new String[0])) {
				if (key.startsWith("sfx/")) {
					shadowPool.notifyPathLoaded(new File(activity.getCacheDir(), key).getPath(), true);
				}
			}
		}
		assertTrue(SoundManager.getInstance().soundsByName.containsKey("WOOHOO"));
		String beep = new File(activity.getCacheDir(), "sfx/beep.mp3").getPath();
		SoundManager.getInstance().playSound("BEEP");
		assertTrue(shadowPool.wasPathPlayed(beep));

		// Plays are cleared first, so the check below sees only the two calls made while muted and
		// while sound is off.
		shadowPool.clearPlayed();
		SoundManager.getInstance().setMuted(true);
		SoundManager.getInstance().playSound("BEEP");
		SoundManager.getInstance().setMuted(false);
		GameFlags.soundEnabled = false;
		SoundManager.getInstance().playSound("BEEP");
		assertFalse(shadowPool.wasPathPlayed(beep));
	}

	@Test
	public void levelCompleteVibratesOnlyWhileVibrationIsOn() {
		newGame(false);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		GameFlags.vibrateEnabled = true;
		// Five pearls short of the goal, the first group's swipe is expected to end the level and
		// vibrate for 600 ms.
		ScoreHandler.pearlsCollected = ScoreHandler.pearlsToCollect - 5;
		swipe(PlayTest.FIRST_GROUP);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(600, shadowOf(vibrator).getMilliseconds());

		run(1500);
		tap(240, 432);
		run(1000);
		assertFalse(shadowOf(vibrator).isVibrating());
		// The same setup runs again with vibration off; the game is expected to keep playing while
		// the vibrator stays idle.
		GameFlags.vibrateEnabled = false;
		ScoreHandler.pearlsCollected = ScoreHandler.pearlsToCollect - 2;
		swipe(new int[] { 0, 1 }, new int[] { 0, 2 });
		assertTrue(GameManager.getInstance().playing);
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void adChainIsReadyAndAFailedBannerIsRetried() throws Exception {
		boot();
		assertTrue((Boolean) adField("ready"));
		View banner = activity.findViewById(R.id.adLayoutMain);
		AdManager.getInstance().pauseAds();
		settle();
		assertEquals(View.GONE, banner.getVisibility());
		AdManager.getInstance().showBanner();
		settle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// With delivery off every request fails, so lastAdType is expected to stay at -1.
		assertEquals(-1, AdManager.getInstance().lastAdType);

		AdRequest.setAdsDelivered(true);
		// Moving the main looper 61 s ahead passes the wait before the failed banner is requested
		// again, this time with delivery on.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		settle();
		assertEquals(1, AdManager.getInstance().lastAdType);
		assertEquals(View.GONE, activity.findViewById(R.id.inhouse_layout).getVisibility());
	}

	@Test
	public void remoteSettingsLeaveOutTheBannerAndTheAdMobInterstitial() throws Exception {
		// The remote setting is made before boot and cleared in finally, because the settings map
		// is static and would otherwise reach other tests.
		com.appbrain.c_2.b().set("intSettings", "LB|AM");
		try {
			boot();
		} finally {
			com.appbrain.c_2.b().set("intSettings", "");
		}
		assertTrue((Boolean) adField("ready"));
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.admob_layout)).getChildCount());
		assertFalse(((List<?>) adField("availableTypes")).contains(4));
		assertTrue(((List<?>) adField("availableTypes")).contains(6));
	}

	@Test
	public void deliveredInterstitialIsReadyAndShownOnlyOutsideItsGaps() throws Exception {
		AdRequest.setAdsDelivered(true);
		StartAppAd.setAdsDelivered(true);
		boot();
		int type = (Integer) adField("currentAdType");
		assertTrue(type == 4 || type == 6);
		// the first ad waits out the 7-minute gap
		assertFalse(AdManager.getInstance().tryShowAd());
		Field lastLoad = AdManager.class.getDeclaredField("lastLoadTime");
		lastLoad.setAccessible(true);
		// Eight minutes back clears the 7-minute gap, and a lastCheckTime of 0 lets the check run
		// despite the 5 s spacing.
		lastLoad.set(AdManager.getInstance(), System.currentTimeMillis() - 8 * 60 * 1000L);
		Field lastCheck = AdManager.class.getDeclaredField("lastCheckTime");
		lastCheck.setAccessible(true);
		lastCheck.set(AdManager.getInstance(), 0L);
		assertTrue(AdManager.getInstance().tryShowAd());
		settle();
		// shown: a new 7-minute gap starts, and checks come at most every 5 s
		assertTrue(System.currentTimeMillis() - (Long) lastLoad.get(AdManager.getInstance()) < 60000L);
		// lastCheckTime is zeroed again so that this false comes from the new gap and not from the
		// 5 s spacing.
		lastCheck.set(AdManager.getInstance(), 0L);
		assertFalse(AdManager.getInstance().tryShowAd());
	}
}
