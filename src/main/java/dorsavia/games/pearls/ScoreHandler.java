/*
 * Keeps all scoring state in static fields and draws it on the HUD. initHud builds the HUD pieces
 * from edgeRegion, so loadTextures must run first, and attachHud adds them to a scene. addScore
 * turns a match into points from its size, the level, a firework flag and a chain of same-type
 * pearls, updates the texts, starts popups on the update thread and unlocks achievements.
 * restoreState loads or resets the state, while collectPearls and nextLevel track each level's
 * pearl goal.
 */
package dorsavia.games.pearls;

import java.util.Random;

import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.f.c;
import org.anddev.andengine.d.g.a;
import org.anddev.andengine.f.d;

public final class ScoreHandler {
	/**
	 * -2 marks no current chain; only pearl indexes 0 to 4 start or extend a chain in addScore.
	 */
	private static int lastPearlType = -2;
	private static int comboCount = 0;
	private static int multiplier;
	
	private static org.anddev.andengine.d.a.i.a popupListener;
	
	static b background;
	static c leftEdgeSprite;
	static c rightEdgeSprite;
	public static org.anddev.andengine.opengl.c.d.b edgeRegion;
	static org.anddev.andengine.opengl.c.d.b rightEdgeRegion;
	
	static a pointsPopup;
	static a comboPopup;

	private static AlignedText scoreText;
	private static org.anddev.andengine.d.g.b levelLabel;
	private static a levelText;
	private static a bestText;
	private static org.anddev.andengine.d.g.b bestLabel;

	private static float comboMultiplier = 1f;

	private static int popupX;
	private static Random random;

	
	public static long score = 0;
	public static int level = 1;
	/**
	 * addScore feeds updateBest the combo size, so this holds the largest combo reached rather
	 * than the largest score.
	 */
	public static int bestScore = 0;
	public static long levelScore = 0;
	/**
	 * Pearl count at which the level ends; previousPearlsToCollect is the prior level's goal, and
	 * both feed ProgressBars.updateProgress.
	 */
	public static long pearlsToCollect = 75;
	public static long pearlIncrement = 75;
	public static long previousPearlsToCollect = 0;
	public static long pearlsCollected = 0;
	
	
	public static void initHud(org.anddev.andengine.opengl.b.a font) {
		background = new b(10f, 485f, 460f, 50f);
		leftEdgeSprite = new c(5, 485f, edgeRegion);
		leftEdgeSprite.a(770, 771);
		// rightEdgeRegion is derived from edgeRegion through n() and h(); edgeRegion stays null
		// until loadTextures runs.
		rightEdgeRegion = edgeRegion.n();
		rightEdgeRegion.h();
		rightEdgeSprite = new c(470, 485f, rightEdgeRegion);
		rightEdgeSprite.a(770, 771);
		
		background.a(0f, 0f, 0f);
		background.d(.5f);
		leftEdgeSprite.d(.5f);
		rightEdgeSprite.d(.5f);

		levelLabel = new org.anddev.andengine.d.g.b(10f, 570f, font, "level: ");
        levelLabel.a(0f, 1f,1f);
		levelText = new a(levelLabel.a() + 15f, 570f, font, Integer.toString(level), 3);

		scoreText = new AlignedText(470f, 490f, font, "0", d.RIGHT, 20);

		bestLabel = new org.anddev.andengine.d.g.b(0, 0, font, "best: ");
		bestText = new a(0, 0, font, Integer.toString(bestScore), 2);
        bestLabel.a(0f, 1f,1f);
		// Right-aligns the value 10 from the 480 edge with its label 5 to its left: a 40-wide
		// value and 80-wide label land at x 430 and 345.
		bestText.a_(480f - bestText.a() - 10f, 570f);
		bestLabel.a_(480f - bestText.a() - bestLabel.a() - 15f, 570f);
		
		pointsPopup = new a(0, 0, font, "", 18);
		pointsPopup.a(770, 771);
		pointsPopup.a(false);
		// Passed as the last part of the combo popup's sequence; it reverses what addScore set
		// before showing, calling a(false) and b(true) where addScore called a(true) and b(false),
		// plus d(1f).
		popupListener = new org.anddev.andengine.d.a.i.a() {
			
			@Override
			public void a(Object pData) {
			}
			
			@Override
			public void a(org.anddev.andengine.f.a.f pJunction, Object pData) {
				final org.anddev.andengine.d.b_2 popup = (org.anddev.andengine.d.b_2) pData;
				popup.a(false);
				popup.d(1f);
				popup.b(true);

			}
		};
		comboPopup = new a(0, 0, font, "", 13);
		comboPopup.a(0f, 0.23921569f, .8f);
		comboPopup.a(770, 771);
		comboPopup.a(false);
		
		random = new Random();
		
}
	public static void attachHud(Layer scene) {

		scene.b(ScoreHandler.background);
		scene.b(ScoreHandler.leftEdgeSprite);
		scene.b(ScoreHandler.rightEdgeSprite);
		scene.b(ScoreHandler.levelLabel);
		scene.b(ScoreHandler.scoreText);
		scene.b(ScoreHandler.levelText);
		scene.b(ScoreHandler.bestText);
		scene.b(ScoreHandler.bestLabel);
		scene.b(ScoreHandler.pointsPopup);
		scene.b(ScoreHandler.comboPopup);
	}
	
	/**
	 * The chain is cleared in both branches, so neither a resumed nor a new game continues an
	 * earlier chain.
	 */
	public static void restoreState(boolean resume) {
		ScoreHandler.lastPearlType = -2;
		ScoreHandler.comboCount = 0;
		if (resume) {

			ScoreHandler.score = SaveGame.getTotalScore(GameFlags.fromSave);
			ScoreHandler.previousPearlsToCollect = SaveGame.getPreviousGoal(GameFlags.fromSave);
			ScoreHandler.pearlsToCollect = SaveGame.getPearlsToCollect(GameFlags.fromSave);
			ScoreHandler.level = SaveGame.getLevel(GameFlags.fromSave);
			ScoreHandler.pearlsCollected = SaveGame.getPearlsCollected(GameFlags.fromSave);
			ScoreHandler.bestScore = SaveGame.getBest(GameFlags.fromSave);
			ScoreHandler.levelScore = SaveGame.getLevelScore(GameFlags.fromSave);
			
		} else {

			ScoreHandler.score = 0;
			ScoreHandler.previousPearlsToCollect = 0;
			ScoreHandler.pearlsToCollect = 75;
			ScoreHandler.level = 1;
			ScoreHandler.pearlsCollected = 0;
			ScoreHandler.bestScore = 0;
			ScoreHandler.levelScore = 0;
		}
		// force redraws the best value even when it did not grow, and addScore(0, false) refreshes
		// the score text without adding points or showing the points popup.
		updateBest(ScoreHandler.bestScore, true);
		updateLevelText();
		addScore(0, false);
	}
	
	public static void addScore(int combo, boolean firework) {
		
		//Sounds
		if(GameFlags.soundEnabled) {
			if(combo >= 9) {
				SoundManager.getInstance().playSound("WHOA");
			}
			else if(combo >= 7) {
				SoundManager.getInstance().playSound("GOOD");
			}
			else if(combo >= 5) {
				SoundManager.getInstance().playSound("OK");
			}
		}
		if(GameFlags.soundEnabled && firework) {
			SoundManager.getInstance().playSound("SPECIAL");
		}
		
		//count chained pearls
		if ((PearlSpritePool.pendingPearls != null) && (PearlSpritePool.pendingPearls.size() > 0)) {


			// Only the first pending pearl decides the chain; a null or empty list leaves the
			// chain unchanged.
			int newPearl = PearlSpritePool.pendingPearls.get(0).getPearlIndex();

			if (newPearl < 5) {
				if (newPearl == lastPearlType) {
					comboCount++;
				} else {
					lastPearlType = newPearl;
					comboCount = 1;
				}
			} else {
				lastPearlType = -2;
				comboCount = 0;
			}
		}

		//calculate combo multiplier
		multiplier = 1;
		// Combo 5-6 gives 2, 7-9 gives 3 and 10 or more gives 5; a firework then triples whichever
		// was chosen.
		if (combo >= 10) {
			multiplier = 5;
		} else if (combo >= 7) {
			multiplier = 3;
		} else if (combo >= 5) {
			multiplier = 2;
		}

		if (firework) {
			multiplier *= 3;
		}


		//calculate chained pearl multiplier
		comboMultiplier = 1f;
		// Chains of 2 give 1.5, 3-4 give 2 and 5 give 3. Example: level 2, combo 7, chain of 3, no
		// firework adds 10*2*7*3*2 = 840, the float product narrowed back to long by +=.
		if (comboCount >= 5) {
			comboMultiplier = 3f;
		} else if (comboCount >= 3) {
			comboMultiplier = 2f;
		} else if (comboCount == 2) {
			comboMultiplier = 1.5f;
		} else {
			comboMultiplier = 1f;
		}


		//update score
		score += 10 * level * combo * multiplier * comboMultiplier;

		//show popups
		if (combo > 0) {
			try {
				pointsPopup.a(Long.toString((long)(10 * level * combo * multiplier * comboMultiplier)));
				pointsPopup.c(0.1f);
				// Random x from 0 to 399 and a random colour, each channel 0 to 255 divided by
				// 255.
				popupX = random.nextInt(400);
				pointsPopup.a(random.nextInt(256) / 255.0f, random.nextInt(256) / 255.0f, random.nextInt(256) / 255.0f);
				pointsPopup.a_(popupX, 450f);
				pointsPopup.a(true);
				// The animation is built on the update thread; any exception while setting up
				// falls back to a(false) on the popup.
				GameManager.getInstance().getActivity().runOnUpdateThread(new Runnable(){
						
					@Override
					public void run() {
						pointsPopup.j();
						pointsPopup.a(
							new org.anddev.andengine.d.a.q(
									new org.anddev.andengine.d.a.n(
											new org.anddev.andengine.d.a.m(.5f, 450f, 350f),
											new org.anddev.andengine.d.a.g(.3f),
											new org.anddev.andengine.d.a.p(.5f, .1f, .7f)
									),
									new org.anddev.andengine.d.a.n(
										new org.anddev.andengine.d.a.m(.5f, 350f, 250f),
										new org.anddev.andengine.d.a.h(.4f)
									)
							)
						);
					}
				});
			} catch (Exception e) {

				pointsPopup.a(false);
			}
		}
		
		//show combo
		if (comboCount >= 2) {
			try {
				
				comboPopup.c(0.01f);

				if(comboCount >= 5) {
					comboPopup.a("INSANE COMBO!");
				}
				else if(comboCount == 4) {
					comboPopup.a("SUPER COMBO!");
				} else if(comboCount == 3) {
					comboPopup.a("DOUBLE COMBO!");
				} else if(comboCount == 2) {
					comboPopup.a("COMBO!");
				}
				comboPopup.b(false);
				comboPopup.a(true);
				// Centred after the new text is set, so the width used is that of the new label.
				comboPopup.a_((480 - comboPopup.a()) / 2f, 300f);
				GameManager.getInstance().getActivity().runOnUpdateThread(new Runnable(){

					@Override
					public void run() {
						comboPopup.j();
						float startY = comboPopup.c();

						comboPopup.a(
								
								new org.anddev.andengine.d.a.n(
										new org.anddev.andengine.d.a.m(1f, startY, startY - 100f),
										new org.anddev.andengine.d.a.p(.6f, .1f, 1.5f, org.anddev.andengine.f.a.a.b.a()),
										new org.anddev.andengine.d.a.h(1f, popupListener)
									)
							
								);
					}
					
				});

			} catch (Exception e) {

				comboPopup.a(false);
			}
		}
		// The chain restarts after the fifth pearl, so comboCount never exceeds 5 and "INSANE
		// COMBO!" appears at exactly 5.
		if (comboCount == 5) {
			comboCount = 0;
		}
		levelScore += 10 * level * combo * multiplier * comboMultiplier;
		long nScore = score;
		scoreText.a(Long.toString(nScore));
		updateBest(combo, false);
		// Score achievements are checked only when GameFlags.fromSave is false; every threshold is
		// tested on each call, so 25000 also passes all lower ones.
		if (!GameFlags.fromSave) {

			if (score >= 1000000) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAw");
			}
			if (score >= 500000) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAv");
			}
			if (score >= 200000) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAu");
			}
			if (score >= 50000) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAs");
			}
			if (score >= 25000) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAg");
			}
			if (score >= 20000) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAe");
			}
			if (score >= 15000) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAc");
			}
			if (score >= 10000) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAL");
			}
			if (score >= 5000) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAD");
			}



		}

	}
	/**
	 * force bypasses the comparison; the combo achievements at 7, 9, 11 and 13 are checked only
	 * when the value grows or force is set.
	 */
	private static void updateBest(int score, boolean force) {
		if (score > ScoreHandler.bestScore || force) {
			ScoreHandler.bestScore = score;
			bestText.a(Integer.toString(ScoreHandler.bestScore));
			bestText.a_(480f - bestText.a() - 10f, 570f);
			bestLabel.a_(480f - bestText.a() - bestLabel.a() - 15f, 570f);
			

			if (score >= 13) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAh");
			}
			if (score >= 11) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAd");
			}

			if (score >= 9) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAT");
			}

			if (score >= 7) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAE");
			}
		}

	}


	/**
	 * Only adds and reports whether the goal is reached; the goal and level change only in
	 * nextLevel.
	 */
	public static boolean collectPearls(int no) {
		pearlsCollected += no;
		if (pearlsCollected >= pearlsToCollect) {
			return true;
		}
		return false;
	}
	private static void updateLevelText(){
		levelText.a(Integer.toString(level));
	}



	public static void loadTextures(org.anddev.andengine.opengl.c.a.a.a_2 texture, PearlsActivity activity) {
		edgeRegion = org.anddev.andengine.opengl.c.a.a.b.a(texture, activity, "gfx/progress/rect_edge.png", 0, 349);

	}

	/**
	 * The increment restarts at 82 and grows by 1.1 once per level above 2, truncated to long each
	 * step: level 2 adds 82 (goal 157), level 3 adds 90 (247), level 4 adds 99 (346).
	 */
	public static void nextLevel() {
		previousPearlsToCollect = pearlsToCollect;
		pearlIncrement = 82;
		ScoreHandler.levelScore = 0;
		level += 1;
		for (int i = 2; i < level; i++) {
			pearlIncrement *= 1.1f;
		}
		pearlsToCollect += pearlIncrement;
		
		

		updateLevelText();
		// Level achievements are checked only when GameFlags.fromSave is true, the opposite of the
		// score checks in addScore.
		if (GameFlags.fromSave) {
			if (level >= 20) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAx");
			}
			if (level >= 30) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAy");
			}
			if (level >= 40) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAz");
			}
			if (level >= 50) {
				GameProgress.getInstance().unlock("CggI3tHXznwQAhA0");
			}
		}
	}


}
