/*
 * Hosts the pearl-chain game: it checks the installed package, builds textures, layers and the
 * game scene, reads the player's drag gestures on the board, and handles sign-in, score and
 * achievement upload. onCreate checks the package name, signing certificate, requested permissions
 * and declared activities, and finishes the activity on any mismatch before ads or saves start.
 * prepareNextScene loads atlases and creates sprites, and createNextScene puts them in layers and
 * returns the menu scene. The touch handler a_ works on shared static state in Board,
 * PearlSpritePool and ScoreHandler, guarded by Board.pearlGrid and the touchState field. A gesture
 * starts a chain on a pearl, grows it one adjacent pearl at a time and scores it on release only
 * if it covers the pearl's whole group.
 */
package dorsavia.games.pearls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.Facebook;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.d.f.c;

import dorsavia.games.pearls.ads.AdManager;
import dorsavia.games.pearls.assets.AssetManager;
import dorsavia.games.pearls.effects.BubbleEffects;
import dorsavia.games.pearls.scenes.CreditsScene;
import dorsavia.games.pearls.scenes.LoadingScene;
import dorsavia.games.pearls.scenes.PauseMenuScene;
import dorsavia.games.pearls.ui.ButtonListener;
import dorsavia.games.pearls.ui.ButtonSprite;
import dorsavia.games.pearls.ui.TapListener;
import dorsavia.games.pearls.ui.TapSprite;
import dorsavia.games.pearls.utils.AppUtils;

/**
 * Passing this to scene.a registers it as the scene's touch listener, so a_ receives board
 * touches; it also handles pause-button presses and main-menu taps.
 */
public class PearlsActivity extends LoadingScreen implements org.anddev.andengine.d.d.b.b_2, ButtonListener, TapListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static String TAG = "PearlsActivity";

	// ===========================================================
	// Fields
	// ===========================================================

	private org.anddev.andengine.opengl.c.a.a.a_2 atlasMain;
	/**
	 * Each atlas gets an empty image at (0,0) first, then its regions; all are loaded into the
	 * engine's texture manager together in prepareNextScene.
	 */
	private org.anddev.andengine.opengl.c.a.a.a_2 atlasSmall;
	private org.anddev.andengine.opengl.c.a.a.a_2 atlasText;
	private org.anddev.andengine.opengl.c.a.a.a_2 atlasPearls;

	/**
	 * Region placed at (0,0) of atlasPearls; it becomes the first sprite in gameGroup, under the
	 * pearls added later by PearlSpritePool.fillPool.
	 */
	private org.anddev.andengine.opengl.c.d.b pearlLayerRegion;


	/**
	 * Runs when transitionRect's modifier ends; it resets gameGroup to (0,0) and sets the game
	 * back to playing.
	 */
	private org.anddev.andengine.d.a.i.a transitionCallback;
	/**
	 * Full-screen 480x800 rectangle, made black and opaque in createNextScene and kept in
	 * overlayGroup, which is shown only during a level transition.
	 */
	private org.anddev.andengine.d.c.b transitionRect;


	/**
	 * Only used to forward activity results to authorizeCallback when it is non-null.
	 */
	private Facebook facebook;

	public org.anddev.andengine.d.d.b scene;

	public org.anddev.andengine.d.d.a.a hud;

	/**
	 * Index of the HUD cell for the last pearl in the chain: 0 for the first pearl, so a chain of
	 * n pearls uses cells 0 to n-1.
	 */
	private int chainCount = 0;
	/**
	 * 0 while no chain is active, 1 after a start event on a pearl whose group has two or more
	 * pearls; while it is above 0, new start events are ignored.
	 */
	private int touchState = 0;
	
	private Layer backgroundLayer = new Layer();
	Layer gameGroup = new Layer();
	public Layer mainGroup = new Layer();
	private Layer overlayGroup = new Layer();
	private Layer buttonGroup = new Layer();

	/**
	 * Static so that onPress can tell the pause button apart by identity.
	 */
	private static ButtonSprite pauseButton;
	
	public static long levelStartTime;
	
	final int pearlLimit = 25;

	/**
	 * Its applyAnimations is called when a chain ends by release or cancel.
	 */
	private PearlAnimator pearlAnimator = new PearlAnimator();

	/**
	 * Black 480x800 rectangle in backgroundLayer, created fully opaque; each level start sets its
	 * alpha to 0.
	 */
	public static org.anddev.andengine.d.c.b fadeOverlay;
	
	/**
	 * Chooses which pearl receives the bonus when a special pearl is collected.
	 */
	private Random random = new Random();

	int counter = 0;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final void onResumeGame() {
		// Reads the sound setting on each resume, so a change made in settings takes effect when
		// play continues.
		super.onResumeGame();
		try {
			// The setting counts as on when it is unset, so sound is on by default.
			if (Prefs.getBooleanOrTrue("setting_sound")) {
				// The engine's volume goes to 1 or 0, and GameFlags.soundEnabled mirrors it; every
				// playSound call in this class checks that flag.
				this.engine2.g().a(1.0f);
				GameFlags.soundEnabled = true;
			} else {
				this.engine2.g().a(0.0f);
				GameFlags.soundEnabled = false;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Vibration.init(this);
		
		// One exception object is thrown by every failed check; each ends in the catch below,
		// which finishes the activity.
		Exception e = new Exception("data corrupted");
		
		// verify package name, signing certificate, permissions and activities
	    try {
	    	// All checks run before any ad, save or progress setup, so a package that fails them
	    	// never reaches that setup.
	    	PackageManager packageManager = getPackageManager();
			
	    	if (!getPackageName().equals("com.example.pearls")) {
				throw e;
			}

	    	PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES |
	    			                                                                  PackageManager.GET_ACTIVITIES |
	    			                                                                  PackageManager.GET_PERMISSIONS);
	    	// Only the first signature is read. Characters 86 to 105 of its char string must equal
	    	// the fixed 20-character text; a string shorter than 106 characters makes substring
	    	// throw, which also finishes the activity.
	    	String signature = packageInfo.signatures[0].toCharsString();
			
			if (!signature.substring(86, 86+20).equals("040713094c6a75626c6a")) {
				throw e;
			}
	    	
			// The matched value is kept in static TextHolder.text.
			TextHolder.text = "040713094c6a75626c6a";
			
	    	// Every permission the package requests must be in this list; a request outside it
	    	// ends the activity, while listed permissions that are not requested are accepted.
	    	ArrayList<String> list = new ArrayList<String>();
	    	list.add("android.permission.VIBRATE");
	    	list.add("android.permission.INTERNET");
	    	list.add("android.permission.ACCESS_NETWORK_STATE");
	    	list.add("android.permission.ACCESS_COARSE_LOCATION");
	    	list.add("android.permission.WRITE_EXTERNAL_STORAGE");
	    	list.add("android.permission.READ_EXTERNAL_STORAGE");
	    	list.add("android.permission.ACCESS_WIFI_STATE");
	    	
	    	for (int i=0;i<packageInfo.requestedPermissions.length;i++) {
	    		if (!list.contains(packageInfo.requestedPermissions[i])) {
					throw e;
	    		}
	    	}

	    	// Each declared activity's class name must start with one of the four prefixes.
	    	for (int i=0;i<packageInfo.activities.length;i++) {
	    		if (!packageInfo.activities[i].name.startsWith("com.example.pearls") &&
	    			!packageInfo.activities[i].name.startsWith("com.startapp") &&
	    			!packageInfo.activities[i].name.startsWith("com.appbrain") &&
	    			!packageInfo.activities[i].name.startsWith("com.google.android.gms.ads")) {
					throw e;
	    		}
	    	}
	    	
	    	// Ad SDK setup, save-system setup and progress loading happen only after every check
	    	// has passed.
	    	com.appbrain.c_2.a(this);
	    	StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
	    	
	    	SaveGame.init(this);
	    	GameProgress.getInstance().load();
	    	
	    } catch (Exception e1) {
	    	// Any exception, from a check or from the setup calls, ends the activity.
	    	e1.printStackTrace();
	    	finish();
	    }
		
	}

	@Override
	public final void onLoadComplete() {
		// The application context is used so the preferences helper does not hold this activity.
		PreferencesHelper.initPreferences(this.getApplicationContext());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public final boolean a_(final org.anddev.andengine.e.a.a_2 event) {
		// Nested synchronized blocks on the same Board.pearlGrid monitor are reentrant, so they
		// add no lock risk for this thread.
		synchronized(Board.pearlGrid) {
			// The event.f() branch starts a chain; event.h() extends it, event.g() finishes it and
			// event.i() abandons it.
			if (event.f()) {
				if (touchState > 0) {
					return true;
				}
				synchronized(Board.pearlGrid) {
					// The previous chain is discarded before the new start pearl is looked up.
					PearlSpritePool.pendingPearls.clear();
					final SpecialPearl pearlSprite;
					final float x = event.b();
					final float y = event.c();
					// Returns the pearl under the touch, or null; on null, touchState stays 0 and
					// the next start event is accepted.
					pearlSprite = Board.getPearlAt(x, y);
					chainCount = 0;
					if (pearlSprite != null) {
						if (!PearlSpritePool.pendingPearls.contains(pearlSprite)) {

							PearlSpritePool.pendingPearls.add(pearlSprite);

							// The start pearl always fills HUD cell 0, because chainCount was just
							// reset.
							PearlHud.setCell(chainCount,
											 pearlSprite.stage,
											 pearlSprite.state,
											 pearlSprite.getPearlIndex());

							ParticleEffects.showAt(pearlSprite.stage,
												   pearlSprite.state);

							synchronized(Board.pearlGrid) {

								if (GameFlags.soundEnabled) {
									SoundManager.getInstance().playSound("SPLASH");
								}

								// Board.pearls is cleared and then refilled by markGroup with the
								// start pearl's group of the same pearl index; later events only
								// accept pearls from this set.
								Board.pearls.clear();

								Board.markGroup(pearlSprite,
										        pearlSprite.getPearlIndex());

							}

							// A one-pearl group can never form a chain, so it is rejected at once
							// and touchState stays 0; on level 1 a hint is shown as well.
							if (Board.pearls.size()<=1) {
								touchState = 0;
								if (ScoreHandler.level==1) {
									HintManager.showAtLeastTwo();
								}
								if (GameFlags.soundEnabled) {
									SoundManager.getInstance().playSound("ERROR");
								}
								return true;
							}

							PearlAnimator pearlPendingAnimator = pearlAnimator;
							synchronized(Board.pearlGrid) {

								// The loop walks the 8x8 board and treats each cell whose
								// matchGrid value is not -1 as part of the group. Each member is
								// placed at (i*60, j*60), so cell (2,3) sits at (120,180), and it
								// shrinks from scale 1 to 0.5 over 0.75 seconds.
								for (int i=0; i<8; i++) {

									for (int j=0; j<8; j++) {

										if(Board.matchGrid[i][j]!=-1) {

											Board.pearlGrid[i][j].a_(i*60,
													                 j*60);
											Board.pearlGrid[i][j].j();
											Board.pearlGrid[i][j].a(
												new org.anddev.andengine.d.a.p(
												0.75f,// The duration t in sec
												1, // The initial scale
												0.5f, // The final scale
												org.anddev.andengine.f.a.a.b.a() // The easing equation
											));

											// Special pearls also shrink their sparkle sprite,
											// found through the pearl's poolPosition.
											if (Board.pearlGrid[i][j].active) {
												org.anddev.andengine.d.f.a spark = PearlSpritePool.sparkles.get(Board.pearlGrid[i][j].poolPosition);

												spark.j();
												spark.a(
													new org.anddev.andengine.d.a.p(
													0.75f,// The duration t in sec
													1, // The initial scale
													0.5f, // The final scale
													org.anddev.andengine.f.a.a.b.a() // The easing equation
												));
											}

										}

									}
								}

							}
							PearlHud.showNumber(PearlSpritePool.pendingPearls.size());

						}
						// Reached only when the group has two or more pearls, so touchState
						// becomes 1 and the extend and finish branches are enabled.
						touchState++;
					}
				}
			} else {
				if (event.h()) {
					if (touchState == 1) {
						synchronized(Board.pearlGrid) {
							final SpecialPearl pearlSprite;
							final float x = event.b();
							final float y = event.c();
							pearlSprite = Board.getPearlAt(x, y);
							if (pearlSprite != null) {
								if (PearlSpritePool.pendingPearls.contains(pearlSprite)) {
									// moving back onto the previous pearl removes the last one from the chain
									if (PearlSpritePool.pendingPearls.size()>1) {
										// Dragging back onto the next-to-last pearl removes the
										// last one. For chain A,B,C, touching B drops C and hides
										// its HUD cell; touching A does nothing.
										if (pearlSprite == PearlSpritePool.pendingPearls.get(PearlSpritePool.pendingPearls.size()-2)) {
											
											PearlSpritePool.pendingPearls.remove(PearlSpritePool.pendingPearls.size()-1);
											PearlHud.cells[chainCount].a(false);
											chainCount--;
											
											PearlHud.showNumber(PearlSpritePool.pendingPearls.size());
											
											ParticleEffects.showAt(pearlSprite.stage, pearlSprite.state);
										}
									}
								} else if (Board.pearls.contains(pearlSprite)) {
									int thisStage = pearlSprite.stage;
									int thisState = pearlSprite.state;
									// Adjacency means the stage differs by one with the same
									// state, or the state differs by one with the same stage. From
									// (3,4), the pearls at (2,4), (4,4), (3,3) and (3,5) are
									// accepted, and the diagonal (4,5) is not.
									if (PearlSpritePool.pendingPearls.size()>0) {
										int previousStage = PearlSpritePool.pendingPearls.get(PearlSpritePool.pendingPearls.size()-1).stage;
										int previousState = PearlSpritePool.pendingPearls.get(PearlSpritePool.pendingPearls.size()-1).state;
										// only pearls next to the last one in the chain can be added
										if ( (thisStage == (previousStage - 1) && thisState == previousState)     ||
											 (thisStage == (previousStage + 1) && thisState == previousState)     ||
											 (thisStage == previousStage       && thisState == (previousState - 1))     ||
											 (thisStage == previousStage       && thisState == (previousState + 1))) {
											// chainCount is raised before setCell, so the new
											// pearl fills the next free cell.
											chainCount++;
											PearlHud.setCell(chainCount,
													         pearlSprite.stage,
													         pearlSprite.state,
											                 pearlSprite.getPearlIndex());

											ParticleEffects.showAt(pearlSprite.stage,
																   pearlSprite.state);

											PearlSpritePool.pendingPearls.add(pearlSprite);

				    						PearlHud.showNumber(PearlSpritePool.pendingPearls.size());
											
											if (GameFlags.soundEnabled) {
												SoundManager.getInstance().playSound("WHIZ");
											}
										}
									}
								}
							}
						}
					}
				} else {
					if (event.g()) {
						ParticleEffects.hide();
						// Clears all 64 cells, one for each square of the 8x8 board, which is the
						// longest possible chain.
						for (int i=0; i<64; i++) {
							PearlHud.cells[i].a(false);
						}
					}
					if (event.g()) {
						// The finish is handled only for a chain that was properly started.
						if (touchState == 1) {
							synchronized(Board.pearlGrid) {

								synchronized (PearlSpritePool.pendingPearls) {

									final SpecialPearl pearlSprite;
									final float x = event.b();
									final float y = event.c();
									pearlSprite = Board.getPearlAt(x, y);
									if (pearlSprite != null) {
										// The release point can add one last pearl, using the same
										// group and adjacency rules as the extend branch.
										if (!PearlSpritePool.pendingPearls.contains(pearlSprite)) {
											if (Board.pearls.contains(pearlSprite)) {
												if (!PearlSpritePool.pendingPearls.isEmpty()) {
													int thisStage = pearlSprite.stage;
													int thisState = pearlSprite.state;
													int previousStage = PearlSpritePool.pendingPearls.get(PearlSpritePool.pendingPearls.size()-1).stage;
													int previousState = PearlSpritePool.pendingPearls.get(PearlSpritePool.pendingPearls.size()-1).state;
													if ((thisStage == previousStage - 1 && thisState == (previousState))     ||
														(thisStage == previousStage + 1 && thisState == (previousState))     ||
														(thisStage == (previousStage)   && thisState == previousState - 1)  ||
														(thisStage == (previousStage)   && thisState == previousState + 1)) {
														chainCount++;
														// The cell is placed at (stage*60+20, state*60+10);
														// a pearl at (2,3) puts it at (140,190).
														PearlHud.cells[chainCount].a_(pearlSprite.stage*60+20,
																                          pearlSprite.state*60+10);
														PearlHud.cells[chainCount].a(true);
														
														ParticleEffects.showAt(pearlSprite.stage,
																			   pearlSprite.state);
														PearlSpritePool.pendingPearls.add(pearlSprite);
													}
												}
											}
										}
									}

									PearlAnimator pearlPendingAnimator = pearlAnimator;
									int i_1 = touchState;

									// The shrink animations are applied on every finish, whether
									// or not the chain scores.
									pearlPendingAnimator.applyAnimations();

									PearlHud.fadeTexts();

									// A chain of fewer than two pearls is rejected with an error
									// sound, and nothing is removed.
									if (!(PearlSpritePool.pendingPearls.size()>1)) {

										if (ScoreHandler.level == 1) {
											HintManager.showSelectAll();
										}
										if (GameFlags.soundEnabled) {
											SoundManager.getInstance().playSound("ERROR");
										}

										// invalid selection

									} else {

										// valid selection

										synchronized(Board.pearlGrid) {

											if (GameFlags.soundEnabled) {
												SoundManager.getInstance().playSound("BUBBLES");
											}

											if (PearlSpritePool.pendingPearls.size()>1) {

												// the chain has to contain the whole group
												if (PearlSpritePool.pendingPearls.size()==Board.pearls.size()) {

													// Stats are credited under the first pearl's index,
													// since every pearl in the chain shares it; for
													// example, a chain of 5 that leaves 5 marked pearls
													// out of a group of 5 is scored, while a chain of 4
													// from that group is cleared with an error.
													StatsManager.addPearls(PearlSpritePool.pendingPearls.get(0).getPearlIndex(), PearlSpritePool.pendingPearls.size());

													GameTimer.reset();

													boolean bonusActivated = false;

													for (int i=0; i < PearlSpritePool.pendingPearls.size(); i++) {

														// remove the pearl from the board
														SpecialPearl ps = PearlSpritePool.pendingPearls.get(i);

														// Each pearl is hidden, taken off the board and
														// moved off-screen to (-100,-100) rather than
														// detached.
														ps.a(false);
														ps.b(true);

														Board.removePearl(ps);

														ps.a_(-100, -100);
														
														// a collected special pearl moves its bonus to a random pearl
														if (ps.active) {
															// A collected special pearl adds one stat under
															// index 0, and its bonus moves to a random pearl in
															// availablePearls. That list must not be empty here,
															// because nextInt rejects a bound of zero.
															StatsManager.addPearls(0, 1);
															ps.releaseSpecial();
															int ind = random.nextInt(PearlSpritePool.availablePearls.size());
															PearlSpritePool.availablePearls.get(ind).activateSpecial();
															bonusActivated = true;
														}
													}

													// The score uses the chain length and whether any
													// bonus moved during this chain.
													ScoreHandler.addScore(PearlSpritePool.pendingPearls.size(), bonusActivated);
													
													BubbleEffects.playPopEffect(PearlSpritePool.pendingPearls.size());

													// Returns whether this collection completes the
													// level; the result is stored as playing, which the
													// back-button path reads to advance the level.
													boolean doTransition = ScoreHandler.collectPearls(PearlSpritePool.pendingPearls.size());
													GameManager.getInstance().playing = doTransition;

													// Columns collapse after all removals, so gaps are
													// filled in one pass.
													Board.collapseColumns();

													// On level completion, gameGroup shakes through
													// eight offsets over 0.5 seconds, alternating x by
													// +10 and -10 and ending at (0,0).
													if (doTransition) {
														GameTimer.hideTimerBackground();

														// shake the board
														gameGroup.a(new org.anddev.andengine.d.a.o(0.5f, new org.anddev.andengine.d.a.o.b(8).a(10, 0).a(-10, 0).a(10, 0).a(-10, 0).a(10, 0).a(-10, 0).a(10, 0).a(0, 0)));

														if (GameFlags.soundEnabled) {
															// play you did it! 
															SoundManager.getInstance().playSound("YOUDIDIT");
														}
														if (GameFlags.vibrateEnabled) {
															Vibration.vibrateLong();
														}
														// start the level transition
														scene.a((org.anddev.andengine.d.d.b.b_2) null);
														// The scene's touch listener was just set to null,
														// so touches are ignored during the transition. The
														// overlay is then shown, and transitionRect's
														// modifier calls transitionCallback when it ends.
														overlayGroup.a(true);
														transitionRect.a(new org.anddev.andengine.d.a.g(transitionCallback));
													}

													long pearlsToGo = ScoreHandler.pearlsCollected;
													int level = ScoreHandler.level;
													// Progress bars are redrawn from the running
													// collected total after each scored chain.
													ProgressBars.updateProgress(pearlsToGo);

												} else {

													PearlSpritePool.pendingPearls.clear();
													if (ScoreHandler.level == 1) {
														HintManager.showSelectAll();
													}
													if (GameFlags.soundEnabled) {
														SoundManager.getInstance().playSound("ERROR");
													}

												}

												// Reset after any chain of two or more pearls,
												// whether it scored or not.
												touchState = 0;

											}

										}

									}
								}
							}
						}
					}
					if (event.g()) {
						// Every finish event resets touchState, which also covers the rejected
						// short-chain path.
						touchState = 0;
					} else if (event.i()) {
						// An abandoned chain plays its animations and is dropped without scoring.
						if (touchState == 1) {
							PearlAnimator pearlPendingAnimator = pearlAnimator;
							int i = touchState;

							pearlPendingAnimator.applyAnimations();

							PearlSpritePool.pendingPearls.clear();

							touchState = 0;

						}
					}
				}
			}
		}
		return true;
	}

	// ===========================================================
	// Events
	// ===========================================================
	
	public final void resumeLevel() {
		// resumeLevel and startNewLevel run the same steps; only restoreState(true), loadBoard and
		// restart(true) here differ from restoreState(false), initBoard and restart(false) there.
		AdManager.getInstance().verifySupport();
		// gameGroup is hidden while the board is rebuilt and shown again just before the timer
		// restarts.
		gameGroup.a(false);
		ScoreHandler.restoreState(true);
		// The touch listener is attached again after a transition set it to null.
		scene.a(this);
		overlayGroup.a(false);
		transitionRect.j();
		gameGroup.j();
		BubbleEffects.hideBubble();
		ParticleEffects.hide();
		HintManager.hideHints();
		// The fade overlay becomes fully transparent, uncovering the board.
		fadeOverlay.d(0f);
		// Pool pearls are recycled before the board is rebuilt from them.
		PearlSpritePool.recyclePearls();
		Board.loadBoard();
		GameManager.getInstance().paused = false;
		long pearlsToGo = ScoreHandler.pearlsCollected;
		int level = ScoreHandler.level;
		ProgressBars.updateProgress(pearlsToGo);
		if (GameFlags.soundEnabled) {
			SoundManager.getInstance().playSound("NEW_LEVEL");
		}
		gameGroup.a(true);
		GameTimer.restart(true);
		// The session and level start times are stamped last, after all the setup work.
		StatsManager.sessionStart = System.currentTimeMillis();
		PearlsActivity.levelStartTime = System.currentTimeMillis();
	}
	
	final void startNewLevel() {
		AdManager.getInstance().verifySupport();
		// The same sequence as resumeLevel, but it builds a fresh board instead of loading a saved
		// one.
		gameGroup.a(false);
		ScoreHandler.restoreState(false);
		scene.a(this);
		overlayGroup.a(false);
		transitionRect.j();
		gameGroup.j();
		BubbleEffects.hideBubble();
		ParticleEffects.hide();
		HintManager.hideHints();
		fadeOverlay.d(0f);
		PearlSpritePool.recyclePearls();
		Board.initBoard();
		GameManager.getInstance().paused = false;
		long pearlsToGo = ScoreHandler.pearlsCollected;
		int level = ScoreHandler.level;
		ProgressBars.updateProgress(pearlsToGo);
		if (GameFlags.soundEnabled) {
			SoundManager.getInstance().playSound("NEW_LEVEL");
		}
		gameGroup.a(true);
		GameTimer.restart(false);
		StatsManager.sessionStart = System.currentTimeMillis();
		PearlsActivity.levelStartTime = System.currentTimeMillis();
	}
	
	@Override
	protected synchronized void onPause() {
		try {
			// A failure while pausing ads is printed and does not stop the pause.
			AdManager.getInstance().onPause();
		} catch (Exception e) {
			e.printStackTrace();
		}
		GameFlags.paused = true;
		if (GameFlags.paused) {
			super.onPause();
		} else {
			super.onResume();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onBackPressed() {
		AdManager.getInstance();
		// While ready is true the back button does nothing; createNextScene sets it to false.
		if (ready) {
			return;
		}
		// When MainMenuScene.gameStarted is false, back clears the scene, starts the engine if
		// needed, shows a LoadingScene, and does the exit work after a 0.2-second modifier ends.
		if (!MainMenuScene.gameStarted) {
			scene.q();
			if (!engine2.a()) {
				StatsManager.sessionStart = System.currentTimeMillis();
				engine2.b();
			}
			GameManager.getInstance().resetGameState();
			LoadingScene endScene = new LoadingScene();
			GameManager.getInstance().switchScene(endScene);
			endScene.a(new org.anddev.andengine.d.a.b(0.2f, new org.anddev.andengine.d.a.i.a() {
				@Override public final void a(Object pTag) { }
				@Override public final void a(final org.anddev.andengine.f.a.f e, Object pTag) {
					runOnUpdateThread(new Runnable() {
						// Runs on the update thread, so the board and sprites change between
						// engine frames.
						@Override
						public final void run() {
							// Stops the countdown and parks the mine sprites, with the water mine
							// moved off-screen at (200,-200).
							GameTimer.countdownTimer.h();
							MineResources.waterMineSprite.j();
							MineResources.mineSprite1.j();
							MineResources.mineSprite2.j();
							MineResources.mineSprite3.j();
							MineResources.mineSprite1.a(false);
							MineResources.mineSprite2.a(false);
							MineResources.mineSprite3.a(false);
							MineResources.waterMineSprite.a_(200.0f, -200.0f);
							// A level that was already completed advances and refills before it is
							// saved.
							if (GameManager.getInstance().playing) {
								GameManager.getInstance().playing = false;
								ScoreHandler.nextLevel();
								Board.refillBoard();
							}
							// A paused game clears the active-save flag instead of saving.
							if (GameManager.getInstance().paused) {
								GameManager.getInstance().paused = false;
								SaveGame.clearGameActive(GameFlags.fromSave);
							} else {
								// Save and stats errors are swallowed, so leaving to the menu
								// always goes on.
								try {
									Board.collapseColumns();
									SaveGame.saveGame(GameFlags.fromSave);
									StatsManager.sessionEnd = System.currentTimeMillis();
									StatsManager.checkTimeAchievements();
								} catch (Exception ex) {
									// ignored
								}
							}
							StatsManager.updateLongestChain(ScoreHandler.bestScore);
							StatsManager.saveStats();
							GameManager.getInstance();
							GameManager.clearEngineScene();
							MainMenuScene.startGame();
						}
					});
				}
			}));
		} else if (CreditsScene.sCreditsActive) {
			GameManager.getInstance();
			GameManager.clearEngineScene();
			CreditsScene.sCreditsActive = false;
		} else {
			// Each check below handles one open overlay and uses up the back press; only when none
			// is open does back reach hideLeaderboard.
			if (MainMenuScene.scene != null && MainMenuScene.scene.o()) {
				MainMenuScene.scene.p().n();
				try {
					GameManager.getInstance();
					GameManager.clearEngineScene();
				} catch (Exception e) { e.printStackTrace(); }
				return;
			}
			if (HowToPlayScene.isShowing) {
				HowToPlayScene.hide();
				return;
			}
			if (StatsManager.statsVisible) {
				StatsManager.hide();
				return;
			}
			if (MainMenuScene.isPaused) {
				MainMenuScene.isPaused = false;
				return;
			}
			if (MainMenuScene.menuTransitioning) {
				MainMenuScene.menuTransitioning = false;
				MainMenuScene.startGame();
				return;
			}

			AppUtils.hideLeaderboard();
		}
	}

	@Override 
    protected Dialog onCreateDialog(int id) { 
        Dialog dialog = null; 

        // Ids 12 and 13 get progress dialogs the user cannot dismiss; other ids return null.
        switch (id) { 
        case 12:
			dialog = createProgressDialog("Please wait ...");
			break;
        case 13:
			dialog = createProgressDialog("Submitting score ...");
			break;
        } 

        return dialog; 
    } 

    private Dialog createProgressDialog(String message){
    	ProgressDialog mDialog= new ProgressDialog(this);
    	mDialog.setCancelable(false);
    	mDialog.setMessage(message);
        return mDialog;
      }

	@Override
	protected synchronized void onResume() {
		// The paused flag, which onPause sets, is cleared before anything else.
		GameFlags.paused = false;
		// Makes the volume keys control the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		try {
			AdManager.getInstance().onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If preference setup or the parent resume throws, both are tried once more; a second
		// failure propagates.
		try {
			Prefs.init(this);
			super.onResume();
		} catch (Exception e) {
			e.printStackTrace();
			Prefs.init(this);
			super.onResume();
		}
	}

	@Override
	protected final org.anddev.andengine.d.d.b createNextScene() {
		// Builds the game scene and its layers but returns the main-menu scene; the game scene is
		// entered later.
		gameGroup.a(false);
		scene = new org.anddev.andengine.d.d.b();
		overlayGroup.a(false);
		// transitionRect becomes black and fully opaque and goes into the still-hidden
		// overlayGroup.
		transitionRect.a(0.0f, 0.0f, 0.0f);
		transitionRect.d(1.0f);
		overlayGroup.b(transitionRect);
		StatsManager.loadStats();
		scene.a(hud);
		ProgressBars.attachBars(this.mainGroup);
		ScoreHandler.attachHud(this.mainGroup);
		PearlHud.attachTexts(this.mainGroup);
		GameTimer.setupHandlers(this.mainGroup, scene);
		Layer group = this.mainGroup;
		group.b(MineResources.waterMineSprite);
		group.b(MineResources.mineSprite1);
		group.b(MineResources.mineSprite2);
		group.b(MineResources.mineSprite3);
		BubbleEffects.attachTo(this.mainGroup);
		HintManager.createModifiers();
		HintManager.attachHints(this.mainGroup);
		// Registers this activity as the game scene's touch listener, which routes touches to a_.
		scene.a(this);
		PearlHud.attachCells(buttonGroup);
		ParticleEffects.attachTo(gameGroup);
		transitionCallback = new org.anddev.andengine.d.a.i.a() {
			@Override public final void a(Object pTag) { }
			@Override public final void a(final org.anddev.andengine.f.a.f e, Object pTag) {
				// The callback's work is posted to the engine as a Runnable rather than run
				// inline.
				GameManager.getInstance().getEngine().a(new Runnable() {
					@Override
					public final void run() {
						gameGroup.j();
						gameGroup.a_(0.0f, 0.0f);
						GameManager.getInstance();
						GameManager.setPlaying(true);
					}
				});
			}
		};
		pearlAnimator.createCallback();
		gameGroup.a(true);
		scene.s();
		(fadeOverlay = new org.anddev.andengine.d.c.b(0.0f, 0.0f, 480.0f, 800.0f)).a(0.0f, 0.0f, 0.0f);
		// The fade overlay starts black and opaque in the background layer until a level start
		// clears it.
		fadeOverlay.d(1.0f);
		backgroundLayer.b(fadeOverlay);
		ParallaxBackground.loadBackground(hud);
		// Pause button placed at (10,620); its presses come back to onPress.
		pauseButton = new ButtonSprite(10.0f, 620.0f, AssetManager.getInstance().getTextureRegion("BUTTON_PAUSE"), this, scene);
		buttonGroup.b(pauseButton);
		// The five layers are attached in one fixed order.
		scene.b(backgroundLayer);
		scene.b(gameGroup);
		scene.b(overlayGroup);
		scene.b(this.mainGroup);
		scene.b(buttonGroup);
		camera.a(HowToPlayScene.pageIndicator);
		AdManager.getInstance().waitForInit();
		// Turns the back button on now that the scene is built.
		ready = false;
		return MainMenuScene.scene;
	}

	public final void share() { 
		// Opens the system chooser to share a fixed plain-text message.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Pearls Deluxe");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out this amazing game! https://play.google.com/store/apps/details?id=com.example.pearlsdx");
		startActivity(Intent.createChooser(shareIntent, ""));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results only when the facebook field has been set.
		if (facebook != null) {
			facebook.authorizeCallback(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected final void prepareNextScene() {
		// Marks the game as started; ad setup is posted to the UI thread.
		MainMenuScene.gameStarted = true;
		runOnUiThread(new Runnable() { @Override public void run() { AdManager.getInstance().init(PearlsActivity.this);	}	});
		GameFlags.reset();
		SoundManager.getInstance().loadSounds();
		// transitionRect is created here because GameTimer.init below and createNextScene both use
		// it.
		transitionRect = new org.anddev.andengine.d.c.b(0, 0, 480, 800);
		gameGroup.a(false);
		
		ParallaxBackground.init(this, this.engine2);
		
		// board graphics
		atlasPearls = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, org.anddev.andengine.opengl.c.d_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(atlasPearls, this, "gfx/empty/empty_512_512.png", 0, 0);
		pearlLayerRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlasPearls, this, "gfx/pearls/pearl_layer.png", 0, 0);

		// main graphics
		atlasMain = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, org.anddev.andengine.opengl.c.d_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(atlasMain, this, "gfx/empty/empty_512_512.png", 0, 0);
				
		HintManager.loadTextures(atlasMain, this);
		ProgressBars.loadRegions(atlasMain, this);
		PearlSpritePool.loadTextures(atlasMain, this);
		ScoreHandler.loadTextures(atlasMain, this);
		
		// particle graphics
		atlasSmall = new org.anddev.andengine.opengl.c.a.a.a_2(32, 32, org.anddev.andengine.opengl.c.d_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(atlasSmall, this, "gfx/empty/empty_32_32.png", 0, 0);
		ParticleEffects.loadTexture(atlasSmall, this);
		
		BubbleEffects.loadTextures();
		
		HowToPlayScene.loadTextures(this, this.engine2);

		StatsManager.loadResources(this, this.engine2);

		MineResources.loadTextures(this);

		atlasText = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, org.anddev.andengine.opengl.c.d_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(atlasText, this, "gfx/empty/empty_512_512.png", 0, 0);

		// Hint font, size 30, in the colour rgb(0,6,255), drawn from atlasText.
		HintManager.font = org.anddev.andengine.opengl.b.b.a(atlasText, this, "slugfest.otf", 30, Color.rgb(0, 6, 255));
	    
		// All atlases, including those filled by other classes, are loaded into the engine in one
		// call; the font is loaded just after.
		this.engine2.i().a(atlasMain, atlasSmall, atlasPearls, atlasText, HowToPlayScene.atlas1024, HowToPlayScene.atlas512, StatsManager.atlas, MineResources.atlas);
		this.engine2.j().a(HintManager.font);
		AssetManager.getInstance().loadMainMenu();
		
	    // The HUD is created before the menu and sprites that use it.
	    hud =  new org.anddev.andengine.d.d.a.a();
	    
	    org.anddev.andengine.c.a_2 engine = this.engine2;
	    
	    MainMenuScene.createMenu(this, engine);
		
	    gameGroup.g();
		
	    // The pearl-layer sprite is attached to gameGroup before fillPool adds the pearls.
	    c c1 = new c(0, 0, pearlLayerRegion);
		gameGroup.b(c1);
	    
		ProgressBars.createSprites();
		PearlSpritePool.createSparkles();
		ScoreHandler.initHud(font);
		PearlHud.initTexts(font, PearlSpritePool.whitePearlRegion);
		GameTimer.init(gameGroup, overlayGroup, hud, transitionRect, font);
		HintManager.createSprites();
		PearlHud.initCells(font);
		ParticleEffects.initEffects();
		
		BubbleEffects.createEffects();
		
		HowToPlayScene.createScene(this.camera, font);
		StatsManager.buildScene(this.camera, font);
		PearlSpritePool.fillPool(gameGroup);
		MineResources.createSprites();
		
		AppUtils.showLeaderboard();
		AppUtils.showAchievements();
	}
	
	@Override
	public final org.anddev.andengine.c.a_2 createEngine() {
		return super.createEngine();
	}
	
	@Override
	public final void onLoadResources() {
		super.onLoadResources();
	}

	@Override
	public final org.anddev.andengine.d.d.b onCreateScene() {
		this.engine2.i().a();
		return super.onCreateScene();

	}

	@Override
	public final void pauseGame() {
		super.getOrientationMap();
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			// Teardown stops at the first exception; the catch then unloads sounds and kills this
			// app's own process.
			engine2.l();
			AdManager.getInstance().destroyAds();

			AssetManager.getInstance().unloadMainMenu();
			AssetManager.getInstance().unloadCredits();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				SoundManager.getInstance().unloadAllSounds();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public final org.anddev.andengine.d.c.b getTransitionRect() {
		return transitionRect;
	}

	public final Layer getOverlayGroup() {
		return overlayGroup;
	}
	
	@Override
	public final boolean onRelease(ButtonSprite buttonSprite) {
		return false;
	}

	@Override
	public final boolean onPress(ButtonSprite buttonSprite) {
		boolean click = false;
		// Only the pause button is handled; it opens the pause menu and reports the press as used,
		// and other buttons return false.
		if (buttonSprite == pauseButton) {
			PauseMenuScene ps = new PauseMenuScene();
			GameManager.getInstance().switchScene(ps);
			click = true;
		}
		return click;
	}

	@Override
	protected final void registerActivity() {
		super.registerActivity();
		// Registers this activity with GameManager after the parent class has registered it.
		GameManager.getInstance().setActivity(this);
		AdManager.getInstance();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// Regaining focus resumes a paused game.
			if (paused) {
				resumeGame();
			}
			this.hasFocus = true;
		} else {
			// losing focus during a running game opens the pause menu
			if (!MainMenuScene.gameStarted) {
				// The pause menu opens only when no help, stats or dialog overlay is showing and
				// the game is not paused, not playing and not ready.
				if (!HowToPlayScene.isShowing) {
					if (!StatsManager.statsVisible) {
						if (!GameFlags.dialogOpen) {
							if (!GameManager.getInstance().paused &&
								!GameManager.getInstance().playing &&
								!ready) {

								PauseMenuScene ps = new PauseMenuScene();
								GameManager.getInstance().switchScene(ps);
								
							}
						}
					}
				}
			}
			this.hasFocus = false;
		}
	}

	@Override
	public final void onSignInFailed() {
		try {
			// Hides the reward buttons; errors are printed and not rethrown.
			MainMenuScene.hideRewardButtons();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onSignInSucceeded() {
		// The button update and the progress upload are wrapped apart, so a failure in one does
		// not skip the other.
		try {
			MainMenuScene.showRewardButtons();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			submitProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void submitProgress() {

		final GameProgress progress2 = GameProgress.getInstance();
		
		// Without a connection, progress is only saved locally, keeping pending scores for the
		// next sign-in.
		if (!isGoogleApiConnected()) {
			progress2.save();
			return;
		}
		
		// submit pending scores and achievements
		runOnUiThread(new Runnable() { @Override public void run() {
			// Runs on the UI thread. Each nonzero score is submitted and zeroed: a stored score of
			// 1200 goes to leaderboard 0 and becomes 0. Achievements that are unlocked but not yet
			// posted are then sent.
			int i = 0;
			if (progress2.score > 0L) {
				submitScore(0);
			}
			if (progress2.infiniteScore > 0L) {
				submitScore(1);
			}
			for (; i<progress2.unlocked.length; i++) {
				if (progress2.unlocked[i] && !progress2.posted[i]) {
					// posted stays false when the unlock call threw, so a later sign-in sends it
					// again.
					progress2.posted[i] = unlockAchievement(AchievementIds.ids[i]);
				}
			}

			// Saving last stores the zeroed scores and the updated posted flags.
			progress2.save();
			
			}   });
	}

	private boolean unlockAchievement(String achievementId) {
		// Returns true only when the unlock call finishes without an exception.
		try {
			com.google.android.gms.games.b.g.a(getGoogleApiClient(), achievementId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private void submitScore(int index) {
		// Index 0 submits score and any other index submits infiniteScore, both to
		// LeaderboardIds.ids[index]; the stored value is set to 0 after the call returns.
		if (index == 0) {
			com.google.android.gms.games.b.j.a(getGoogleApiClient(), LeaderboardIds.ids[index], GameProgress.getInstance().score);
			GameProgress.getInstance().score = 0L;
		} else {
			com.google.android.gms.games.b.j.a(getGoogleApiClient(), LeaderboardIds.ids[index], GameProgress.getInstance().infiniteScore);
			GameProgress.getInstance().infiniteScore = 0L;
		}
	}
	
	@Override
	public final boolean onTap(TapSprite pTappedSprite) {
		try {
			// The sign-in button toggles the connection. It connects when disconnected; otherwise it
			// disconnects and hides the reward buttons.
			if (pTappedSprite == MainMenuScene.signinButton) {
				// Nothing happens when Play services are unavailable; isPlayServicesAvailable
				// shows the reason.
				if (isPlayServicesAvailable()) {
					if (!isGoogleApiConnected()) {
						runOnUiThread(new Runnable() { @Override public void run() {
							connectGoogleApi();
						}	});
					} else {
						runOnUiThread(new Runnable() { @Override public void run() {
							disconnectGoogleApi();
						}	});
						try {
							MainMenuScene.hideRewardButtons();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else if (pTappedSprite == MainMenuScene.scoresButton) {
				AppUtils.hideAchievements();
			} else if (pTappedSprite == MainMenuScene.rewardsButton) {
				if (isPlayServicesAvailable()) {
					if (isGoogleApiConnected()) {
						Intent intent = com.google.android.gms.games.b.g.a(getGoogleApiClient());
						// Opens the achievements screen with request code 5001; its result reaches
						// onActivityResult.
						startActivityForResult(intent, 5001);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every tap counts as handled, including taps on unknown sprites and taps whose handling
		// threw.
		return true;
	}
	
	private boolean isPlayServicesAvailable() {
		// A status of 0 counts as available. Any other status returns false, after either a
		// resolution dialog on the UI thread or a log line when the error cannot be resolved.
		final int status = com.google.android.gms.common.f.a(this);
		if (status != 0) {
			if (com.google.android.gms.common.f.a(status)) {
				runOnUiThread(new Runnable() { @Override public void run() {
					com.google.android.gms.common.f.a(status, PearlsActivity.this).show();
				}	});
			} else {
				Log.i(TAG, "This device is not supported.");
			}
			return false;
		}
		return true;
	}
	
}
