/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the texture manager, keeping the
 * set of loaded textures. */
package org.anddev.andengine.opengl.c;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class c_2 {
	private final Set<a_2> loaded = new HashSet<a_2>();

	public synchronized void a(final a_2... textures) {
		// Only records the textures here. AndEngine queues them for upload to GL.
		this.loaded.addAll(Arrays.asList(textures));
	}

	public synchronized void b(final a_2 texture) {
		this.loaded.remove(texture);
	}
}
