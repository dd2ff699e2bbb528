/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the modifier that moves x and y. */
package org.anddev.andengine.d.a;

public class k extends c {
	private final float fromX, toX, fromY, toY;
	private final org.anddev.andengine.f.a.a.f ease;

	public k(final float fromX, final float toX, final float fromY, final float toY) {
		this(DEFAULT_DURATION, fromX, toX, fromY, toY, org.anddev.andengine.f.a.a.a.a());
	}

	public k(final float duration, final float fromX, final float toX, final float fromY, final float toY, final org.anddev.andengine.f.a.a.f ease) {
		super(duration, null);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.ease = ease;
	}

	@Override
	protected void onStep(final org.anddev.andengine.d.b_2 entity, final float progress, final float step) {
		final float eased = this.ease.ease(progress);
		entity.a_(this.fromX + (this.toX - this.fromX) * eased, this.fromY + (this.toY - this.fromY) * eased);
	}
}
