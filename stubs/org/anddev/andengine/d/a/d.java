/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the base of the modifiers that take
 * one value from a start to an end along an easing curve. */
package org.anddev.andengine.d.a;

public abstract class d extends c {
	protected float from;
	protected float to;
	private final org.anddev.andengine.f.a.a.f ease;

	protected d(final float duration, final float from, final float to, final i.a listener, final org.anddev.andengine.f.a.a.f ease) {
		super(duration, listener);
		this.from = from;
		this.to = to;
		this.ease = ease == null ? org.anddev.andengine.f.a.a.a.a() : ease;
	}

	@Override
	protected void onStep(final org.anddev.andengine.d.b_2 entity, final float progress, final float step) {
		set((org.anddev.andengine.d.a_2) entity, this.from + (this.to - this.from) * this.ease.ease(progress));
	}

	protected abstract void set(org.anddev.andengine.d.a_2 entity, float value);
}
