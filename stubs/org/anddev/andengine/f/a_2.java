/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: window helpers for activities. */
package org.anddev.andengine.f;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class a_2 {
	/** Full screen, without a title. */
	public static void a(final Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** Keeps the screen on. */
	public static void b(final Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
