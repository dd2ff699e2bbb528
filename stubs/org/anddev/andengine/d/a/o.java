/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the modifier that moves its entity
 * along a path of points at an even speed. */
package org.anddev.andengine.d.a;

public class o extends c {
	/** Told when the path is done. */
	public interface a {
		void a(o modifier);
	}

	/** A path of points. */
	public static class b {
		final float[] xs;
		final float[] ys;
		int count;

		public b(final int points) {
			this.xs = new float[points];
			this.ys = new float[points];
		}

		public b a(final float x, final float y) {
			this.xs[this.count] = x;
			this.ys[this.count] = y;
			this.count++;
			return this;
		}

		float length() {
			float length = 0;
			for(int i = 1; i < this.count; i++) {
				length += (float) Math.hypot(this.xs[i] - this.xs[i - 1], this.ys[i] - this.ys[i - 1]);
			}
			return length;
		}
	}

	private final b path;
	private final a pathListener;

	public o(final float duration, final b path) {
		this(duration, path, null, null);
	}

	public o(final b path, final a listener) {
		this(DEFAULT_DURATION, path, listener, null);
	}

	public o(final b path, final i.a listener) {
		this(DEFAULT_DURATION, path, null, listener);
	}

	private o(final float duration, final b path, final a pathListener, final i.a listener) {
		super(duration, listener);
		this.path = path;
		this.pathListener = pathListener;
	}

	@Override
	protected void onStep(final org.anddev.andengine.d.b_2 entity, final float progress, final float step) {
		float distance = progress * this.path.length();
		for(int i = 1; i < this.path.count; i++) {
			final float dx = this.path.xs[i] - this.path.xs[i - 1];
			final float dy = this.path.ys[i] - this.path.ys[i - 1];
			final float segment = (float) Math.hypot(dx, dy);
			if(distance <= segment || i == this.path.count - 1) {
				final float part = segment == 0 ? 1 : Math.min(1, distance / segment);
				entity.a_(this.path.xs[i - 1] + dx * part, this.path.ys[i - 1] + dy * part);
				return;
			}
			distance -= segment;
		}
	}

	@Override
	protected void onFinish(final org.anddev.andengine.d.b_2 entity) {
		super.onFinish(entity);
		if(this.pathListener != null) {
			this.pathListener.a(this);
		}
	}
}
