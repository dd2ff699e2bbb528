/*
 * Builds the end-of-level overlay over dim(0.7f) from GameManager's playing flag, which is read
 * once when the scene is made. The overlay has a title, the score, one button and a camera image.
 * Releasing Next moves the shared static game state on to the next level and hands the board back,
 * while releasing menu calls leaveGame. Touching the camera image asks the activity to share, on
 * the Android UI thread.
 */
package dorsavia.games.pearls.scenes;

import dorsavia.games.pearls.Board;
import dorsavia.games.pearls.GameManager;
import dorsavia.games.pearls.GameTimer;
import dorsavia.games.pearls.PearlsActivity;
import dorsavia.games.pearls.ProgressBars;
import dorsavia.games.pearls.ScoreHandler;
import dorsavia.games.pearls.SoundManager;
import dorsavia.games.pearls.assets.AssetManager;
import dorsavia.games.pearls.ui.ButtonListener;
import dorsavia.games.pearls.ui.ButtonSprite;

/**
 * Shown over the board when a level is complete (GameManager.playing) or the game is over
 * (GameManager.paused), with the score. Next goes on to the next level; after game over, menu
 * leaves the game the way the back button does.
 */
public final class LevelCompleteScene extends BaseScene implements ButtonListener
{
	/**
	 * createScene sets only the field that matches the kind of scene it builds, and the other
	 * stays null, so onRelease can only ever take one branch.
	 */
	private ButtonSprite nextButton;
	private ButtonSprite menuButton;

	@Override
	public final void createScene()
	{
		// This is read once, so a later change to playing leaves the title and button of an
		// already built scene as they were.
		final boolean levelComplete = GameManager.getInstance().playing;

		dim(0.7f);

		org.anddev.andengine.opengl.b.a font = GameManager.getInstance().getFont();
		// The title takes ScoreHandler.level at creation, and Next calls nextLevel only
		// afterwards, so finishing level 1 reads LEVEL 1 COMPLETE!.
		org.anddev.andengine.d.g.b title = new org.anddev.andengine.d.g.b(0, 0, font,
				levelComplete ? "LEVEL " + ScoreHandler.level + " COMPLETE!" : "GAME OVER", org.anddev.andengine.f.d.CENTER);
		title.a_((480 - title.a()) / 2, 200);
		b(title);
		org.anddev.andengine.d.g.b score = new org.anddev.andengine.d.g.b(0, 0, font,
				"score: " + ScoreHandler.score, org.anddev.andengine.f.d.CENTER);
		score.a_((480 - score.a()) / 2, 280);
		b(score);

		org.anddev.andengine.opengl.c.d.c region = AssetManager.getInstance().getTextureRegion(levelComplete ? "BUTTON_NEXT" : "BUTTON_MENU");
		// The x uses half of region.b(): if b() returned 400, x would be (480 - 200) / 2 = 140,
		// and PlayTest's tap at (240, 432) lands on this button.
		ButtonSprite button = new ButtonSprite((480 - region.b() / 2) / 2, 400, region, this, this);
		b(button);
		if (levelComplete)
		{
			nextButton = button;
		}
		else
		{
			menuButton = button;
		}

		org.anddev.andengine.opengl.c.d.b shareTexture = AssetManager.getInstance().getTexture("CAMERA");
		org.anddev.andengine.d.f.c share = new org.anddev.andengine.d.f.c((480 - shareTexture.b()) / 2, 500, shareTexture) {
			@Override
			public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Sharing happens only for events whose g() is true, yet every event is reported
				// as handled.
				if (pSceneTouchEvent.g())
				{
					final PearlsActivity activity = GameManager.getInstance().getActivity();
					// share() is posted with runOnUiThread rather than called on the thread that
					// delivers the touch.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.share();
						}
					});
				}
				return true;
			}
		};
		a((org.anddev.andengine.d.d.b.c) share);
		b(share);
	}

	@Override
	public final void onShow()
	{}

	@Override
	public final boolean onPress(ButtonSprite buttonSprite)
	{
		return false;
	}

	/**
	 * Every release plays the press sound and returns true, even for a button that matches neither
	 * field.
	 */
	@Override
	public final boolean onRelease(ButtonSprite buttonSprite)
	{
		SoundManager.getInstance().playSound("BUTTON_PRESS");
		if (buttonSprite == nextButton)
		{
			PearlsActivity activity = GameManager.getInstance().getActivity();
			// the same advance as leaving a finished level, then the board takes touches again
			GameManager.getInstance().playing = false;
			ScoreHandler.nextLevel();
			Board.refillBoard();
			ProgressBars.updateProgress(ScoreHandler.pearlsCollected);
			activity.getOverlayGroup().a(false);
			activity.getTransitionRect().j();
			activity.scene.a(activity);
			GameTimer.restart(false);
			// clearEngineScene runs only after all state has moved on, and PlayTest then finds no
			// overlay and 19 seconds left one second later.
			GameManager.clearEngineScene();
		}
		else if (buttonSprite == menuButton)
		{
			leaveGame();
		}
		return true;
	}
}
