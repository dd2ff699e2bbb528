/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: an easing curve from 0..1 to 0..1. */
package org.anddev.andengine.f.a.a;

public interface f {
	float ease(float t);
}
