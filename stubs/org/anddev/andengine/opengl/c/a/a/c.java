/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the atlas that places its images
 * itself when built. Nothing is drawn, so no placement is computed. */
package org.anddev.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class c implements org.anddev.andengine.opengl.c.a_2 {
	private final int width;
	private final int height;
	private final org.anddev.andengine.opengl.c.d_2 options;
	final List<org.anddev.andengine.opengl.c.a.a.a.b> sources = new ArrayList<org.anddev.andengine.opengl.c.a.a.a.b>();

	public c(final int width, final int height, final org.anddev.andengine.opengl.c.d_2 options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Builds the atlas from the images added. */
	public void a(final org.anddev.andengine.opengl.c.a.b.a.a builder) throws org.anddev.andengine.opengl.c.a.b.a.b.a {
	}

	@Override
	public int a() {
		return this.width;
	}

	@Override
	public int b() {
		return this.height;
	}
}
