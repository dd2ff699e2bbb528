/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the sine out easing. */
package org.anddev.andengine.f.a.a;

public final class c implements f {
	private static final c INSTANCE = new c();

	public static c a() {
		return INSTANCE;
	}

	@Override
	public float ease(final float t) {
		return (float) Math.sin(t * Math.PI / 2);
	}
}
