/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the animated sprite, showing one
 * tile of its tiled region at a time and stepping through frames over time. */
package org.anddev.andengine.d.f;

public class a extends c {
	private int tile;
	private long[] durations;
	private int[] frames;
	private int loops;
	private int frame;
	private float frameTime;

	public a(final float x, final float y, final org.anddev.andengine.opengl.c.d.c region) {
		super(x, y, region);
	}

	/** Shows the tile. */
	public void a(final int tile) {
		if(tile < 0 || tile >= ((org.anddev.andengine.opengl.c.d.c) this.region).columns) {
			throw new IllegalArgumentException("No tile " + tile);
		}
		this.tile = tile;
	}

	/** Shows the frames, each for its duration in ms, loopCount more times (-1: for ever). */
	public void a(final long[] durations, final int[] frames, final int loopCount) {
		this.durations = durations;
		this.frames = frames;
		this.loops = loopCount;
		this.frame = 0;
		this.frameTime = 0;
		a(frames[0]);
	}

	/** Stops the animation on the tile it shows. */
	public void o() {
		this.durations = null;
	}

	/** Animates through all tiles, 100 ms each, for ever. */
	public void p() {
		final int columns = ((org.anddev.andengine.opengl.c.d.c) this.region).columns;
		final long[] durations = new long[columns];
		final int[] frames = new int[columns];
		for(int i = 0; i < columns; i++) {
			durations[i] = 100;
			frames[i] = i;
		}
		a(durations, frames, -1);
	}

	@Override
	public void update(final float seconds) {
		super.update(seconds);
		if(this.durations == null) {
			return;
		}
		this.frameTime += seconds * 1000;
		while(this.durations != null && this.frameTime >= this.durations[this.frame]) {
			this.frameTime -= this.durations[this.frame];
			if(++this.frame == this.frames.length) {
				if(this.loops == 0) {
					o();
					return;
				}
				if(this.loops > 0) {
					this.loops--;
				}
				this.frame = 0;
			}
			a(this.frames[this.frame]);
		}
	}
}
