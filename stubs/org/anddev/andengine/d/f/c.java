/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the sprite, a shape the size of its texture region. */
package org.anddev.andengine.d.f;

public class c extends org.anddev.andengine.d.c.a {
	protected final org.anddev.andengine.opengl.c.d.b region;
	private boolean culling;
	private boolean scaleFromCorner;

	public c(final float x, final float y, final org.anddev.andengine.opengl.c.d.b region) {
		super(x, y, region.tileWidth(), region.c());
		this.region = region;
	}

	/** Culls the sprite off screen when drawing. */
	public void u() {
		// In this stub the flag is only stored and nothing is drawn. In AndEngine, culling skips
		// drawing the sprite while it is outside the camera.
		this.culling = true;
	}

	/** Scales from the top left corner. */
	public void w_() {
		this.scaleFromCorner = true;
	}
}
