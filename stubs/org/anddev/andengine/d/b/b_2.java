/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the particle system: its emitter,
 * its initializers and modifiers, and whether it spawns. Particles are only drawn, so none is
 * simulated. */
package org.anddev.andengine.d.b;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends org.anddev.andengine.d.a_2 {
	private final org.anddev.andengine.d.b.a.c emitter;
	private final org.anddev.andengine.opengl.c.d.b region;
	private final List<org.anddev.andengine.d.b.b.d> initializers = new ArrayList<org.anddev.andengine.d.b.b.d>();
	private final List<org.anddev.andengine.d.b.c.b> modifiers = new ArrayList<org.anddev.andengine.d.b.c.b>();
	private boolean spawning = true;

	public b_2(final org.anddev.andengine.d.b.a.c emitter, final org.anddev.andengine.opengl.c.d.b region) {
		this.emitter = emitter;
		this.region = region;
	}

	public void a(final org.anddev.andengine.d.b.b.d initializer) {
		this.initializers.add(initializer);
	}

	public void a(final org.anddev.andengine.d.b.c.b modifier) {
		this.modifiers.add(modifier);
	}

	/**
	 * Only stored here, while in AndEngine's ParticleSystem turning spawning off stops new
	 * particles and lets the existing ones live out.
	 */
	public void c(final boolean spawning) {
		this.spawning = spawning;
	}

	/** Blends additively when drawing. */
	public void o() {
	}
}
