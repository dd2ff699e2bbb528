/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the engine. It owns the
 * update thread, a Looper thread that runs frames while the engine is started: each frame measures
 * its time with SystemClock, runs the queued runnables and then updates the current scene. */
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private static final long FRAME_MILLIS = 16;

	private final org.anddev.andengine.c.c.a_2 options;
	/** Runs on the update thread. */
	public final Handler updateHandler;
	private final List<Runnable> queue = new ArrayList<Runnable>();
	private final org.anddev.andengine.a.b.c sounds = new org.anddev.andengine.a.b.c(5);
	private final org.anddev.andengine.a.a.c music = new org.anddev.andengine.a.a.c();
	private final org.anddev.andengine.opengl.c.c_2 textures = new org.anddev.andengine.opengl.c.c_2();
	private final org.anddev.andengine.opengl.b.c fonts = new org.anddev.andengine.opengl.b.c();
	private volatile org.anddev.andengine.d.d.b scene;
	private volatile boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if(!running) {
				return;
			}
			final long now = SystemClock.uptimeMillis();
			final float elapsed = (now - lastFrame) / 1000f;
			lastFrame = now;
			onUpdate(elapsed);
			// Frames here are spaced 16 ms apart; AndEngine's base Engine starts the next update
			// as soon as one ends.
			updateHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public a_2(final org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
		final HandlerThread thread = new HandlerThread("UpdateThread");
		thread.start();
		this.updateHandler = new Handler(thread.getLooper());
	}

	private void onUpdate(final float elapsed) {
		final Runnable[] runnables;
		synchronized(this.queue) {
			runnables = this.queue.toArray(new Runnable[0]);
			this.queue.clear();
		}
		for(final Runnable runnable : runnables) {
			runnable.run();
		}
		// Only the queued runnables and the scene are updated here; AndEngine's Engine also
		// updates its camera and its registered update handlers each frame.
		final org.anddev.andengine.d.d.b current = this.scene;
		if(current != null) {
			current.update(elapsed);
		}
	}

	/** Whether the engine is started. */
	public boolean a() {
		return this.running;
	}

	/** Runs the runnable on the update thread, at the start of the next frame. */
	public void a(final Runnable runnable) {
		synchronized(this.queue) {
			this.queue.add(runnable);
		}
	}

	/** Makes the scene the current one. */
	public void a(final org.anddev.andengine.d.d.b scene) {
		this.scene = scene;
	}

	/** Starts the frames. */
	public synchronized void b() {
		if(!this.running) {
			this.running = true;
			this.lastFrame = SystemClock.uptimeMillis();
			this.updateHandler.postDelayed(this.frame, FRAME_MILLIS);
		}
	}

	/** Sets the first scene. */
	public void b(final org.anddev.andengine.d.d.b scene) {
		a(scene);
	}

	/** Stops the frames. */
	public synchronized void c() {
		this.running = false;
		this.updateHandler.removeCallbacks(this.frame);
	}

	public org.anddev.andengine.d.d.b d() {
		return this.scene;
	}

	public org.anddev.andengine.c.c.a_2 e() {
		return this.options;
	}

	public org.anddev.andengine.c.a.a_2 f() {
		return this.options.camera;
	}

	public org.anddev.andengine.a.b.c g() {
		return this.sounds;
	}

	public org.anddev.andengine.a.a.c h() {
		return this.music;
	}

	public org.anddev.andengine.opengl.c.c_2 i() {
		return this.textures;
	}

	public org.anddev.andengine.opengl.b.c j() {
		return this.fonts;
	}

	/** Nothing to prepare without a renderer. */
	public void k() {
	}

	/** Destroys the engine: stops the frames. */
	public void l() {
		// Only stops the frames, so the update thread keeps running here, whereas AndEngine's
		// onDestroy interrupts it.
		c();
	}

	/** Resumes the GL context; there is none here. */
	public void m() {
	}

	/** Pauses the GL context; there is none here. */
	public void n() {
	}

	/**
	 * A touch on the game view: mapped from the view's size to the camera and handed to the
	 * current scene on the update thread.
	 */
	public boolean onTouch(final MotionEvent event, final int viewWidth, final int viewHeight) {
		final org.anddev.andengine.c.a.a_2 camera = f();
		final float x = camera.minX() + event.getX() * camera.width / viewWidth;
		final float y = camera.minY() + event.getY() * camera.height / viewHeight;
		final org.anddev.andengine.e.a.a_2 touch = new org.anddev.andengine.e.a.a_2(event.getActionMasked(), x, y);
		a(new Runnable() {
			@Override
			public void run() {
				final org.anddev.andengine.d.d.b current = scene;
				if(current != null) {
					current.touch(touch);
				}
			}
		});
		return true;
	}
}
