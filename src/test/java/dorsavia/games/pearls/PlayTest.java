/*
 * Plays the first normal layout through touches: the dealt colours, a full-group chain with its
 * score, timer and refill, chains too short to count, reaching the goal, and the end of the
 * countdown in both modes. The layouts are fixed, so colour columns and the five-cell FIRST_GROUP
 * can be asserted exactly.
 */
package dorsavia.games.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dorsavia.games.pearls.scenes.LevelCompleteScene;

/** Jobs 3 to 6: a new game, chains, level complete, and the countdown. */
public class PlayTest extends GameTestBase {
	/** The group of colour 1 around the top left corner of the first layout, in chain order. */
	static final int[][] FIRST_GROUP = { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 2, 1 }, { 3, 1 } };

	/**
	 * Returns true if any listed cell holds a pearl whose active flag is set; the score test reads
	 * this before swiping to choose the expected score.
	 */
	private boolean anySpecial(int[][] cells) {
		for (int[] cell : cells) {
			if (Board.pearlGrid[cell[0]][cell[1]].active) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void newNormalGameDealsTheFirstLayoutAndRunsTheCountdown() {
		newGame(false);
		assertFalse(GameFlags.fromSave);
		assertEquals(1, ScoreHandler.level);
		// Colour indices of column 0 in the first layout, from top to bottom.
		int[] firstColumn = { 1, 2, 2, 3, 3, 3, 3, 4 };
		for (int y = 0; y < 8; y++) {
			assertEquals(firstColumn[y], Board.pearlGrid[0][y].getPearlIndex());
		}
		assertPearlsInTheirCells();
		int before = GameTimer.secondsLeft;
		run(2000);
		assertEquals(before - 2, GameTimer.secondsLeft);
	}

	@Test
	public void wholeGroupChainClearsItAndScoresByTheRule() {
		newGame(false);
		boolean special = anySpecial(FIRST_GROUP);
		SpecialPearl aboveRemoved = Board.pearlGrid[2][0];
		// 5 s pass first, yet after the chain the countdown reads 20.
		run(5000);
		swipe(FIRST_GROUP);
		// 10 x level 1 x chain 5 x 2 for five or more, x 3 when a special pearl was in it
		assertEquals(special ? 300 : 100, ScoreHandler.score);
		assertEquals(5, ScoreHandler.pearlsCollected);
		assertEquals(20, GameTimer.secondsLeft);
		// column 2 lost its second pearl: the one above fell into its place, a new one fills the top
		assertSame(aboveRemoved, Board.pearlGrid[2][1]);
		assertNotSame(aboveRemoved, Board.pearlGrid[2][0]);
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				assertTrue(Board.pearlGrid[x][y] != null);
			}
		}
	}

	@Test
	public void chainShortOfTheGroupOrOfOnePearlClearsNothing() {
		newGame(false);
		SpecialPearl corner = Board.pearlGrid[0][0];
		// Two cells of the group, then one cell alone: neither scores, and the corner pearl is
		// still the same object afterwards.
		swipe(new int[] { 0, 0 }, new int[] { 1, 0 });
		swipe(new int[] { 0, 0 });
		assertEquals(0, ScoreHandler.score);
		assertEquals(0, ScoreHandler.pearlsCollected);
		assertSame(corner, Board.pearlGrid[0][0]);
	}

	@Test
	public void reachingTheGoalShowsLevelCompleteAndNextDealsLevelTwo() {
		newGame(false);
		ScoreHandler.pearlsCollected = ScoreHandler.pearlsToCollect - 5;
		swipe(FIRST_GROUP);
		// playing is already true right after the winning swipe, before the overlay appears.
		assertTrue(GameManager.getInstance().playing);
		runUntil(() -> activity.scene.p() instanceof LevelCompleteScene);
		LevelCompleteScene complete = (LevelCompleteScene) activity.scene.p();
		// Lands on the single button that LevelCompleteScene places at y 400.
		tap(140 + 100, 400 + 32);
		assertNull(activity.scene.p());
		assertEquals(2, ScoreHandler.level);
		// Level 2 needs 157 pearls, that is 75 + 82.
		assertEquals(75 + 82, ScoreHandler.pearlsToCollect);
		assertFalse(GameManager.getInstance().playing);
		int[] secondLayoutFirstColumn = { 1, 2, 2, 3, 4, 1, 2, 4 };
		for (int y = 0; y < 8; y++) {
			assertEquals(secondLayoutFirstColumn[y], Board.pearlGrid[0][y].getPearlIndex());
		}
		// The old overlay is no longer p(), and 1000 ms later the restarted countdown shows 19.
		assertNotSame(complete, activity.scene.p());
		run(1000);
		assertEquals(19, GameTimer.secondsLeft);
	}

	@Test
	public void countdownAtZeroEndsNormalGame() {
		newGame(false);
		run(20000);
		// At zero a normal game sets paused, and the overlay built then reads playing to choose
		// its title and button.
		assertTrue(GameManager.getInstance().paused);
		runUntil(() -> activity.scene.p() instanceof LevelCompleteScene);
	}

	@Test
	public void countdownAtZeroMovesInfiniteGameToItsNextBoard() {
		newGame(true);
		// An infinite game reports fromSave even when it has just been started.
		assertTrue(GameFlags.fromSave);
		SpecialPearl corner = Board.pearlGrid[0][0];
		swipe(FIRST_GROUP);
		long score = ScoreHandler.score;
		run(20000);
		assertFalse(GameManager.getInstance().paused);
		runUntil(() -> Board.pearlGrid[0][0] != corner && GameTimer.secondsLeft == 20);
		// At zero the infinite score becomes score * 0.95f cast to long, so any fraction is
		// dropped; a score of 100 becomes 95.
		assertEquals((long) (score * 0.95f), ScoreHandler.score);
		assertNull(activity.scene.p());
	}
}
