/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the atlas that places its images
 * itself when built. Nothing is drawn, so no placement is computed. */
package org.anddev.andengine.opengl.c.a.a;

public class c extends a_2 {
	public c(final int width, final int height, final org.anddev.andengine.opengl.c.d_2 options) {
		super(width, height, options);
	}

	/** Builds the atlas from the images added. */
	public void a(final org.anddev.andengine.opengl.c.a.b.a.a builder) throws org.anddev.andengine.opengl.c.a.b.a.b.a {
	}
}
