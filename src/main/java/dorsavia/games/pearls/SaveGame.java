/*
 * Stores and restores one game snapshot per mode through Prefs. Normal and infinite mode use
 * parallel key sets, chosen by each method's boolean. saveGame writes the active flag, the
 * remaining time, the score counters, a flattened 8×8 board and the positions of active pearls.
 * The getters read each value back with the same int or long type it was written with, and
 * clearGameActive marks the snapshot inactive. init must run first so that Prefs has a context.
 */
package dorsavia.games.pearls;

import android.app.Activity;
import android.util.Log;

public final class SaveGame {
	static private boolean DEBUG = false;
	static private String TAG = "GameSave";
	static private String KEY_GAME_ACTIVE = "GAME_ACTIVE";
	static private String KEY_TIME = "TIME";
	static private String KEY_TOTAL_SCORE = "TOTAL_SCORE";
	static private String KEY_LEVEL_SCORE = "LEVEL_SCORE";
	static private String KEY_LEVEL = "LEVEL";
	static private String KEY_BEST = "BEST";
	static private String KEY_PEARLS_TO_COLLECT = "PEARLS_TO_COLLECT";
	static private String KEY_PEARLS_COLLECTED = "PEARLS_COLLECTED";
	static private String KEY_PREVIOUS_GOAL = "PREVIOUS_GOAL";
	static private String KEY_GAME_FIELD = "GAME_FIELD";
	static private String KEY_SPECIAL_PEARL = "SPECIAL_PEARL";

	//infinite mode
	static private String KEY_GAME_ACTIVE_INFINITE = "GAME_ACTIVE_INFINITE";
	static private String KEY_TIME_INFINITE = "TIME_INFINITE";
	static private String KEY_TOTAL_SCORE_INFINITE = "TOTAL_SCORE_INFINITE";
	static private String KEY_LEVEL_SCORE_INFINITE = "LEVEL_SCORE_INFINITE";
	static private String KEY_LEVEL_INFINITE = "LEVEL_INFINITE";
	static private String KEY_BEST_INFINITE = "BEST_INFINITE";
	static private String KEY_PEARLS_TO_COLLECT_INFINITE = "PEARLS_TO_COLLECT_INFINITE";
	static private String KEY_PEARLS_COLLECTED_INFINITE = "PEARLS_COLLECTED_INFINITE";
	static private String KEY_PREVIOUS_GOAL_INFINITE = "PREVIOUS_GOAL_INFINITE";
	static private String KEY_GAME_FIELD_INFINITE = "GAME_FIELD_INFINITE";
	static private String KEY_SPECIAL_PEARL_INFINITE = "SPECIAL_PEARL_INFINITE";

	public static void init(Activity app) {
		Prefs.init(app.getApplicationContext());
	}

	public static void saveGame(boolean infinite) {
		if(DEBUG) { Log.i(TAG, "Saving game..."); }
		// The whole save holds the lock on Board.pearlGrid, so other code synchronizing on that
		// grid cannot change it in the middle of the copy.
		synchronized(Board.pearlGrid) {
			if(infinite) {
				// The flag is written as 1; isGameActive accepts only exactly 1, and
				// clearGameActive writes 0.
				Prefs.saveInt(KEY_GAME_ACTIVE_INFINITE, 1);
				Prefs.saveInt(KEY_TIME_INFINITE, GameTimer.secondsLeft);
			} else {
				Prefs.saveInt(KEY_GAME_ACTIVE, 1);
				Prefs.saveInt(KEY_TIME, GameTimer.secondsLeft);
			}
			if(DEBUG) { Log.i(TAG, "saving score = " + Long.toString(ScoreHandler.score)); }

			if(infinite) {
				Prefs.saveLong(KEY_TOTAL_SCORE_INFINITE, ScoreHandler.score);
				Prefs.saveLong(KEY_LEVEL_SCORE_INFINITE, ScoreHandler.levelScore);
				Prefs.saveInt(KEY_LEVEL_INFINITE, ScoreHandler.level);
				Prefs.saveInt(KEY_BEST_INFINITE, ScoreHandler.bestScore);
				Prefs.saveLong(KEY_PEARLS_TO_COLLECT_INFINITE, ScoreHandler.pearlsToCollect);
				Prefs.saveLong(KEY_PEARLS_COLLECTED_INFINITE, ScoreHandler.pearlsCollected);
				Prefs.saveLong(KEY_PREVIOUS_GOAL_INFINITE, ScoreHandler.previousPearlsToCollect);
			} else {
				Prefs.saveLong(KEY_TOTAL_SCORE, ScoreHandler.score);
				Prefs.saveLong(KEY_LEVEL_SCORE, ScoreHandler.levelScore);
				Prefs.saveInt(KEY_LEVEL, ScoreHandler.level);
				Prefs.saveInt(KEY_BEST, ScoreHandler.bestScore);
				Prefs.saveLong(KEY_PEARLS_TO_COLLECT, ScoreHandler.pearlsToCollect);
				Prefs.saveLong(KEY_PEARLS_COLLECTED, ScoreHandler.pearlsCollected);
				Prefs.saveLong(KEY_PREVIOUS_GOAL, ScoreHandler.previousPearlsToCollect);
			}

			// The board is flattened row by row: count = i*8 + k, so row 2, column 3 becomes 19.
			// The loops read exactly 8×8 cells of Board.pearlGrid.
			int[] gameField = new int[64];
			// Up to three positions of cells whose active flag is set are stored in scan order,
			// and unfilled slots keep -1. For example, active cells at 5 and 40 save as {5, 40,
			// -1}.
			int[] special = new int[3];
			special[0]=-1;
			special[1]=-1;
			special[2]=-1;

			int j=0;
			int count=0;
			for(int i=0;i<8;i++) {
				for(int k=0;k<8;k++) {
					gameField[count] = Board.pearlGrid[i][k].getPearlIndex();
					if(Board.pearlGrid[i][k].active) {
						if(DEBUG) { Log.i(TAG, "setting special to num " + Integer.toString(count)); }
						special[j] = count;
						j++;
					}
					count++;
				}
			}

			if(infinite) {
				Prefs.saveIntArray(KEY_GAME_FIELD_INFINITE, gameField);
				Prefs.saveIntArray(KEY_SPECIAL_PEARL_INFINITE, special);
			} else {
				Prefs.saveIntArray(KEY_GAME_FIELD, gameField);
				Prefs.saveIntArray(KEY_SPECIAL_PEARL, special);
			}
		}
	}

	public static boolean isGameActive(boolean infinite) {
		if(infinite) {
			return (Prefs.getInt(KEY_GAME_ACTIVE_INFINITE) == 1);
		} else {
			return (Prefs.getInt(KEY_GAME_ACTIVE) == 1);
		}
	}

	/**
	 * This returns what Prefs.loadIntArray gives for the key; after saveGame, that is 64 board
	 * entries in the row-by-row order above.
	 */
	public static int[] getGameField(boolean infinite) {
		if(infinite) {
			return Prefs.loadIntArray(KEY_GAME_FIELD_INFINITE);
		} else {
			return Prefs.loadIntArray(KEY_GAME_FIELD);
		}
	}

	public static int getLevel(boolean infinite) {
		if(infinite) {
			return Prefs.getInt(KEY_LEVEL_INFINITE);
		} else {
			return Prefs.getInt(KEY_LEVEL);
		}
	}

	/**
	 * After saveGame the array has three slots, with -1 marking each unused one.
	 */
	public static int[] getSpecialPearls(boolean infinite) {
		if(infinite) {
			return Prefs.loadIntArray(KEY_SPECIAL_PEARL_INFINITE);
		} else {
			return Prefs.loadIntArray(KEY_SPECIAL_PEARL);
		}
	}

	public static long getTotalScore(boolean infinite) {
		if(DEBUG) { Log.i(TAG, "restoring score = " + Long.toString(Prefs.getLong(KEY_TOTAL_SCORE))); }

		if(infinite) {
			return Prefs.getLong(KEY_TOTAL_SCORE_INFINITE);
		} else {
			return Prefs.getLong(KEY_TOTAL_SCORE);
		}
	}

	public static long getLevelScore(boolean infinite) {
		if(infinite) {
			return Prefs.getLong(KEY_LEVEL_SCORE_INFINITE);
		} else {
			return Prefs.getLong(KEY_LEVEL_SCORE);
		}
	}

	public static long getPreviousGoal(boolean infinite) {
		if(infinite) {
			return Prefs.getLong(KEY_PREVIOUS_GOAL_INFINITE);
		} else {
			return Prefs.getLong(KEY_PREVIOUS_GOAL);
		}
	}

	public static long getPearlsToCollect(boolean infinite) {
		if(infinite) {
			return Prefs.getLong(KEY_PEARLS_TO_COLLECT_INFINITE);
		} else {
			return Prefs.getLong(KEY_PEARLS_TO_COLLECT);
		}
	}

	public static long getPearlsCollected(boolean infinite) {
		if(infinite) {
			return Prefs.getLong(KEY_PEARLS_COLLECTED_INFINITE);
		} else {
			return Prefs.getLong(KEY_PEARLS_COLLECTED);
		}
	}

	public static int getBest(boolean infinite) {
		if(infinite) {
			return Prefs.getInt(KEY_BEST_INFINITE);
		} else {
			return Prefs.getInt(KEY_BEST);
		}
	}

	public static int getTime(boolean infinite) {
		// The initial 5 is overwritten in both branches; the check below raises any stored value
		// under 5 to 5, so a stored 2 gives 5 and a stored 30 gives 30.
		int time = 5;
		if(infinite) {
			time = Prefs.getInt(KEY_TIME_INFINITE);
		} else {
			time = Prefs.getInt(KEY_TIME);
		}
		if(time < 5) {
			time = 5;
		}
		return time;
	}

	/**
	 * Only the flag changes; the board, scores and time stay under their keys, and the getters
	 * still return them.
	 */
	public static void clearGameActive(boolean infinite) {
		if(infinite) {
			Prefs.saveInt(KEY_GAME_ACTIVE_INFINITE,0);
		} else {
			Prefs.saveInt(KEY_GAME_ACTIVE,0);
		}
	}
}
