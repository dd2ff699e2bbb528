/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the render options; nothing is drawn. */
package org.anddev.andengine.c.c;

public class c {
	private boolean extensionVertexBuffers = true;

	public void b() {
		this.extensionVertexBuffers = false;
	}
}
