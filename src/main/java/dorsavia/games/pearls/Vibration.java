package dorsavia.games.pearls;

import android.content.Context;
import android.os.Vibrator;

public final class Vibration {

	// vibrator
	private static Vibrator vibrator;
	// vibration pattern
	
    private static long[] vibrationPattern = {100, 30, 100, 30, 100, 30};

	/**
	 * Initialize vibrator for Vibrations
	 */
	public static void init(PearlsActivity activity){
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Vibrate with a short pattern
	 */
	public static void vibratePattern(){
		// If init was never called, vibrator is null; the exception is caught here and only
		// printed.
		try {
			// Repeat index -1 plays the pattern once. Values alternate off and on in ms, starting
			// with a 100 ms wait.
			vibrator.vibrate(vibrationPattern , -1);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Vibrate for a short period
	 */	
	public static void vibrateShort(){
		try {
			vibrator.vibrate(200);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Vibrate for a long period
	 */	
	public static void vibrateLong(){
		try {
			vibrator.vibrate(600);
		}
		catch (Exception e){
			e.printStackTrace();
		}

	}
	
}
