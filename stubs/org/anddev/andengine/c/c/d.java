/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the wake lock modes. */
package org.anddev.andengine.c.c;

public enum d {
	SCREEN_ON(android.os.PowerManager.SCREEN_BRIGHT_WAKE_LOCK);

	private final int flag;

	d(final int flag) {
		this.flag = flag;
	}

	public int a() {
		return this.flag;
	}
}
