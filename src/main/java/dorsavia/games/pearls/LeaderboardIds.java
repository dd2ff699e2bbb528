/*
 * One shared, mutable array holding the game's two leaderboard id strings.
 */
package dorsavia.games.pearls;

public interface LeaderboardIds {
	/**
	 * The normal mode's leaderboard, then the infinite mode's.
	 */
	public static String[] ids = { "CggI3tHXznwQAhAC", "CggI3tHXznwQAhA1" };

}
