/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a parallax layer: a shape that moves with the given factor. */
package org.anddev.andengine.d.d.a.f;

public class a {
	private final float factor;
	public final org.anddev.andengine.d.c.a shape;

	public a(final float factor, final org.anddev.andengine.d.c.a shape) {
		this.factor = factor;
		this.shape = shape;
	}
}
