package dorsavia.games.pearls;

import org.anddev.andengine.d.a.r;
import org.anddev.andengine.d.f.c;

public final class ValueIncrementModifier extends r {
	public ValueIncrementModifier(float value) {
		super(0.5f, value);
	}
	
	@Override
	protected final void a(Object item, float delta) {
		c sprite = (c) item;
		
		// Each step adds delta to the current a() value, so successive steps accumulate
		// rather than set an absolute value.
		sprite.g(sprite.a() + delta);
	}
}
