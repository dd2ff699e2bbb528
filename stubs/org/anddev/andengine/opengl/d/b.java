/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: GL helpers; nothing is drawn. */
package org.anddev.andengine.opengl.d;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

public final class b {
	/** Uploads the bitmap to the bound GL texture. */
	public static void a(final GL10 gl, final Bitmap bitmap, final org.anddev.andengine.opengl.c.b_2.a format) {
	}
}
