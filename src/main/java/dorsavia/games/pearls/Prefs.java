package dorsavia.games.pearls;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;

/**
 * Small manager class for storing and retrieving data with SharedPreferences.
 */
public final class Prefs 
{
	/**
	 * prefs and editor are shared by every method. Any commit also writes the values left pending
	 * by saveLongNoCommit or by saveBooleanOptionalCommit without commit.
	 */
	private static SharedPreferences prefs = null;
	private static SharedPreferences.Editor editor;
	
	//Initialize Prefs manager.
	public static void init(Context context)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
	}
	
	//Save integer array, like highscores array or android coins array.
	public static void saveIntArray(String key, int[] data)
	{
		// saveIntArray and loadIntArray do not call checkInitialized, so init must have run first.
		// The format is Arrays.toString, so {3, 10} is stored as "[3, 10]".
		String data_string = Arrays.toString(data);
		editor.putString(key, data_string);
		editor.commit();
	}
	
	//Load integer array, like highscores array or android coins array.
	public static int[] loadIntArray(String key)
	{
		// A missing key gives "", which splits into one empty item, so the result is {0}, never an
		// empty array. Any item that fails to parse also becomes 0.
		String data_string = prefs.getString(key, "");
		data_string = data_string.replace( "[" , "" );
		data_string = data_string.replace( "]" , "" );
		String[] array = data_string.split(", ");
		int[] data = new int[array.length];
		for(int i=0; i < data.length; i++)
		{
			try 
			{
				data[i] = Integer.parseInt(array[i]);
			}
			catch(Exception e)
			{
				data[i] = 0;
			}
		}
		
		return data;
	}
	
	//Check if Prefs manager has been initialized
	private static void checkInitialized()
	{
		// The first getter or saver to run initializes from the game activity, so GameManager must
		// already hold one by then.
		if (prefs == null)
		{
			init(GameManager.getInstance().getActivity());
		}
	}

	//Save integer with key
	public static void saveInt(String key, int value)
	{
		checkInitialized();
		editor.putInt(key, value);
		editor.commit();
	}
	
	//Save Long number with key
	public static void saveLong(String key, Long value)
	{
		// value must not be null, since putLong unboxes it.
		checkInitialized();
		editor.putLong(key, value);
		editor.commit();
	}
	
	//Save Long number for later commit with key
	public static void saveLongNoCommit(String key, Long value)
	{
		checkInitialized();
		// This stays pending until some later commit on the shared editor.
		editor.putLong(key, value);
	}
	
	//Load number value for key
	public static int getInt(String key)
	{
		checkInitialized();
		return prefs.getInt(key, 0);
	}
	
	//Load Long number value for key
	public static long getLong(String key)
	{
		checkInitialized();
		return prefs.getLong(key, 0L);
	}
	
	//Save boolean with key
	public static void saveBoolean(String key, boolean value)
	{
		checkInitialized();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	//Save boolean value, committing only if requested
	public static void saveBooleanOptionalCommit(String key, boolean value, boolean should_commit)
	{
		checkInitialized();
		editor.putBoolean(key, value);
		if(should_commit)
		{
			editor.commit();
		}
	}
	
	//Load Boolean value for key or return true by default.
	public static boolean getBooleanOrTrue(String key)
	{
		checkInitialized();
		return prefs.getBoolean(key, true);
	}
	
	//Load Boolean value for key or return false by default.
	public static boolean getBooleanOrFalse(String key)
	{
		checkInitialized();
		return prefs.getBoolean(key, false);
	}
	
	//Retrieve flag for key or true by default.
	public static boolean getFlagDefaultTrue(String key)
	{
		checkInitialized();
		return prefs.getBoolean(key, true);
	}
	
	//Load String value for key
	public static String getString(String key)
	{
		checkInitialized();
		// Unlike the number getters, a missing key gives null here.
		return prefs.getString(key, null);
	}
	
	//Save String value with key
	public static void saveString(String key, String value)
	{
		checkInitialized();
		editor.putString(key, value);
		editor.commit();
	}
	
	//load Long value for key
	public static long getLongValue(String key)
	{
		checkInitialized();
		return prefs.getLong(key, 0L);
	}
}
