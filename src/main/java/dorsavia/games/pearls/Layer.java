/*
 * A final entity subclass that changes only how a child is added: into its own list, sized for 80
 * on first use, with a back link from the child.
 */
package dorsavia.games.pearls;

public final class Layer extends org.anddev.andengine.d.a_2
{
	private final int capacity = 80;
	
	public Layer()
	{
		super();
	}

	/**
	 * This replaces the inherited b outright and never calls super.b.
	 */
	@Override
	public final void b(org.anddev.andengine.d.b_2 pEntity)
			throws IllegalStateException
	{
		// The child list is created on the first add with capacity 80. The entity is then linked
		// back to this layer.
		if( this.f_3 == null )
		{
			this.f_3 = new org.anddev.andengine.f.g<org.anddev.andengine.d.b_2>(capacity);
		}
		this.f_3.add(pEntity);
		pEntity.a(this);
	}	
}
