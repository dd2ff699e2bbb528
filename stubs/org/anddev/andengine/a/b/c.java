/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the sound manager, owner of one SoundPool. */
package org.anddev.andengine.a.b;

import android.media.AudioManager;
import android.media.SoundPool;

public class c implements SoundPool.OnLoadCompleteListener {
	/** The pool the sounds of this manager are loaded into and played from. */
	public final SoundPool pool;
	private float volume = 1f;

	public c(final int maxStreams) {
		this.pool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		this.pool.setOnLoadCompleteListener(this);
	}

	@Override
	public void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
	}

	/** Master volume, 0 to 1. */
	public void a(final float volume) {
		this.volume = volume;
	}

	public float a() {
		return this.volume;
	}

	/** Releases the pool. */
	public void b() {
		this.pool.release();
	}
}
