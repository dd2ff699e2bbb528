/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the bitmap texture atlas: images
 * from assets placed at the positions their callers give. */
package org.anddev.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements org.anddev.andengine.opengl.c.a_2 {
	private final int width;
	private final int height;
	private final org.anddev.andengine.opengl.c.d_2 options;
	final List<org.anddev.andengine.opengl.c.a.a.a.b> sources = new ArrayList<org.anddev.andengine.opengl.c.a.a.a.b>();

	public a_2(final int width, final int height, final org.anddev.andengine.opengl.c.d_2 options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Takes every image out. */
	public void h() {
		this.sources.clear();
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
