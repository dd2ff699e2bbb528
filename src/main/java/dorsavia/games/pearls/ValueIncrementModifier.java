package dorsavia.games.pearls;

import org.anddev.andengine.d.a.r;
import org.anddev.andengine.d.f.c;

public final class ValueIncrementModifier extends r {
	public ValueIncrementModifier(float value) {
		super(0.5f, value);
	}
	
	@Override
	protected final void a(Object obj, float paramFloat) {
		c sprite = (c) obj;
		
		float val = sprite.a();
		// Each step adds paramFloat to the current a() value, so successive steps accumulate
		// rather than set an absolute value.
		sprite.g(val + paramFloat);
	}
}
