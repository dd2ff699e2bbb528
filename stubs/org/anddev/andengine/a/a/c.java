/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the music manager; the project plays no music, so there is nothing to release. */
package org.anddev.andengine.a.a;

public final class c {
	/** Releases the music. */
	public void b() {
	}
}
