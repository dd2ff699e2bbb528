/*
 * Shows a round countdown on the HUD and decides what happens when it reaches zero. init must run
 * before setupHandlers, because the tick handler and the attach calls use the background, edge
 * sprites and text that init builds. restart registers the one-second countdown on
 * timerBackground, and each tick lowers the shared secondsLeft and redraws the text. At zero,
 * GameFlags.fromSave chooses the branch. False shakes the board and moves to the result scene,
 * ending with explodeListener. True runs the mine animations, whose last step calls
 * nextLevelListener, which lowers the score, refills the board and calls restart(false).
 */
package dorsavia.games.pearls;

import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.f.c;
import org.anddev.andengine.d.g.a;

/**
 * Game timer
 */
public final class GameTimer {
	
	// displayed text
	private static a timerText;
	// seconds left in a round
	public static int secondsLeft = 20;
	// timer countdown
	static org.anddev.andengine.c.b.c.b countdownTimer;
	// displayed background
	static b timerBackground;
	// displayed sprites
	static c leftSprite;
	static c rightSprite;
	static org.anddev.andengine.opengl.c.d.b textureRegion;
	// reference for game scene
	private static Layer gameScene;
	private static org.anddev.andengine.d.a.i.a explodeListener, successListener, nextLevelListener;
	
	// result scene
	private static Layer resultScene;
	// scene changer
	private static b sceneChanger;
	// scene manager
	private static org.anddev.andengine.d.d.b sceneManager;
	
	private static org.anddev.andengine.d.d.a.a gameOverHandler;
	
	/**
	 * Initialize game timer
	 * 
	 * @param scene Main pearl group
	 * @param gameOverScene Game over scene
	 * @param gameOverHandler Handler for game over event
	 * @param sceneChanger Scene changer
	 * @param font Font
	 */
	public static void init(Layer scene, Layer gameOverScene, org.anddev.andengine.d.d.a.a gameOverHandler, b sceneChanger, org.anddev.andengine.opengl.b.a font){
		gameScene = scene;
		GameTimer.gameOverHandler  = gameOverHandler;
		resultScene = gameOverScene;
		GameTimer.sceneChanger = sceneChanger;
		timerBackground = new b(200.0f, 565.0f, 80.0f, 50.0f);
		leftSprite = new c(195.0f, 565.0f, ScoreHandler.edgeRegion);
		leftSprite.a(770, 771);
		// The right edge uses its own region taken from the shared edge region and then changed by
		// h(), so leftSprite keeps the region as loaded.
		textureRegion = ScoreHandler.edgeRegion.n();
		textureRegion.h();
		rightSprite = new c(280.0f, 565.0f, textureRegion);
		rightSprite.a(770, 771);
		timerBackground.a(0, 0, 0);
		timerBackground.d(0.5f);
		leftSprite.d(0.5f);
		rightSprite.d(0.5f);
		// The text's capacity of 2 characters matches the two-digit readout that the tick handler
		// keeps by zero-padding.
		timerText = new a(215.0f, 570.0f, font, "20", 2);
	}
	
	/**
	 * Set up handlers
	 * 
	 * @param scene Scene where timer is present
	 * @param sceneManager Scene manager
	 */
	public static void setupHandlers(Layer scene, org.anddev.andengine.d.d.b sceneManager){
		GameTimer.sceneManager = sceneManager;
		
		explodeListener = new org.anddev.andengine.d.a.i.a(){

			@Override
			public final void a(Object arg0) {
			}
			@Override
			public final void a(org.anddev.andengine.f.a.f arg0, Object arg1) {
				// 64 cells cover the same 8 by 8 board that successListener walks through
				// pearlGrid.
				for (int i = 0; i < 64; i++){
					PearlHud.cells[i].a(false);
				}
				GameManager.getInstance().setPlaying(false);
		    }
		};

		nextLevelListener = new org.anddev.andengine.d.a.i.a(){

			@Override
			public final void a(Object arg0) {
			}
			@Override
			public final void a(org.anddev.andengine.f.a.f arg0, Object arg1) {
				// level completed, reduced the score for 5%
				ScoreHandler.score *= 0.95f;
				ScoreHandler.addScore(0, false);
				if (GameFlags.soundEnabled){
					SoundManager.getInstance().playSound("NEW_LEVEL");
				}
				org.anddev.andengine.d.d.b manager = GameTimer.sceneManager;
				// refill board
				Board.refillBoard();
				// update progress bar & level
				long pearls = ScoreHandler.pearlsCollected;
				int level = ScoreHandler.level;
				ProgressBars.updateProgress(pearls);
				// restart timer
				GameTimer.restart(false);
		    }
		};

		successListener = new org.anddev.andengine.d.a.i.a(){

			@Override
			public final void a(Object arg0) {
			}
			
			@Override
			public final void a(org.anddev.andengine.f.a.f arg0, Object arg1) {
				MineResources.mineSprite1.c(0.01f);
				MineResources.mineSprite2.c(0.01f);
				MineResources.mineSprite3.c(0.01f);
				
				MineResources.mineSprite1.a(true);
				MineResources.mineSprite2.a(true);
				MineResources.mineSprite3.a(true);

				MineResources.mineSprite1.a(new org.anddev.andengine.d.a.p(0.5f, 0.1f, 1.0f, MineResources.fadeListener));

				
				if (GameFlags.soundEnabled){
					SoundManager.getInstance().playSound("EXPLOSION");
				}

				// Sprites 2 and 3 first wait 0.5 and 1.0 seconds, so the three fades start one
				// after another.
				MineResources.mineSprite2.a(new org.anddev.andengine.d.a.q(new org.anddev.andengine.d.a.b( 0.5f, MineResources.explosionListener), new org.anddev.andengine.d.a.p(0.5f, 0.1f, 1.3f, MineResources.fadeListener)));
				MineResources.mineSprite3.a(new org.anddev.andengine.d.a.q(new org.anddev.andengine.d.a.b( 1.0f, MineResources.explosionListener), new org.anddev.andengine.d.a.p(0.5f, 0.1f, 0.8f, MineResources.fadeListener)));

				MineResources.waterMineSprite.a_(200.0f, -200.0f);

				for (int i = 0; i < 8; i++){
					for (int j = 0; j < 8; j++){
						if (Board.pearlGrid[i][j] != null){
							// freeze pearls
							Board.pearlGrid[i][j].j();
							// For each axis the modifier gets the cell position and ten times its
							// offset from 240. Index 0 gives 0 and -2400; index 7 gives 420 and
							// 1800.
							Board.pearlGrid[i][j].a(new org.anddev.andengine.d.a.k(i*60, (i*60 - 240)*10, j*60, (j*60 - 240)*10));
							
						}
					}
				}
				
				// When this 1.5-second modifier finishes, nextLevelListener runs, which is how a
				// round ends in a new level on this branch.
				MineResources.waterMineSprite.a(new org.anddev.andengine.d.a.b(1.5f, nextLevelListener));
				
		    }
		};
		
		countdownTimer = new org.anddev.andengine.c.b.c.b(1.0f, true, new org.anddev.andengine.c.b.c.a(){

			String secondsText;
			@Override
			public void a() {
				secondsLeft--;
				secondsText = Integer.toString(secondsLeft);
				// Pads single digits, so 9 is shown as "09".
				if (secondsLeft < 10){
					secondsText = "0"+secondsText;
				}
				timerText.a(secondsText);
				
				// The beep also plays on the tick that reaches zero, so it sounds for 5 through 0.
				if (secondsLeft <= 5){
					if (GameFlags.soundEnabled){
						SoundManager.getInstance().playSound("BEEP");
					}
				}
					
				// GameFlags.fromSave decides the outcome at zero. False runs the shake and game
				// over; true runs the mine sequence that ends in nextLevelListener.
				if (secondsLeft <= 0){
					if (!GameFlags.fromSave){
						GameManager.getInstance().paused = true;
						// Detaches the countdown that restart registered, so the zero branch runs
						// only once until restart attaches it again.
						timerBackground.b(countdownTimer);
						gameScene.a(new org.anddev.andengine.d.a.o(0.5f, new org.anddev.andengine.d.a.o.b(8).a(10.0f, 0.0f).a(-10.0f, 0.0f).a(10.0f, 0.0f).a(-10.0f, 0.0f).a(10.0f, 0.0f).a(-10.0f, 0.0f).a(10.0f, 0.0f).a(0.0f, 0.0f)));				
						if (GameFlags.vibrateEnabled){
							Vibration.vibratePattern();
						}
						
						if (GameFlags.soundEnabled){
							SoundManager.getInstance().playSound("OHNO");
						}
						
						// After the game over handler, the result scene is made visible. The
						// sceneChanger modifier then finishes in explodeListener, which disables
						// every cell and stops play.
						gameOverHandler.a();
						sceneManager.a((org.anddev.andengine.d.d.b.b_2)null);
						resultScene.a(true);
						sceneChanger.a(new org.anddev.andengine.d.a.g(explodeListener));
					}
					else {
						timerBackground.b(countdownTimer);
						if (GameFlags.soundEnabled){
							SoundManager.getInstance().playSound("OO");
							SoundManager.getInstance().playSound("SONAR");
						}
						MineResources.waterMineSprite.a(new org.anddev.andengine.d.a.o(new org.anddev.andengine.d.a.o.b(2).a(200.0f, -100.0f).a(200.0f, 250.0f), successListener));
					}
				
				}
			}
		});
		// The background is attached first, so the edge sprites and text attached after it draw on
		// top.
		scene.b(timerBackground);
		scene.b(leftSprite);
		scene.b(rightSprite);
		scene.b(timerText);
	}
	
	/**
	 * Reset timer and seconds displayed
	 */
	public static void reset(){
		// Only the counter and its text are reset here; the countdown stays stopped until restart
		// registers it again.
		secondsLeft = 20;
		timerText.a(Integer.toString(secondsLeft));
	}
	
	public static void hideTimerBackground(){
		timerBackground.h();
	}
	
	/**
	 * Restart timer
	 * 
	 * @param fromSave Resume saved game
	 */
	public static void restart(boolean fromSave){
		if (fromSave){
			// The saved remaining time replaces the default of 20 seconds.
			secondsLeft = SaveGame.getTime(GameFlags.fromSave);
		}
		else {
			secondsLeft = 20;
		}
		timerBackground.h();
		// The countdown is driven through timerBackground, so its ticks go on only while it stays
		// registered there.
		timerBackground.a(countdownTimer);
	}

}
