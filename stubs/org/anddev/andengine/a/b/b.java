/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the sound factory, loading sounds from assets. */
package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class b {
	/**
	 * Loads an asset into the manager's SoundPool. SoundPool reads files, so the asset is copied to
	 * the cache folder under the same path first; the pool reports the load to the manager's
	 * onLoadComplete.
	 */
	public static a a(final c manager, final Context context, final String assetPath) throws IOException {
		final File file = new File(context.getCacheDir(), assetPath);
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(file)) {
			final byte[] buffer = new byte[4096];
			int read;
			while((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
		// Loads by the cached file path, not by the asset descriptor as AndEngine does, so test
		// shadows can match sounds by path.
		return new a(manager, manager.pool.load(file.getPath(), 1));
	}
}
