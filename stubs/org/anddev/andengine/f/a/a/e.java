/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the cubic in and out easing. */
package org.anddev.andengine.f.a.a;

public final class e implements f {
	private static final e INSTANCE = new e();

	public static e a() {
		return INSTANCE;
	}

	@Override
	public float ease(final float t) {
		return t < 0.5f ? 4 * t * t * t : 1 - 4 * (1 - t) * (1 - t) * (1 - t);
	}
}
