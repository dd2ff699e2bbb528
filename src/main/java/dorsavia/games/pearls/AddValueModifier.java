/*
 * Modifier that on each step passes the entity's f() value plus that step's delta into h().
 */
package dorsavia.games.pearls;

import org.anddev.andengine.d.a.r;
import org.anddev.andengine.d.c.b;

public final class AddValueModifier extends r {
	@Override
	protected void a(Object pItem, float deltaValue) {
		b pEntity = (b)pItem;
		pEntity.h(pEntity.f() + deltaValue);
	}
	
	public AddValueModifier(float pRate) {
		super(0.1f , pRate);
	}
}
