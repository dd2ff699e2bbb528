/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: an entity modifier. It changes its
 * entity over its duration and, when it finishes, calls its listener's a(IModifier, entity). */
package org.anddev.andengine.d.a;

public interface i extends org.anddev.andengine.f.a.f {
	interface a {
		void a(Object item);

		void a(org.anddev.andengine.f.a.f modifier, Object item);
	}

	/** Advances by the seconds given and returns those left over once it has finished. */
	float update(float seconds, org.anddev.andengine.d.b_2 entity);

	boolean finished();

	/** Starts the modifier again. */
	void c();
}
