/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: an image source for an atlas. */
package org.anddev.andengine.opengl.c.a.a.a;

public interface b {
	int a();

	int b();

	android.graphics.Bitmap bitmap();
}
