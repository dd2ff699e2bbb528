/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the linear easing. */
package org.anddev.andengine.f.a.a;

public final class a implements f {
	private static final a INSTANCE = new a();

	public static a a() {
		return INSTANCE;
	}

	@Override
	public float ease(final float t) {
		return t;
	}
}
