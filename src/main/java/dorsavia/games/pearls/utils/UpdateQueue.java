package dorsavia.games.pearls.utils;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.d.b_2;
import org.anddev.andengine.f.g;

public final class UpdateQueue extends a_2
{

	private final int maxSize = 80;

	@Override
	public final void b(final b_2 pEntity) throws IllegalStateException
	{
		// The list is created on the first add, sized by maxSize (80).
		if(this.f_3 == null)
		{
			this.f_3 = new g<b_2>(this.maxSize);
		}
		
		this.f_3.add(pEntity);
		pEntity.a(this);
	}
}
