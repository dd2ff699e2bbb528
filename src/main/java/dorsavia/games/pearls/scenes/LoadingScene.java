/*
 * Builds a screen over dim(0.7f) with the hourglass placed from the 480 by 800 size and the
 * texture's b() and c(), and rebuilds it through createScene on every onShow.
 */
package dorsavia.games.pearls.scenes;

import dorsavia.games.pearls.assets.AssetManager;

/**
 * Shown while a game is saved on the way back to the menu: a dimmed screen with the hourglass.
 */
public final class LoadingScene extends BaseScene
{
	@Override
	public final void createScene()
	{
		dim(0.7f);

		org.anddev.andengine.opengl.c.d.b hourglass = AssetManager.getInstance().getTexture("HOURGLASS");
		b(new org.anddev.andengine.d.f.c((480 - hourglass.b()) / 2, (800 - hourglass.c()) / 2, hourglass));
	}

	/**
	 * switchScene shows this scene without calling createScene, so it builds itself here.
	 */
	@Override
	public final void onShow()
	{
		createScene();
	}
}
