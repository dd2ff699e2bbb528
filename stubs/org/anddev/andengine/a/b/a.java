/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a sound loaded into its manager's SoundPool. */
package org.anddev.andengine.a.b;

public class a {
	private final c manager;
	private final int id;

	a(final c manager, final int id) {
		this.manager = manager;
		this.id = id;
	}

	/** The SoundPool id of this sound. */
	public int e() {
		return this.id;
	}

	/** Plays once at the manager's master volume. */
	public void f() {
		final float volume = this.manager.a();
		// There is no per-sound volume, loop count or rate here, unlike AndEngine's Sound.
		this.manager.pool.play(this.id, volume, volume, 1, 0, 1f);
	}
}
