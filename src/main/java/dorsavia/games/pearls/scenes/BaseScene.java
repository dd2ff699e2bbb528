package dorsavia.games.pearls.scenes;

/**
 * PromoScene.onShow reads fields that createScene sets, so createScene must run first.
 */
public abstract class BaseScene extends org.anddev.andengine.c.a.a.a
{
	// Builds the scene's entities
	public abstract void createScene();
	// Called each time the scene is shown
	public abstract void onShow();

	// Dims everything under the scene
	protected final void dim(float alpha)
	{
		org.anddev.andengine.d.c.b dim = new org.anddev.andengine.d.c.b(0, 0, 480, 800);
		dim.a(0.0f, 0.0f, 0.0f);
		dim.d(alpha);
		b(dim);
	}

	// Leaves the game the way the back button does
	protected static void leaveGame()
	{
		final dorsavia.games.pearls.PearlsActivity activity = dorsavia.games.pearls.GameManager.getInstance().getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.onBackPressed();
			}
		});
	}
}
