/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the modifier that moves y; given
 * only an easing it keeps the y the entity has when it starts. */
package org.anddev.andengine.d.a;

public class m extends d {
	private final boolean keep;

	public m(final float duration, final float from, final float to) {
		super(duration, from, to, null, null);
		this.keep = false;
	}

	public m(final org.anddev.andengine.f.a.a.f ease) {
		super(DEFAULT_DURATION, 0, 0, null, ease);
		this.keep = true;
	}

	@Override
	protected void onStart(final org.anddev.andengine.d.b_2 entity) {
		if(this.keep) {
			this.from = this.to = ((org.anddev.andengine.d.a_2) entity).c();
		}
	}

	@Override
	protected void set(final org.anddev.andengine.d.a_2 entity, final float value) {
		entity.a_(entity.b(), value);
	}
}
