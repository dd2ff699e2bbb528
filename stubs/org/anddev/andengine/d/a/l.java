/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the modifier that moves x. */
package org.anddev.andengine.d.a;

public class l extends d {
	public l(final float from, final float to) {
		this(from, to, null);
	}

	public l(final float from, final float to, final org.anddev.andengine.f.a.a.f ease) {
		super(DEFAULT_DURATION, from, to, null, ease);
	}

	@Override
	protected void set(final org.anddev.andengine.d.a_2 entity, final float value) {
		entity.a_(value, entity.c());
	}
}
