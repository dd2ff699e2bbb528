/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a touch event in scene coordinates. */
package org.anddev.andengine.e.a;

import android.view.MotionEvent;

public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	public a_2(final int action, final float x, final float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public float b() {
		return this.x;
	}

	public float c() {
		return this.y;
	}

	public boolean f() {
		return this.action == MotionEvent.ACTION_DOWN;
	}

	public boolean g() {
		return this.action == MotionEvent.ACTION_UP;
	}

	public boolean h() {
		return this.action == MotionEvent.ACTION_MOVE;
	}

	public boolean i() {
		return this.action == MotionEvent.ACTION_CANCEL;
	}
}
