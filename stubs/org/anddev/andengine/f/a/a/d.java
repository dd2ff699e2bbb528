/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the quadratic in easing. */
package org.anddev.andengine.f.a.a;

public final class d implements f {
	private static final d INSTANCE = new d();

	public static d a() {
		return INSTANCE;
	}

	@Override
	public float ease(final float t) {
		return t * t;
	}
}
