/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the quadratic out easing. */
package org.anddev.andengine.f.a.a;

public final class b implements f {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	@Override
	public float ease(final float t) {
		return 1 - (1 - t) * (1 - t);
	}
}
