/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a texture. */
package org.anddev.andengine.opengl.c;

public interface a_2 {
	int a();

	int b();
}
