/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the point emitter. */
package org.anddev.andengine.d.b.a;

public class c {
	private float x;
	private float y;

	public void a(final float x, final float y) {
		this.x = x;
		this.y = y;
	}
}
