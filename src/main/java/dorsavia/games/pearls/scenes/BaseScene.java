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
}
