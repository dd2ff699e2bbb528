package dorsavia.games.pearls;

public final class GameFlags
{
	/**
	 * Passed to the SaveGame getters by Board.loadBoard. It defaults to false.
	 */
	public static boolean fromSave = false;
	
	public static boolean debugLogging = false;
}
