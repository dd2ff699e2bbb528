/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: a particle initializer that only
 * sets how particles are drawn. */
package org.anddev.andengine.d.b.b;

public class g implements d {
}
