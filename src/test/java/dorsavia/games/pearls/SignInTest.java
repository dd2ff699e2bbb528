/*
 * Sign-in tests. The GoogleApiClient here connects only after setSignInAllowed(true), and the
 * @After hook switches that static flag off again so it cannot leak into later tests. A refused
 * sign-in must leave only the sign-in button showing. An allowed one must send the stored score
 * and the unlocked achievements, then open the scores scene and the achievements screen.
 */
package dorsavia.games.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Test;

import dorsavia.games.pearls.scenes.ScoresScene;

/** Jobs 16 and 17: sign-in, pending scores and achievements, the scores screen. */
public class SignInTest extends GameTestBase {
	private static final String FIRST_ACHIEVEMENT = "CggI3tHXznwQAhAD";

	@After
	public void refuseSignIn() {
		GoogleApiClient.setSignInAllowed(false);
	}

	@Test
	public void failedSignInKeepsTheRewardButtonsHidden() {
		boot();
		tap(MainMenuScene.signinButton);
		assertFalse(activity.isGoogleApiConnected());
		assertFalse(MainMenuScene.rewardsButton.v_() || MainMenuScene.scoresButton.v_());
		assertTrue(MainMenuScene.signinButton.v_());
	}

	@Test
	public void signInSubmitsPendingProgressAndShowsTheScores() {
		createBehindCheck();
		// The score and the unlock are stored before the activity starts, so sign-in finds them
		// pending.
		Prefs.saveLong("gp:score", 500L);
		GameProgress.getInstance().load();
		GameProgress.getInstance().unlock(FIRST_ACHIEVEMENT);
		controller.start().resume().visible().windowFocusChanged(true);
		run(3200);
		// d() returns the engine's current scene.
		runUntil(() -> engine().d() == MainMenuScene.scene);
		run(500);

		GoogleApiClient.setSignInAllowed(true);
		tap(MainMenuScene.signinButton);
		assertTrue(activity.isGoogleApiConnected());
		assertTrue(MainMenuScene.rewardsButton.v_() && MainMenuScene.scoresButton.v_());
		assertFalse(MainMenuScene.signinButton.v_());
		GoogleApiClient client = activity.getGoogleApiClient();
		assertEquals(Long.valueOf(500L), client.submittedScores.get(LeaderboardIds.ids[0]));
		// The 500 that was sent is expected to be cleared from GameProgress, and the entry marked
		// as posted in preferences.
		assertEquals(0L, GameProgress.getInstance().score);
		assertTrue(client.unlockedAchievements.contains(FIRST_ACHIEVEMENT));
		assertEquals(1, client.unlockedAchievements.size());
		assertTrue(Prefs.getBooleanOrFalse(FIRST_ACHIEVEMENT + "posted"));

		tap(MainMenuScene.scoresButton);
		assertTrue(MainMenuScene.scene.p() instanceof ScoresScene);
		GameManager.clearEngineScene();
		tap(MainMenuScene.rewardsButton);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());
	}
}
