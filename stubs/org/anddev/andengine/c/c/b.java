/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the touch options. */
package org.anddev.andengine.c.c;

public class b {
	private boolean onUpdateThread;

	/** Touches run on the update thread (the stand-in engine always does so). */
	public void a() {
		this.onUpdateThread = true;
	}
}
