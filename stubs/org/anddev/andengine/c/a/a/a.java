/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a scene shown through a camera. */
package org.anddev.andengine.c.a.a;

public class a extends org.anddev.andengine.d.d.b {
	private org.anddev.andengine.c.a.a_2 camera;

	public void a(final org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}
}
