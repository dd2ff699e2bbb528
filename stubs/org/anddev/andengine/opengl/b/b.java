/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the font factory, reading typefaces
 * from assets. */
package org.anddev.andengine.opengl.b;

import android.content.Context;
import android.graphics.Typeface;

public final class b {
	private static String basePath = "";

	public static void a(final String path) {
		basePath = path;
	}

	public static a a(final org.anddev.andengine.opengl.c.a.a.a_2 atlas, final Context context, final String name, final float size, final int colour) {
		// The atlas argument is ignored here. AndEngine's font factory draws the font's letters
		// into that atlas.
		return new a(Typeface.createFromAsset(context.getAssets(), basePath + name), size, colour);
	}
}
