/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the modifier that spreads one
 * value over its duration: each step hands on its share of the value. */
package org.anddev.andengine.d.a;

public abstract class r extends c {
	private final float value;

	public r(final float duration, final float value) {
		this(duration, value, null);
	}

	public r(final float duration, final float value, final i.a listener) {
		super(duration, listener);
		this.value = value;
	}

	@Override
	protected void onStep(final org.anddev.andengine.d.b_2 entity, final float progress, final float step) {
		a(entity, this.duration <= 0 ? this.value : this.value * step / this.duration);
	}

	protected abstract void a(Object item, float delta);
}
