/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the particle scale modifier. */
package org.anddev.andengine.d.b.c;

public class e implements b {
	private final float fromX, toX, fromY, toY, fromTime, toTime;

	public e(final float fromX, final float toX, final float fromY, final float toY, final float fromTime, final float toTime) {
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.fromTime = fromTime;
		this.toTime = toTime;
	}
}
