/*
 * Builds two buttons over dim(0.7f), resume at y 300 and menu at y 400, each time the scene is
 * shown. Releasing resume calls GameManager.clearEngineScene, and releasing menu calls leaveGame.
 */
package dorsavia.games.pearls.scenes;

import dorsavia.games.pearls.GameManager;
import dorsavia.games.pearls.SoundManager;
import dorsavia.games.pearls.assets.AssetManager;
import dorsavia.games.pearls.ui.ButtonListener;
import dorsavia.games.pearls.ui.ButtonSprite;

/**
 * Pause menu over a running game. While it is the game scene's child the game stands still;
 * resume takes it away, menu leaves the game the way the back button does.
 */
public final class PauseMenuScene extends BaseScene implements ButtonListener
{
	/**
	 * Both buttons are replaced on every onShow, so onRelease compares against the pair from the
	 * latest build.
	 */
	private ButtonSprite resumeButton;
	private ButtonSprite menuButton;

	@Override
	public final void createScene()
	{
		dim(0.7f);

		org.anddev.andengine.opengl.c.d.c resumeRegion = AssetManager.getInstance().getTextureRegion("BUTTON_RESUME");
		// The x halves region.b() before centring, the same formula as LevelCompleteScene; the
		// pause test's tap at (240, 332) lands on this button.
		resumeButton = new ButtonSprite((480 - resumeRegion.b() / 2) / 2, 300, resumeRegion, this, this);
		b(resumeButton);

		org.anddev.andengine.opengl.c.d.c menuRegion = AssetManager.getInstance().getTextureRegion("BUTTON_MENU");
		menuButton = new ButtonSprite((480 - menuRegion.b() / 2) / 2, 400, menuRegion, this, this);
		b(menuButton);
	}

	/**
	 * switchScene shows this scene without calling createScene, so it builds itself here.
	 */
	@Override
	public final void onShow()
	{
		createScene();
	}

	@Override
	public final boolean onPress(ButtonSprite buttonSprite)
	{
		return false;
	}

	/**
	 * Any release plays the press sound, and both branches as well as an unmatched button return
	 * true.
	 */
	@Override
	public final boolean onRelease(ButtonSprite buttonSprite)
	{
		SoundManager.getInstance().playSound("BUTTON_PRESS");
		if (buttonSprite == resumeButton)
		{
			GameManager.clearEngineScene();
		}
		else if (buttonSprite == menuButton)
		{
			leaveGame();
		}
		return true;
	}
}
