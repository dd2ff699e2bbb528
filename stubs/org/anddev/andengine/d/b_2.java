/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: an entity of a scene. */
package org.anddev.andengine.d;

public interface b_2 {
	void a(boolean visible);

	void b(boolean ignoreUpdate);

	void d(float alpha);

	void c(float scale);

	float e();

	void a_(float x, float y);

	void a(b_2 parent);

	void a(org.anddev.andengine.d.a.i modifier);

	/** Advances the entity by the given seconds. */
	void update(float seconds);
}
