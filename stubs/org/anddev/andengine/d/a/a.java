/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the alpha modifier. */
package org.anddev.andengine.d.a;

public class a extends d {
	public a(final float duration, final float from, final float to) {
		super(duration, from, to, null, null);
	}

	protected a(final float duration, final float from, final float to, final i.a listener) {
		super(duration, from, to, listener, null);
	}

	@Override
	protected void set(final org.anddev.andengine.d.a_2 entity, final float value) {
		entity.d(value);
	}
}
