/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the engine options. */
package org.anddev.andengine.c.c;

public class a_2 {
	public enum a {
		LANDSCAPE, PORTRAIT
	}

	private final a orientation;
	private final org.anddev.andengine.c.c.a.c resolution;
	public final org.anddev.andengine.c.a.a_2 camera;
	private final b touch = new b();
	private final c render = new c();
	private d wakeMode;
	private boolean needsSound;

	public a_2(final a orientation, final org.anddev.andengine.c.c.a.c resolution, final org.anddev.andengine.c.a.a_2 camera) {
		this.orientation = orientation;
		this.resolution = resolution;
		this.camera = camera;
	}

	public void a(final d wakeMode) {
		this.wakeMode = wakeMode;
	}

	public b a() {
		return this.touch;
	}

	public c b() {
		return this.render;
	}

	/** Full screen: not asked for by the game. */
	public boolean c() {
		// Always false here, while AndEngine's EngineOptions returns the fullscreen flag given to
		// its constructor.
		return false;
	}

	public a d() {
		return this.orientation;
	}

	public boolean h() {
		return this.needsSound;
	}

	/** The game needs sound. */
	public void i() {
		this.needsSound = true;
	}

	/** The game needs music: it plays none. */
	public boolean j() {
		return false;
	}

	public d k() {
		return this.wakeMode;
	}
}
