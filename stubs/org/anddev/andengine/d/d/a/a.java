/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the parallax background, a list of layers. */
package org.anddev.andengine.d.d.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
	private final List<org.anddev.andengine.d.d.a.f.a> layers = new CopyOnWriteArrayList<org.anddev.andengine.d.d.a.f.a>();
	private boolean moving = true;

	/** Stops the layers moving. */
	public void a() {
		this.moving = false;
	}

	public void a(final org.anddev.andengine.d.d.a.f.a layer) {
		this.layers.add(layer);
	}

	public void b(final org.anddev.andengine.d.d.a.f.a layer) {
		this.layers.remove(layer);
	}
}
