/*
 * Checks the launch path in two halves. First, the splash activity starts PearlsActivity, whose
 * onCreate finishes it because the install check fails under Robolectric. Second, behind that
 * check, loading runs through to the main menu.
 */
package dorsavia.games.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Job 1 and 2: the launch, the install check, and loading up to the main menu. */
public class LaunchTest extends GameTestBase {
	@Test
	public void splashHandsOverToPearlsActivityWhoseInstallCheckFinishesIt() {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		System.out.println("SplashScreen shown");
		// Five seconds of main-looper time pass before the splash is asked what it started.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(PearlsActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		System.out.println("SplashScreen started " + next.getComponent().getShortClassName() + " and finished");

		// The splash's own intent is used, so PearlsActivity is created from what a real launch
		// hands it.
		PearlsActivity pearls = Robolectric.buildActivity(PearlsActivity.class, next).create().get();
		assertTrue(pearls.isFinishing());
		System.out.println("PearlsActivity: the install check failed on this machine (package " + pearls.getPackageName()
				+ "); the activity is finishing");
	}

	@Test
	public void behindTheCheckLoadingEndsInTheMainMenu() {
		boot();
		assertSame(MainMenuScene.scene, engine().d());
		// Play and quit must be among the menu scene's touch areas, not merely drawn.
		assertTrue(MainMenuScene.scene.touchAreas().contains(MainMenuScene.playButton));
		assertTrue(MainMenuScene.scene.touchAreas().contains(MainMenuScene.quitButton));
		System.out.println("Behind the check: logo, loading screen, then the main menu with "
				+ MainMenuScene.scene.touchAreas().size() + " touch areas");
	}
}
