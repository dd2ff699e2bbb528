/*
 * Exercises the main menu through touches on the game view: the settings panel and toggles, help
 * pages, stats, link buttons, credits, the quit dialog, and a promo image fetched from a local
 * HTTP server. Some tests write Prefs between createBehindCheck and start to see saved values come
 * back, and others read private static labels through reflection.
 */
package dorsavia.games.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;

import dorsavia.games.pearls.scenes.CreditsScene;
import dorsavia.games.pearls.scenes.PromoScene;

/** Jobs 10 to 15: the main menu's screens. */
public class MenuTest extends GameTestBase {
	/**
	 * Every stats and link tap uses this x, after a first tap at (445, 35) and 500 ms of frames.
	 */
	private static final float SOCIAL_X = 445;

	/**
	 * Reads a private static label of StatsManager by field name and returns its text(); a wrong
	 * name throws NoSuchFieldException.
	 */
	private String labelText(String field) throws Exception {
		Field label = StatsManager.class.getDeclaredField(field);
		label.setAccessible(true);
		return ((org.anddev.andengine.d.g.b) label.get(null)).text();
	}

	@Test
	public void gearOpensTheSettingsAndTogglesSaveThem() {
		boot();
		tap(MainMenuScene.gearMenu);
		run(1500);
		assertEquals(240, MainMenuScene.slidingPanel.a(), 0.01);
		assertTrue(MainMenuScene.soundToggle.enabled && MainMenuScene.guiToggle.v_());

		tap(MainMenuScene.soundToggle);
		// Each toggle writes its Prefs key and clears the matching GameFlags value within the
		// tap's own 200 ms of frames.
		assertFalse(Prefs.getBooleanOrTrue("setting_sound"));
		assertFalse(GameFlags.soundEnabled);
		assertEquals(0f, SoundManager.getInstance().loader.a(), 0f);
		tap(MainMenuScene.guiToggle);
		assertFalse(Prefs.getBooleanOrTrue("setting_gui"));
		assertFalse(GameFlags.guiEnabled);

		tap(MainMenuScene.gearMenu);
		run(1500);
		assertEquals(0, MainMenuScene.slidingPanel.a(), 0.01);
		assertFalse(MainMenuScene.soundToggle.enabled || MainMenuScene.guiToggle.v_());
	}

	@Test
	public void savedSettingsComeBackAtLoad() {
		createBehindCheck();
		// The value is written after createBehindCheck but before start, so it is already in Prefs
		// when loading goes on.
		Prefs.saveBoolean("setting_vibrate", false);
		controller.start().resume().visible().windowFocusChanged(true);
		run(3200);
		runUntil(() -> engine().d() == MainMenuScene.scene);
		assertFalse(GameFlags.vibrateEnabled);
		assertTrue(GameFlags.soundEnabled);
		// vibrateToggle.selected is true while vibration is off.
		assertTrue(MainMenuScene.vibrateToggle.selected);
	}

	@Test
	public void helpPagesForwardAndBackThenHome() {
		boot();
		tap(MainMenuScene.helpButton);
		assertSame(HowToPlayScene.scene, engine().d());
		// Scene taps follow the camera. On page 1, x 900 is screen x 420; on page 2, x 1010 is
		// screen x 50; the last tap, at 720 on page 1, is screen x 240, and afterwards minX is
		// back to 0.
		tap(380 + 40, 640);
		run(1100);
		assertEquals(1, HowToPlayScene.currentPage);
		tap(480 + 380 + 40, 640);
		run(1100);
		assertEquals(2, HowToPlayScene.currentPage);
		tap(960 + 10 + 40, 640);
		run(1100);
		assertEquals(1, HowToPlayScene.currentPage);
		tap(480 + 193 + 47, 640);
		run(1100);
		assertFalse(HowToPlayScene.isShowing);
		assertSame(MainMenuScene.scene, engine().d());
		assertEquals(0, engine().f().minX(), 0.01);
	}

	@Test
	public void statsShowTheSavedCountersAndHomeReturns() throws Exception {
		createBehindCheck();
		Prefs.saveLong("STATS_WHITE_PEARLS_COLLECTED", 42L);
		Prefs.saveInt("STATS_LONGEST_CHAIN", 9);
		controller.start().resume().visible().windowFocusChanged(true);
		run(3200);
		runUntil(() -> engine().d() == MainMenuScene.scene);
		// Opens the column at y 35, then taps y 335 for stats; the two counters saved before start
		// must appear as plain numbers.
		tap(SOCIAL_X, 35);
		run(500);
		tap(SOCIAL_X, 5 + 30 + 270 + 30);
		assertSame(StatsManager.statsScene, engine().d());
		assertEquals("42", labelText("whitePearlsLabel"));
		assertEquals("9", labelText("longestChainLabel"));
		tap(193 + 47, 660);
		assertFalse(StatsManager.statsVisible);
		assertSame(MainMenuScene.scene, engine().d());
	}

	@Test
	public void linkButtonsOpenTheirPages() {
		boot();
		tap(SOCIAL_X, 35);
		run(500);
		tap(SOCIAL_X, 5 + 30 + 210 + 30);
		// getNextStartedActivity removes the intent it returns, so the second check sees only the
		// intent from the second tap.
		Intent youtube = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("http://www.youtube.com/user/examplestudio", youtube.getDataString());
		tap(SOCIAL_X, 5 + 30 + 30 + 30);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void creditsOpenAndTheirBackButtonReturns() {
		boot();
		tap(MainMenuScene.creditsButton);
		// The menu scene's p() is a CreditsScene while the credits are up, and null again after
		// the tap at (440, 40) that follows 3000 ms.
		assertTrue(MainMenuScene.scene.p() instanceof CreditsScene);
		assertTrue(CreditsScene.sCreditsActive);
		run(3000);
		tap(440, 40);
		assertNull(MainMenuScene.scene.p());
		assertFalse(CreditsScene.sCreditsActive);
	}

	@Test
	public void quitDialogCrossClosesAndTickFinishes() {
		boot();
		tap(MainMenuScene.quitButton);
		PromoScene promo = (PromoScene) MainMenuScene.scene.p();
		List<org.anddev.andengine.d.d.b.c> areas = promo.touchAreas();
		// Index 3 closes the dialog and index 1 confirms. The second dialog is tapped through the
		// first dialog's shapes, which tap() turns into positions only, so this works only while
		// the new dialog lays out its areas the same way.
		tap((org.anddev.andengine.d.c.a) areas.get(3));
		assertNull(MainMenuScene.scene.p());
		tap(MainMenuScene.quitButton);
		// Opening the dialog does not by itself set exitRequested.
		assertFalse(GameFlags.exitRequested);
		tap((org.anddev.andengine.d.c.a) areas.get(1));
		assertTrue(GameFlags.exitRequested);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void promoImageFromTheAdSettingsIsDownloadedAndShown() throws Exception {
		Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 asks for a free port, which is read back with getAddress().getPort() to build the
		// image URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/promo.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(png.toByteArray());
			}
		});
		server.start();
		try {
			// Both settings are set on c_2.b() before boot, and the test then waits for an
			// inHouseImage entry in Prefs before opening the dialog.
			com.appbrain.c_2.b().set("inHouseImage", "http://127.0.0.1:" + server.getAddress().getPort() + "/promo.png");
			com.appbrain.c_2.b().set("inHouseURL", "http://127.0.0.1/promo");
			boot();
			runUntil(() -> Prefs.getString("inHouseImage") != null);
			tap(MainMenuScene.quitButton);
			PromoScene promo = (PromoScene) MainMenuScene.scene.p();
			// With the image, the dialog has five touch areas, and the fifth, at index 4, opens
			// inHouseURL.
			assertEquals(5, promo.touchAreas().size());
			tap((org.anddev.andengine.d.c.a) promo.touchAreas().get(4));
			assertEquals("http://127.0.0.1/promo", shadowOf(activity).getNextStartedActivity().getDataString());
		} finally {
			// This runs even when an assertion fails, stopping the server and overwriting both
			// settings.
			server.stop(0);
			com.appbrain.c_2.b().set("inHouseImage", "");
			com.appbrain.c_2.b().set("inHouseURL", "");
		}
	}
}
