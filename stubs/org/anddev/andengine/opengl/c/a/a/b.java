/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the texture region factory: each
 * region takes the size of its image in assets. */
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;

public final class b {
	/** Columns of a button image in a built atlas: normal and pressed. */
	private static final int BUTTON_COLUMNS = 2;

	private static org.anddev.andengine.opengl.c.a.a.a.a add(final a_2 atlas, final Context context, final String path) {
		final org.anddev.andengine.opengl.c.a.a.a.a source = new org.anddev.andengine.opengl.c.a.a.a.a(context, path);
		atlas.sources.add(source);
		return source;
	}

	public static org.anddev.andengine.opengl.c.d.b a(final a_2 atlas, final Context context, final String path, final int x, final int y) {
		final org.anddev.andengine.opengl.c.a.a.a.a source = add(atlas, context, path);
		// In this stub, x and y only go into the region. AndEngine's atlas checks that the image
		// lies inside its bounds and throws when it does not.
		return new org.anddev.andengine.opengl.c.d.b(atlas, x, y, source.a(), source.b());
	}

	public static org.anddev.andengine.opengl.c.d.c a(final a_2 atlas, final Context context, final String path, final int x, final int y, final int columns) {
		final org.anddev.andengine.opengl.c.a.a.a.a source = add(atlas, context, path);
		return new org.anddev.andengine.opengl.c.d.c(atlas, x, y, source.a(), source.b(), columns);
	}

	/** A region of a built atlas; the atlas places it. */
	public static org.anddev.andengine.opengl.c.d.b a(final c atlas, final Context context, final String path) {
		return a(atlas, context, path, 0, 0);
	}

	public static org.anddev.andengine.opengl.c.d.c b(final c atlas, final Context context, final String path) {
		return a(atlas, context, path, 0, 0, BUTTON_COLUMNS);
	}
}
