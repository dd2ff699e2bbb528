/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the base of the modifiers that run
 * for a duration. */
package org.anddev.andengine.d.a;

public abstract class c implements i {
	/** Duration of the modifiers whose callers give none. */
	protected static final float DEFAULT_DURATION = 1f;

	protected final float duration;
	private final i.a listener;
	private float elapsed;
	private boolean started;
	private boolean done;

	protected c(final float duration, final i.a listener) {
		this.duration = duration;
		this.listener = listener;
	}

	@Override
	public float update(final float seconds, final org.anddev.andengine.d.b_2 entity) {
		if(this.done) {
			return seconds;
		}
		if(!this.started) {
			this.started = true;
			onStart(entity);
		}
		final float step = Math.min(seconds, this.duration - this.elapsed);
		this.elapsed += step;
		onStep(entity, this.duration <= 0 ? 1 : this.elapsed / this.duration, step);
		if(this.elapsed >= this.duration) {
			this.done = true;
			onFinish(entity);
		}
		return seconds - step;
	}

	protected void onStart(final org.anddev.andengine.d.b_2 entity) {
	}

	/** progress runs from 0 to 1; step is the part of the duration just passed. */
	protected abstract void onStep(org.anddev.andengine.d.b_2 entity, float progress, float step);

	protected void onFinish(final org.anddev.andengine.d.b_2 entity) {
		if(this.listener != null) {
			this.listener.a(this, entity);
		}
	}

	@Override
	public boolean finished() {
		return this.done;
	}

	@Override
	public void c() {
		this.elapsed = 0;
		this.started = false;
		this.done = false;
	}
}
