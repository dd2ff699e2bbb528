/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the texture region factory: each
 * region takes the size of its image in assets. */
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;

public final class b {
	/** Columns of a button image in a built atlas: normal and pressed. */
	private static final int BUTTON_COLUMNS = 2;

	public static org.anddev.andengine.opengl.c.d.b a(final a_2 atlas, final Context context, final String path, final int x, final int y) {
		final org.anddev.andengine.opengl.c.a.a.a.a source = new org.anddev.andengine.opengl.c.a.a.a.a(context, path);
		atlas.sources.add(source);
		return new org.anddev.andengine.opengl.c.d.b(atlas, x, y, source.a(), source.b());
	}

	public static org.anddev.andengine.opengl.c.d.c a(final a_2 atlas, final Context context, final String path, final int x, final int y, final int columns) {
		final org.anddev.andengine.opengl.c.a.a.a.a source = new org.anddev.andengine.opengl.c.a.a.a.a(context, path);
		atlas.sources.add(source);
		return new org.anddev.andengine.opengl.c.d.c(atlas, x, y, source.a(), source.b(), columns);
	}

	public static org.anddev.andengine.opengl.c.d.b a(final c atlas, final Context context, final String path) {
		final org.anddev.andengine.opengl.c.a.a.a.a source = new org.anddev.andengine.opengl.c.a.a.a.a(context, path);
		atlas.sources.add(source);
		return new org.anddev.andengine.opengl.c.d.b(atlas, 0, 0, source.a(), source.b());
	}

	public static org.anddev.andengine.opengl.c.d.c b(final c atlas, final Context context, final String path) {
		final org.anddev.andengine.opengl.c.a.a.a.a source = new org.anddev.andengine.opengl.c.a.a.a.a(context, path);
		atlas.sources.add(source);
		return new org.anddev.andengine.opengl.c.d.c(atlas, 0, 0, source.a(), source.b(), BUTTON_COLUMNS);
	}
}
