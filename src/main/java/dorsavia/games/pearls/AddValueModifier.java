package dorsavia.games.pearls;

import org.anddev.andengine.d.a.r;
import org.anddev.andengine.d.c.b;

public final class AddValueModifier extends r {
	@Override
	protected void a(Object pItem, float deltaValue) {
		// Writes f() plus deltaValue back through h(), so each step accumulates.
		b pEntity = (b)((org.anddev.andengine.d.b_2)pItem);
		final float value = pEntity.f();
		pEntity.h(value + deltaValue);
	}
	
	public AddValueModifier(float pRate) {
		super(0.1f , pRate);
	}
}
