/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the particle alpha modifier. */
package org.anddev.andengine.d.b.c;

public class a implements b {
	private final float fromAlpha, toAlpha, fromTime, toTime;

	public a(final float fromAlpha, final float toAlpha, final float fromTime, final float toTime) {
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
		this.fromTime = fromTime;
		this.toTime = toTime;
	}
}
