package dorsavia.games.pearls;

public interface AchievementIds {
	/**
	 * Interface fields are implicitly final, but the array entries can still be reassigned.
	 */
	public static String[] ids = { "CggI3tHXznwQAhAC", "CggI3tHXznwQAhA1" };

}
