/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the timer callback. */
package org.anddev.andengine.c.b.c;

public interface a {
	/**
	 * Takes no argument here, unlike AndEngine's onTimePassed, which receives the TimerHandler.
	 */
	void a();
}
