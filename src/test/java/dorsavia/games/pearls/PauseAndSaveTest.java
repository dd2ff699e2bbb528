/*
 * Checks pausing, saving on the way back to the menu, resuming each mode's save, and the save
 * rules of SaveGame and Prefs. Board snapshots compare colour indices cell by cell, and the
 * timings rest on the 20 s countdown that PlayTest shows.
 */
package dorsavia.games.pearls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dorsavia.games.pearls.scenes.LevelCompleteScene;
import dorsavia.games.pearls.scenes.PauseMenuScene;

/** Jobs 7 to 9: pause, leaving a game, and resuming its save. */
public class PauseAndSaveTest extends GameTestBase {
	/**
	 * Flattens the grid column by column, so index i is cell (i / 8, i % 8), and index 9 is (1,
	 * 1).
	 */
	private int[] board() {
		int[] colours = new int[64];
		for (int i = 0; i < 64; i++) {
			colours[i] = Board.pearlGrid[i / 8][i % 8].getPearlIndex();
		}
		return colours;
	}

	@Test
	public void pauseHoldsTheGameAndResumeGoesOn() {
		newGame(false);
		// A tap at (40, 650) opens the pause menu; while it is up, 3000 ms pass with the countdown
		// frozen and the swipe collecting nothing.
		tap(40, 650);
		assertTrue(activity.scene.p() instanceof PauseMenuScene);
		int seconds = GameTimer.secondsLeft;
		run(3000);
		swipe(PlayTest.FIRST_GROUP);
		assertEquals(seconds, GameTimer.secondsLeft);
		assertEquals(0, ScoreHandler.pearlsCollected);

		// (240, 332) falls on the resume button built at y 300, and after it 2000 ms take exactly
		// 2 seconds.
		tap(240, 332);
		assertNull(activity.scene.p());
		run(2000);
		assertEquals(seconds - 2, GameTimer.secondsLeft);

		// Losing window focus on its own brings the pause menu back.
		activity.onWindowFocusChanged(false);
		run(100);
		assertTrue(activity.scene.p() instanceof PauseMenuScene);
		// the activity's pause stops the engine, and focus coming back after its resume restarts it
		controller.pause();
		assertFalse(engine().a());
		controller.resume();
		activity.onWindowFocusChanged(true);
		assertTrue(engine().a());
	}

	@Test
	public void backSavesTheGameAndResumeRestoresIt() {
		newGame(false);
		swipe(PlayTest.FIRST_GROUP);
		run(3000);
		long score = ScoreHandler.score;
		int[] board = board();
		backToMenu();
		assertTrue(SaveGame.isGameActive(false));
		assertFalse(SaveGame.isGameActive(true));
		assertTrue(MainMenuScene.resumeButton.enabled);

		tap(MainMenuScene.resumeButton);
		run(1200);
		// Only the normal game was saved, so infinite cannot be chosen on resume.
		assertFalse(MainMenuScene.infiniteButton.enabled);
		tap(MainMenuScene.normalButton);
		runUntil(() -> engine().d() == activity.scene);
		// The swipe left 20 seconds and 3000 ms passed before back, so the restored countdown
		// reads 17, and the board must match the snapshot cell for cell.
		assertEquals(score, ScoreHandler.score);
		assertEquals(5, ScoreHandler.pearlsCollected);
		assertArrayEquals(board, board());
		assertEquals(17, GameTimer.secondsLeft);
	}

	@Test
	public void afterALevelEveryPearlFallsInOnResumeAndOnTheNextGame() {
		newGame(false);
		// Five short of the goal, so the five-pearl FIRST_GROUP chain ends the level; (240, 432)
		// then hits the overlay's Next button.
		ScoreHandler.pearlsCollected = ScoreHandler.pearlsToCollect - 5;
		swipe(PlayTest.FIRST_GROUP);
		runUntil(() -> activity.scene.p() instanceof LevelCompleteScene);
		tap(240, 432);
		run(600);
		assertPearlsInTheirCells();
		backToMenu();

		// Resume keeps level 2 while Play starts again at level 1, and each deal must leave every
		// pearl in its cell.
		enterGame(MainMenuScene.resumeButton, false);
		assertEquals(2, ScoreHandler.level);
		assertPearlsInTheirCells();
		backToMenu();

		enterGame(MainMenuScene.playButton, false);
		assertEquals(1, ScoreHandler.level);
		assertPearlsInTheirCells();
	}

	@Test
	public void afterGameOverBackClearsTheSave() {
		newGame(false);
		backToMenu();
		assertTrue(SaveGame.isGameActive(false));
		tap(MainMenuScene.resumeButton);
		run(1200);
		tap(MainMenuScene.normalButton);
		runUntil(() -> engine().d() == activity.scene);
		// 21000 ms outlasts the countdown, so the normal game ends, and the overlay's menu button
		// sits at the same spot Next would.
		run(21000);
		runUntil(() -> activity.scene.p() instanceof LevelCompleteScene);
		tap(240, 432);
		runUntil(() -> engine().d() == MainMenuScene.scene && MainMenuScene.gameStarted);
		// Leaving after game over removes the normal save and disables resume.
		assertFalse(SaveGame.isGameActive(false));
		assertFalse(MainMenuScene.resumeButton.enabled);
	}

	@Test
	public void saveRules() {
		// Prefs is set up from the application alone, with no activity or engine.
		Prefs.init(org.robolectric.RuntimeEnvironment.getApplication());
		// the two modes are kept apart
		Prefs.saveInt("TIME", 12);
		Prefs.saveInt("TIME_INFINITE", 7);
		assertEquals(12, SaveGame.getTime(false));
		assertEquals(7, SaveGame.getTime(true));
		SaveGame.clearGameActive(true);
		Prefs.saveInt("GAME_ACTIVE", 1);
		assertTrue(SaveGame.isGameActive(false));
		assertFalse(SaveGame.isGameActive(true));
		// a saved time under 5 s comes back as 5
		Prefs.saveInt("TIME", 2);
		assertEquals(5, SaveGame.getTime(false));
		// int arrays are stored as "[a, b]"; a missing key reads as {0}
		Prefs.saveIntArray("A", new int[] { 3, -1, 10 });
		assertEquals("[3, -1, 10]", Prefs.getString("A"));
		assertArrayEquals(new int[] { 3, -1, 10 }, Prefs.loadIntArray("A"));
		assertArrayEquals(new int[] { 0 }, Prefs.loadIntArray("missing"));
	}
}
