/*
 * Keeps one handle to the app's default SharedPreferences, which stays null until initPreferences
 * is called with a Context.
 */
package dorsavia.games.pearls;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferencesHelper {
	private static SharedPreferences preferences;

	protected static void initPreferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

}
