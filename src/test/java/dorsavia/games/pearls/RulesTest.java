/*
 * Checks the board and scoring rules directly on the game's static state, without driving any
 * screen. deal() fills Board.pearlGrid from digit strings, and each test clears the shared lists
 * it reads before acting, because that state lives on from one test to the next. The score and
 * goal tests call boot() and then ScoreHandler.restoreState(false) before changing anything, while
 * the stats test uses createBehindCheck() and StatsManager.loadStats(). An unlock is read by
 * finding the entry's position in AchievementIds.ids with index() and looking that position up in
 * GameProgress's unlocked array.
 */
package dorsavia.games.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** The rules the jobs rest on: groups, collapsing, scoring, goals and unlock thresholds. */
public class RulesTest extends GameTestBase {
	/**
	 * A new pearl of the given colour; the tests read only its colour, its cell fields and its
	 * identity.
	 */
	private static SpecialPearl pearl(int colour) {
		return new SpecialPearl(new org.anddev.andengine.opengl.c.d.b(null, 0, 0, 60, 60), colour);
	}

	/** Deals a board whose columns are the given strings of colour digits. */
	private static void deal(String... columns) {
		// Column x is columns[x], and cell (x, y) takes the digit at position y. In the first test
		// column 0 is "11222222", so (0,0) and (0,1) are 1. Each string needs at least 8 digits.
		// stage and state get x and y, so every pearl carries its own cell.
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				SpecialPearl p = pearl(columns[x].charAt(y) - '0');
				p.stage = x;
				p.state = y;
				Board.pearlGrid[x][y] = p;
			}
		}
	}

	private static int index(String entry) {
		return Arrays.asList(AchievementIds.ids).indexOf(entry);
	}

	@Test
	public void markGroupTakesEdgeNeighboursOfTheColourOnly() {
		deal("11222222", "21222222", "12222222", "22222222", "22222222", "22222222", "22222222", "22222221");
		// Board.pearls is static, so it is cleared before each markGroup call and the counts see
		// only that call's group.
		Board.pearls.clear();
		Board.markGroup(Board.pearlGrid[0][0], 1);
		// (0,0),(0,1),(1,1) touch by edges; (2,0) only touches (1,1) at a corner
		assertEquals(new HashSet<>(Arrays.asList(Board.pearlGrid[0][0], Board.pearlGrid[0][1], Board.pearlGrid[1][1])),
				new HashSet<>(Board.pearls));
		assertEquals(3, Board.pearls.size());
		Board.pearls.clear();
		Board.markGroup(Board.pearlGrid[3][3], 2);
		// every 2 but the one at (1,0), which only has 1s beside it
		assertEquals(64 - 5 - 1, Board.pearls.size());
	}

	@Test
	public void collapseDropsPearlsOverTheGapsAndRefillsTheTop() {
		deal("12345123", "12345123", "12345123", "12345123", "12345123", "12345123", "12345123", "12345123");
		// Both pool lists are static, so they are emptied before the five colour-4 pearls go in;
		// refills then holds every pearl that may land in the top cells.
		PearlSpritePool.availablePearls.clear();
		PearlSpritePool.pendingPearls.clear();
		for (int i = 0; i < 5; i++) {
			PearlSpritePool.availablePearls.add(pearl(4));
		}
		HashSet<SpecialPearl> refills = new HashSet<>(PearlSpritePool.availablePearls);
		// Row 7 is the bottom. With rows 2 and 5 removed, the pearl from row 0 has two gaps below
		// it and lands on row 2, and the one from row 3 has one gap and lands on row 4.
		SpecialPearl top = Board.pearlGrid[3][0];
		SpecialPearl middle = Board.pearlGrid[3][3];
		for (int y : new int[] { 2, 5 }) {
			refills.add(Board.pearlGrid[3][y]);
			// Each removed pearl also goes into pendingPearls, which collapsing is expected to
			// hand back to availablePearls.
			PearlSpritePool.pendingPearls.add(Board.pearlGrid[3][y]);
			Board.removePearl(Board.pearlGrid[3][y]);
		}
		Board.collapseColumns();
		assertSame(top, Board.pearlGrid[3][2]);
		assertSame(middle, Board.pearlGrid[3][4]);
		assertEquals(4, Board.pearlGrid[3][4].state);
		// the two top cells take pearls from the pool, which gets the removed ones back
		assertTrue(refills.contains(Board.pearlGrid[3][0]) && refills.contains(Board.pearlGrid[3][1]));
		assertNotSame(Board.pearlGrid[3][0], Board.pearlGrid[3][1]);
		// Row 7 has no gap below it, so its pearl stays, still colour 3, the last digit of
		// "12345123".
		assertEquals(3, Board.pearlGrid[3][7].getPearlIndex());
		// Five went into the pool, two were taken for rows 0 and 1 and two were handed back, so
		// five remain.
		assertEquals(5, PearlSpritePool.availablePearls.size());
		assertTrue(PearlSpritePool.pendingPearls.isEmpty());
	}

	@Test
	public void scoreMultipliesByChainSpecialAndCombo() {
		boot();
		ScoreHandler.restoreState(false);
		ScoreHandler.level = 2;
		PearlSpritePool.pendingPearls.add(pearl(1));
		// The chain's colour is set through the first pending pearl; three pearls at level 2 give
		// 10 x 2 x 3 = 60.
		ScoreHandler.addScore(3, false);
		assertEquals(10 * 2 * 3, ScoreHandler.score);
		// second chain of the same colour: x1.5; 7 or more: x3; a special pearl: x3
		ScoreHandler.addScore(7, true);
		// 10 x 2 x 7 = 140, and 140 x 9 x 3 / 2 = 1890; doing the division last keeps the integer
		// result exact.
		assertEquals(60 + 10 * 2 * 7 * 9 * 3 / 2, ScoreHandler.score);
		// third: x2; 10 or more: x5
		ScoreHandler.addScore(10, false);
		assertEquals(60 + 1890 + 2000, ScoreHandler.score);
		// the fourth and fifth in a row give x2 and x3, then the combo starts again
		ScoreHandler.addScore(1, false);
		ScoreHandler.addScore(1, false);
		assertEquals(3950 + 40 + 60, ScoreHandler.score);
		ScoreHandler.addScore(1, false);
		assertEquals(4050 + 20, ScoreHandler.score);
		// another colour breaks the combo
		PearlSpritePool.pendingPearls.set(0, pearl(2));
		ScoreHandler.addScore(5, false);
		// 200 is 10 x 2 x 5 with a factor of 2 left over for the chain of five.
		assertEquals(4070 + 200, ScoreHandler.score);
		assertTrue(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAE")]);
		assertTrue(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAT")]);
		assertFalse(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAd")]);
		assertFalse(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAD")]);
		ScoreHandler.addScore(10, false);
		assertTrue(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAD")]);
	}

	@Test
	public void goalsGrowByTenPercentFromLevelThree() {
		boot();
		ScoreHandler.restoreState(false);
		ScoreHandler.nextLevel();
		// From level 1's 75, the goal steps by 82 to 157 and then by 90 and by 99, each step about
		// 10% more than the one before and rounded down (82 x 1.1 = 90.2).
		assertEquals(157, ScoreHandler.pearlsToCollect);
		assertEquals(75, ScoreHandler.previousPearlsToCollect);
		ScoreHandler.nextLevel();
		assertEquals(247, ScoreHandler.pearlsToCollect);
		ScoreHandler.nextLevel();
		assertEquals(346, ScoreHandler.pearlsToCollect);
		assertEquals(4, ScoreHandler.level);
		// 345 falls one short of 346, and the next pearl reaches it.
		assertFalse(ScoreHandler.collectPearls(345));
		assertTrue(ScoreHandler.collectPearls(1));
	}

	@Test
	public void pearlCountsUnlockAtTheirThresholdsAndProgressIsSaved() {
		createBehindCheck();
		StatsManager.loadStats();
		StatsManager.addPearls(1, 99);
		assertFalse(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAI")]);
		// The hundredth pearl of colour 1 unlocks the entry that the 99th did not.
		StatsManager.addPearls(1, 1);
		assertTrue(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAI")]);
		assertFalse(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAP")]);
		// the total of all colours counts too, with the pearls being added
		StatsManager.addPearls(4, 900);
		assertTrue(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAK")]);
		StatsManager.addPearls(0, 50);
		assertTrue(GameProgress.getInstance().unlocked[index("CggI3tHXznwQAhAM")]);

		GameProgress saved = GameProgress.getInstance();
		saved.score = 1234L;
		saved.save();
		// A fresh instance that loads must find the saved score and unlock in storage; posted
		// stays false for an entry that was never sent.
		GameProgress loaded = new GameProgress();
		loaded.load();
		assertEquals(1234L, loaded.score);
		assertTrue(loaded.unlocked[index("CggI3tHXznwQAhAK")]);
		assertFalse(loaded.posted[index("CggI3tHXznwQAhAK")]);
		assertFalse(loaded.unlocked[index("CggI3tHXznwQAhAP")]);
		assertNotSame(saved, loaded);
	}
}
