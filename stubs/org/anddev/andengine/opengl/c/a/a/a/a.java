/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: an image in assets. */
package org.anddev.andengine.opengl.c.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class a implements b {
	private final Context context;
	private final String path;
	private final int width;
	private final int height;

	public a(final Context context, final String path) {
		this.context = context;
		this.path = path;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch(final IOException e) {
			// A missing asset throws here. AndEngine's asset source logs the failure instead and
			// keeps a size of zero.
			throw new IllegalArgumentException("Missing asset " + path, e);
		}
		this.width = options.outWidth;
		this.height = options.outHeight;
	}

	@Override
	public int a() {
		return this.width;
	}

	@Override
	public int b() {
		return this.height;
	}

	@Override
	public Bitmap bitmap() {
		try (InputStream in = this.context.getAssets().open(this.path)) {
			return BitmapFactory.decodeStream(in);
		} catch(final IOException e) {
			throw new IllegalArgumentException("Missing asset " + this.path, e);
		}
	}
}
