package dorsavia.games.pearls;

public final class GameFlags
{
	/**
	 * Passed to the SaveGame getters by Board.loadBoard. It defaults to false.
	 */
	public static boolean fromSave = false;
	
	public static boolean debugLogging = false;

	public static boolean soundEnabled = true;
	public static boolean vibrateEnabled = true;
	/** The gui setting; the parallax background shows only while it is on. */
	public static boolean guiEnabled = true;

	public static boolean paused = false;
	public static boolean dialogOpen = false;
	public static boolean exitRequested = false;

	/**
	 * Takes the three settings from the saved preferences; a setting never saved counts as on.
	 */
	public static void reset()
	{
		soundEnabled = Prefs.getBooleanOrTrue("setting_sound");
		vibrateEnabled = Prefs.getBooleanOrTrue("setting_vibrate");
		guiEnabled = Prefs.getBooleanOrTrue("setting_gui");
	}
}
