/*
 * Shows the normal and infinite saved-game records as two text blocks over dim(0.85f), refreshed
 * from SaveGame every time the scene is shown. createScene must run before onShow, because onShow
 * writes into the text objects that createScene makes. The cross image's touch handler plays the
 * press sound and calls clearEngineScene.
 */
package dorsavia.games.pearls.scenes;

import dorsavia.games.pearls.GameManager;
import dorsavia.games.pearls.SaveGame;
import dorsavia.games.pearls.SoundManager;
import dorsavia.games.pearls.assets.AssetManager;

/**
 * What the game keeps of each mode's saved game: score, level and best chain. Built once, filled
 * each time it is shown; the cross takes it away.
 */
public final class ScoresScene extends BaseScene
{
	private org.anddev.andengine.d.g.a normalText;
	private org.anddev.andengine.d.g.a infiniteText;

	@Override
	public final void createScene()
	{
		dim(0.85f);

		org.anddev.andengine.opengl.b.a font = GameManager.getInstance().getFont();
		normalText = new org.anddev.andengine.d.g.a(40, 150, font, "", org.anddev.andengine.f.d.LEFT, 60);
		b(normalText);
		infiniteText = new org.anddev.andengine.d.g.a(40, 400, font, "", org.anddev.andengine.f.d.LEFT, 60);
		b(infiniteText);

		org.anddev.andengine.opengl.c.d.b crossTexture = AssetManager.getInstance().getTexture("MAINMENU_CROSSBUTTON");
		org.anddev.andengine.d.f.c close = new org.anddev.andengine.d.f.c((480 - crossTexture.b()) / 2, 650, crossTexture) {
			@Override
			public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// The handler acts only on events whose g() is true, but it reports every event as
				// handled.
				if (pSceneTouchEvent.g())
				{
					SoundManager.getInstance().playSound("BUTTON_PRESS");
					GameManager.clearEngineScene();
				}
				return true;
			}
		};
		a((org.anddev.andengine.d.d.b.c) close);
		b(close);
	}

	@Override
	public final void onShow()
	{
		normalText.a(describe("NORMAL", false));
		infiniteText.a(describe("INFINITE", true));
	}

	/**
	 * Builds four lines: the mode name, then score:, level: and best chain:, each followed by
	 * SaveGame's value for that mode, with infinite choosing which save is read.
	 */
	private static String describe(String mode, boolean infinite)
	{
		return mode + "\nscore: " + SaveGame.getTotalScore(infinite) + "\nlevel: " + SaveGame.getLevel(infinite)
				+ "\nbest chain: " + SaveGame.getBest(infinite);
	}
}
