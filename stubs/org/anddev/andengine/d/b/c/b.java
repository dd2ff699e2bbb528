/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a particle modifier. */
package org.anddev.andengine.d.b.c;

public interface b {
}
