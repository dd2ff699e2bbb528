/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a particle modifier that only
 * changes how particles are drawn. */
package org.anddev.andengine.d.b.c;

public class f implements b {
}
