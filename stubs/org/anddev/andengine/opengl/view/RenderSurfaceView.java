/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the game view. It is a plain View:
 * nothing is rendered, and its touches go to the engine. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
	private org.anddev.andengine.c.a_2 engine;
	private boolean paused;

	public RenderSurfaceView(final Context context) {
		super(context);
	}

	public RenderSurfaceView(final Context context, final AttributeSet attributes) {
		super(context, attributes);
	}

	/** Prepares the GL surface; there is none. */
	public void a() {
	}

	public void a(final org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}

	public void b() {
		this.paused = true;
	}

	public void c() {
		this.paused = false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return this.engine != null && this.engine.onTouch(event, getWidth(), getHeight());
	}
}
