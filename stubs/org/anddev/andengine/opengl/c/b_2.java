/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the base of textures that upload a
 * bitmap of their own. */
package org.anddev.andengine.opengl.c;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public abstract class b_2 implements a_2 {
	public enum a {
		RGBA_8888, RGB_565, RGBA_4444, A_8
	}

	protected final d_2 b_3;
	protected final a a_4;

	public b_2(final a format, final d_2 options) {
		this.a_4 = format;
		this.b_3 = options;
	}

	/** Uploads the pixels to GL. */
	protected abstract void e(GL10 gl) throws IOException;
}
