/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the scale modifier. */
package org.anddev.andengine.d.a;

public class p extends d {
	public p(final float duration, final float from, final float to) {
		super(duration, from, to, null, null);
	}

	public p(final float duration, final float from, final float to, final i.a listener) {
		super(duration, from, to, listener, null);
	}

	public p(final float duration, final float from, final float to, final org.anddev.andengine.f.a.a.f ease) {
		super(duration, from, to, null, ease);
	}

	public p(final float duration, final float from, final float to, final i.a listener, final org.anddev.andengine.f.a.a.f ease) {
		super(duration, from, to, listener, ease);
	}

	@Override
	protected void set(final org.anddev.andengine.d.a_2 entity, final float value) {
		entity.c(value);
	}
}
