/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: math helpers. */
package org.anddev.andengine.f;

public final class e {
	/** Whether the number is a power of two. */
	public static boolean a(final int n) {
		return n > 0 && (n & (n - 1)) == 0;
	}
}
