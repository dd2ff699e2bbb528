/*
 * Keeps the player's two scores and two flags per achievement id in one shared instance, moves
 * them to and from Prefs, and reports new unlocks to the activity. load() and save() copy the
 * scores and both flag arrays between memory and preferences, while unlock() looks up an id, sets
 * its flag and calls submitProgress().
 */
package dorsavia.games.pearls;

public final class GameProgress {
	public long score;
	public long infiniteScore;
	public boolean[] posted;
	public boolean[] unlocked;
	
	private static GameProgress instance = null;
	
	public GameProgress() {
		// Both arrays are indexed in parallel with AchievementIds.ids, the list that
		// unlock ids are matched against.
		posted = new boolean[AchievementIds.ids.length];
		unlocked = new boolean[AchievementIds.ids.length];
		// reset() marks every entry as posted, so until load() replaces the flags, unlock()
		// returns early for every id.
		reset();
	}
	
	/**
	 * Created on the first call and reused by every later caller.
	 */
	public static GameProgress getInstance()
	{
		if ( instance == null )
			instance = new GameProgress();
		
		return instance;
	}
	
	public final void load() {
		score = Prefs.getLongValue("gp:score");
		infiniteScore = Prefs.getLongValue("gp:scoreinfinite");
		
		for ( int i=0; i < AchievementIds.ids.length ; i++ ) {
			unlocked[i] = Prefs.getBooleanOrFalse(AchievementIds.ids[i]);
			posted[i] = Prefs.getBooleanOrFalse(AchievementIds.ids[i]+"posted");
		}
	}

	public final void save() {
		Prefs.saveLongNoCommit("gp:score", score);
		Prefs.saveLongNoCommit("gp:scoreinfinite", infiniteScore);
		
		// The loop stops one entry short so that only the last id's writes pass true for commit.
		// It needs at least one id, or the index below becomes -1.
		for ( int i=0; i < AchievementIds.ids.length-1 ; i++ ) {
			Prefs.saveBooleanOptionalCommit(AchievementIds.ids[i], unlocked[i], false);
			Prefs.saveBooleanOptionalCommit(AchievementIds.ids[i]+"posted", posted[i], false);
		}
		// commit only with the last entry
		final int i = AchievementIds.ids.length-1;
		Prefs.saveBooleanOptionalCommit(AchievementIds.ids[i], unlocked[i], false);
		Prefs.saveBooleanOptionalCommit(AchievementIds.ids[i]+"posted", posted[i], true);
	}
	
	private void reset() {
		score = 0;
		infiniteScore = 0;
		
		for ( int i=0; i < AchievementIds.ids.length ; i++ ) {
			unlocked[i] = false;
			posted[i] = true;
		}
	}
	
	public final void unlock(String achievementId) {
		int index = -1;
		for ( int i=0; i < AchievementIds.ids.length ; i++ ) {
			// The comparison uses ==, so the caller must pass the same String object as the list
			// entry. Equal literals qualify because Java interns them.
			if ( AchievementIds.ids[i] == achievementId ) {
				index = i;
				break;
			}
		}
		
		if ( index < 0 )
			return;
		
		// An id whose posted flag is set is skipped, so submitProgress() is not called for it
		// again.
		if ( posted[index] )
			return;
		
		unlocked[index] = true;
		GameManager.getInstance().getActivity().submitProgress();
	}
}
