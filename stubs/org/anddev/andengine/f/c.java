/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the log. */
package org.anddev.andengine.f;

public final class c {
	public static void a(final String message, final Throwable throwable) {
		android.util.Log.e("AndEngine", message, throwable);
	}
}
