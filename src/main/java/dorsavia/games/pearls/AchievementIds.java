/*
 * Holds the fixed table of achievement id strings as one package-visible static array;
 * ScoreHandler passes the same literals to GameProgress.unlock, so an id used there has to match
 * an entry here exactly.
 */
package dorsavia.games.pearls;

/**
 * Final and holding only the static table, so the ids are reached as AchievementIds.ids rather
 * than through an instance.
 */
public final class AchievementIds
{
	/**
	 * The 49 achievement ids. GameProgress keeps its flags by index, so inserting or reordering
	 * entries shifts what every later index returns.
	 */
	static final String[] ids = { "CggI3tHXznwQAhAD", "CggI3tHXznwQAhAE", "CggI3tHXznwQAhAF",
			"CggI3tHXznwQAhAJ", "CggI3tHXznwQAhAG", "CggI3tHXznwQAhAH", "CggI3tHXznwQAhAI", "CggI3tHXznwQAhAK",
			"CggI3tHXznwQAhAL", "CggI3tHXznwQAhAM", "CggI3tHXznwQAhAN", "CggI3tHXznwQAhAR", "CggI3tHXznwQAhAO",
			"CggI3tHXznwQAhAQ", "CggI3tHXznwQAhAP", "CggI3tHXznwQAhAS", "CggI3tHXznwQAhAT", "CggI3tHXznwQAhAU",
			"CggI3tHXznwQAhAV", "CggI3tHXznwQAhAZ", "CggI3tHXznwQAhAa", "CggI3tHXznwQAhAX", "CggI3tHXznwQAhAY",
			"CggI3tHXznwQAhAW", "CggI3tHXznwQAhAb", "CggI3tHXznwQAhAc", "CggI3tHXznwQAhAd", "CggI3tHXznwQAhAe",
			"CggI3tHXznwQAhAf", "CggI3tHXznwQAhAg", "CggI3tHXznwQAhAh", "CggI3tHXznwQAhAi", "CggI3tHXznwQAhAj",
			"CggI3tHXznwQAhAm", "CggI3tHXznwQAhAn", "CggI3tHXznwQAhAl", "CggI3tHXznwQAhAo", "CggI3tHXznwQAhAk",
			"CggI3tHXznwQAhAp", "CggI3tHXznwQAhAr", "CggI3tHXznwQAhAs", "CggI3tHXznwQAhAt", "CggI3tHXznwQAhAu",
			"CggI3tHXznwQAhAv", "CggI3tHXznwQAhAw", "CggI3tHXznwQAhAx", "CggI3tHXznwQAhAy", "CggI3tHXznwQAhAz",
			"CggI3tHXznwQAhA0" };
}
