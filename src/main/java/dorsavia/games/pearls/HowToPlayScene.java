/*
 * Three-page tutorial scene laid out as one wide strip, one page per 480 px column. On it, a hand
 * sprite traces example swipes, ok/nok markers alternate with the hand's moves, and
 * next/previous/home buttons move between pages. loadTextures must run first, because it also
 * stores the activity and engine that show and hide use. createScene comes next, after
 * HintManager.loadTextures, since the hand reuses HintManager.handTexture. show resets to page 0
 * and hands the scene to the engine; nextPage and previousPage keep currentPage within 0–2, shift
 * the buttons and page indicator by 480 px per page, and call showPage to rebuild that page's hand
 * animation. hide returns through MainMenuScene.startGame.
 */
package dorsavia.games.pearls;

import android.util.Log;
import org.anddev.andengine.d.d.b;
import org.anddev.andengine.d.f.c;
import org.anddev.andengine.f.a.a.e;
import org.anddev.andengine.f.d;
import org.anddev.andengine.opengl.b.a;

public final class HowToPlayScene {
	private static c previousButton;
	private static boolean DEBUG = false;
	private static String TAG = "HowToPlay";
	public static boolean isShowing = false;
	private static PearlsActivity activity;
	private static org.anddev.andengine.c.a.a_2 gameScene;
	static int currentPage = 0;
	private static org.anddev.andengine.c.a_2 engine;
	
	public static org.anddev.andengine.opengl.c.a.a.a_2 atlas1024;
	public static org.anddev.andengine.opengl.c.a.a.a_2 atlas512;
	public static b scene;

	static org.anddev.andengine.d.g.c swipeHintText;
	static org.anddev.andengine.d.g.c planHintText;
	static org.anddev.andengine.d.g.c shinyHintText;

	static org.anddev.andengine.d.g.c swipeHintShadow;
	static org.anddev.andengine.d.g.c planHintShadow;
	static org.anddev.andengine.d.g.c shinyHintShadow;
	static org.anddev.andengine.d.c.b pageIndicator;

	private static org.anddev.andengine.opengl.c.d.b screen1Region;
	private static org.anddev.andengine.opengl.c.d.b screen2Region;
	private static org.anddev.andengine.opengl.c.d.b screen3Region;
	private static org.anddev.andengine.opengl.c.d.b nextRegion;
	private static org.anddev.andengine.opengl.c.d.b previousRegion;
	private static org.anddev.andengine.opengl.c.d.b okRegion;
	private static org.anddev.andengine.opengl.c.d.b nokRegion;
	private static org.anddev.andengine.opengl.c.d.b homeRegion;

	private static c screen1Sprite;
	private static c screen2Sprite;
	private static c screen3Sprite;
	private static c nextButton;
	static c handSprite;
	private static c okButton;
	private static c nokButton;
	private static org.anddev.andengine.d.a.o.b pathScreen1;
	private static org.anddev.andengine.d.a.o.b pathScreen2;
	private static org.anddev.andengine.d.a.o.b pathScreen3;
	private static c homeButton;
	private static org.anddev.andengine.d.a.i.a handAnimationListener;
	private static b callback;
	private static boolean handMovingRight = true;
	private static boolean firstRun = true;

	/**
	 * These two statics are dereferenced in show and hide, so calling either before this method
	 * throws a NullPointerException.
	 */
	public static void loadTextures(PearlsActivity activity,org.anddev.andengine.c.a_2 engine) {
		HowToPlayScene.activity = activity;
		HowToPlayScene.engine = engine;

		atlas1024 = new org.anddev.andengine.opengl.c.a.a.a_2(1024,1024,org.anddev.andengine.opengl.c.d_2.f);
		atlas512 = new org.anddev.andengine.opengl.c.a.a.a_2(512,1024,org.anddev.andengine.opengl.c.d_2.f);

		org.anddev.andengine.opengl.c.a.a.b.a(atlas1024, activity, "gfx/empty/empty_1024_1024.png", 0, 0);
		org.anddev.andengine.opengl.c.a.a.b.a(atlas512, activity, "gfx/empty/empty_512_1024.png", 0, 0);

		// Screen1 and screen2 sit in row 0 of the 1024 atlas, with screen2 at x 481. Screen3 goes
		// to the 512 x 1024 atlas. The five button images share the row at y 802, at x 0, 90, 180,
		// 262 and 324.
		screen1Region = org.anddev.andengine.opengl.c.a.a.b.a(atlas1024, activity, "gfx/instructions/screen1.png", 0, 0);
		screen2Region = org.anddev.andengine.opengl.c.a.a.b.a(atlas1024, activity, "gfx/instructions/screen2.png", 481, 0);
		screen3Region = org.anddev.andengine.opengl.c.a.a.b.a(atlas512, activity, "gfx/instructions/screen3.png", 0, 0);

		nextRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas1024, activity, "gfx/instructions/next.png", 0, 802);
		previousRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas1024, activity, "gfx/instructions/previous.png", 90, 802);
		okRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas1024, activity, "gfx/instructions/ok.png", 180, 802);
		nokRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas1024, activity, "gfx/instructions/nok.png", 262, 802);
		homeRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas1024, activity, "gfx/instructions/home.png", 324, 802);
	}

	public static void createScene(org.anddev.andengine.c.a.a_2 gamescene, a mFont) {
		scene = new b();
		gameScene = gamescene;

		screen1Sprite = new c(0, 0, screen1Region);
		screen2Sprite = new c(480, 0, screen2Region);
		screen3Sprite = new c(960, 0, screen3Region);
		// The indicator starts at x 240, half of a 480 px page. The page methods slide it by 480
		// per page, and hide puts it back here.
		pageIndicator = new org.anddev.andengine.d.c.b(240, 400,0,0);
		scene.b(pageIndicator);

		// nextButton starts at 380 on page 0, while previousButton starts at 490, 10 px into page
		// 1, so page 0 shows no previous button.
		HowToPlayScene.nextButton = new c(380, 600, HowToPlayScene.nextRegion) {
			@Override
			public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, 
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(DEBUG) { Log.i(TAG, "NextButton hit...");}
				// The buttons act only when the event's g() check passes, and they return true
				// either way.
				if(pSceneTouchEvent.g()) {
					nextPage();
				}

				return true;
			}
		};

		HowToPlayScene.previousButton = new c(490, 600, HowToPlayScene.previousRegion) {
			@Override
			public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, 
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(DEBUG) { Log.i(TAG, "previousButton hit...");}
				if(pSceneTouchEvent.g()) {
					previousPage();
				}

				return true;
			}
		};

		// The hand is built from HintManager.handTexture, so HintManager.loadTextures must already
		// have run.
		handSprite = new c(100.0f, 150.0f, HintManager.handTexture);
		handSprite.c(0.75f);
		okButton = new c(10.0f, 180.0f, HowToPlayScene.okRegion);
		okButton.a(770, 771);
		// show applies the same d(0.0f) again before every showing, and from there the hand
		// listener drives both markers.
		okButton.d(0.0f);
		nokButton = new c(10.0f, 250.0f, HowToPlayScene.nokRegion);
		nokButton.a(770, 771);
		nokButton.d(0.0f);

		HowToPlayScene.scene.b(screen1Sprite);
		HowToPlayScene.scene.b(screen2Sprite);
		HowToPlayScene.scene.b(screen3Sprite);
		HowToPlayScene.scene.b(handSprite);
		HowToPlayScene.scene.b(HowToPlayScene.nextButton);
		HowToPlayScene.scene.b(HowToPlayScene.previousButton);
		HowToPlayScene.scene.b(okButton);
		HowToPlayScene.scene.b(nokButton);
		// Only previous, next and home (below) are registered as touch areas; the art, the hand
		// and the markers take no touches.
		HowToPlayScene.scene.a((b.c) previousButton);
		HowToPlayScene.scene.a((b.c) nextButton);

		// Screen 1 Swipe
		swipeHintText = new org.anddev.andengine.d.g.c(10, 350, mFont,
				"swipe over an area of\npearls of the equal \n"
				+ "color,without passing\nover the same\n"
				+ "pearl twice.", d.CENTER,20.0f);

		// Each shadow is the same text 2 px further along x and y, attached before its text.
		// showPage passes 0,0,0 to the shadows and 1,1,0 to the texts.
		swipeHintShadow = new org.anddev.andengine.d.g.c(12, 352, mFont,
				"swipe over an area of\npearls of the equal \n"
				+ "color,without passing\nover the same\n"
				+ "pearl twice.", d.CENTER,20.0f);

		HowToPlayScene.scene.b(HowToPlayScene.swipeHintShadow);
		HowToPlayScene.scene.b(HowToPlayScene.swipeHintText);

		// Screen 2 Plan
		planHintText = new org.anddev.andengine.d.g.c(490, 350, mFont,
				"plan your moves\ncarefully to be able to\n"
				+ "form longer chains.\nLonger chains give\n"
				+ "more points.", d.CENTER,20.0f);

		planHintShadow = new org.anddev.andengine.d.g.c(492, 352, mFont,
				"plan your moves\ncarefully to be able to\n"
				+ "form longer chains.\nLonger chains give\n"
				+ "more points.", d.CENTER,20.0f);

		HowToPlayScene.scene.b(HowToPlayScene.planHintShadow);
		HowToPlayScene.scene.b(HowToPlayScene.planHintText);

		// Screen 3 Shiny
		shinyHintText = new org.anddev.andengine.d.g.c(980, 350, mFont,
				"watch out for\nthose shiny\n"
				+ "pearls. They give\nan additional bonus.", 
				d.CENTER, 20.0f);

		shinyHintShadow = new org.anddev.andengine.d.g.c(982, 352, mFont,
				"watch out for\nthose shiny\n"
				+ "pearls. They give\nan additional bonus.", 
				d.CENTER, 20.0f);

		HowToPlayScene.scene.b(HowToPlayScene.shinyHintShadow);
		HowToPlayScene.scene.b(HowToPlayScene.shinyHintText);

		// Home
		HowToPlayScene.homeButton = new c(193, 600, HowToPlayScene.homeRegion) {
			@Override
			public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, 
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The home button only calls hide(); callback, currentPage and the markers are set
				// again on the next show.
				if(pSceneTouchEvent.g()) {
					b showScene = callback;
					org.anddev.andengine.c.a.a_2 hideScene = gameScene;

					hide();
				}

				return true;
			}
		};

		HowToPlayScene.scene.b(HowToPlayScene.homeButton);
		HowToPlayScene.scene.a((b.c) HowToPlayScene.homeButton);

		// Point counts match the builder counts (6, 5, 5). pathScreen1 and pathScreen2 stay within
		// x 100–173 on page 0. pathScreen3 lies at x 614–724, inside page 1's 480–960 column,
		// which is why showPage uses it for page 1.
		pathScreen1 = new org.anddev.andengine.d.a.o.b(6).a(100,150).a(100,187).a(136,187).a(136,224).a(100,224).a(100,260);
		pathScreen2 = new org.anddev.andengine.d.a.o.b(5).a(100,297).a(135,297).a(135,259).a(135,297).a(173,297);
		pathScreen3 = new org.anddev.andengine.d.a.o.b(5).a(614,77).a(652,77).a(646,40).a(724,40).a(724,151);

		handAnimationListener = new org.anddev.andengine.d.a.i.a() {
			@Override
			public void a(Object pItem) {
			}

			@Override
			public void a(org.anddev.andengine.f.a.f modifier, Object pItem) {
				if(DEBUG) { Log.i(TAG,"MoveModifierListener.onModifierFinished"); }
				// Trace: show sets firstRun, and page 0 sets handMovingRight. On call 1, ok gets g
				// and nok is skipped. On call 2, ok gets h and nok gets g. On call 3, ok gets g
				// and nok gets h. From the second call on, the two markers always get opposite
				// modifiers.
				if(HowToPlayScene.handMovingRight) {
					HowToPlayScene.okButton.a(
							new org.anddev.andengine.d.a.g(0.5f));
					if(!HowToPlayScene.firstRun) {
						HowToPlayScene.nokButton.a(
								new org.anddev.andengine.d.a.h(0.5f));
					}
				} else {
					HowToPlayScene.okButton.a(
							new org.anddev.andengine.d.a.h(0.5f));
					if(!HowToPlayScene.firstRun) {
						HowToPlayScene.nokButton.a(
								new org.anddev.andengine.d.a.g(0.5f));
					}
				}
				HowToPlayScene.firstRun = false;
				HowToPlayScene.handMovingRight = !HowToPlayScene.handMovingRight;
			}
		};
	}

	/**
	 * The handSprite.j() call runs on every page change, before any new chain is added. Page 2
	 * adds no chain, and a page outside 0–2 gets only that call.
	 */
	private static void showPage(int page) {
		handSprite.j();

		switch(page) {
			case 0:
				handMovingRight=true;
				swipeHintShadow.i();
				swipeHintShadow.a(0,0,0);
				swipeHintText.i();
				swipeHintText.a(1,1,0);

				// handAnimationListener is attached to both b(1.0f) steps, one before each path,
				// so the markers switch twice per pass through pathScreen1 and pathScreen2. Page
				// 1's chain has no listener, so the markers stay as they were left.
				handSprite.a(
						new org.anddev.andengine.d.a.j(
							new org.anddev.andengine.d.a.q(
									new org.anddev.andengine.d.a.b(1.0f, handAnimationListener),
									new org.anddev.andengine.d.a.o(3, pathScreen1),
									new org.anddev.andengine.d.a.b(1.0f, handAnimationListener),
									new org.anddev.andengine.d.a.o(3, pathScreen2)
							)
						)
					);
				break;

			case 1:
				planHintShadow.i();
				planHintShadow.a(0, 0, 0);
				planHintText.i();
				planHintText.a(1, 1, 0);

				handSprite.a(
						new org.anddev.andengine.d.a.j(
							new org.anddev.andengine.d.a.q(
									new org.anddev.andengine.d.a.b(1.0f),
									new org.anddev.andengine.d.a.o(3, pathScreen3)
							)
						)
					);
				break;

			case 2:
				shinyHintShadow.i();
				shinyHintShadow.a(0, 0, 0);
				shinyHintText.i();
				shinyHintText.a(1, 1, 0);
				break;
		}
	}

	/**
	 * callback, the page, firstRun and the marker values are reset on the calling thread. The
	 * scene switch and the layout are queued on the update thread. The Runnable reads currentPage
	 * when it runs, so next goes to 380 and home to 193 (offset 0 × 480). previousButton is not
	 * moved here.
	 */
	public static void show(b thisScene) {
		HowToPlayScene.callback = thisScene;
		currentPage = 0;
		firstRun = true;
		okButton.d(0.0f);
		nokButton.d(0.0f);
		isShowing = true;

		if(GameFlags.soundEnabled) {
			SoundManager.getInstance().playSound("BUTTON_PRESS");
		}
		activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	engine.a(scene);
            	showPage(currentPage);
        		swipeHintShadow.i();
        		swipeHintShadow.a(0,0,0);
        		swipeHintText.i();
        		swipeHintText.a(1,1,0);
        		nextButton.a_(380+(((currentPage) * 480)), 600.0f);
        		homeButton.a_(193+(((currentPage) * 480)), 600.0f);
            }
         });
	}

	/**
	 * The indicator and hand reset is queued on the update thread, while isShowing, the sound and
	 * MainMenuScene.startGame run at once on the calling thread, so they may happen before that
	 * reset.
	 */
	public static void hide() {
		activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	pageIndicator.j();
            	pageIndicator.a_(240, 400);
            	handSprite.j();
            }
        });
		isShowing = false;
		if(GameFlags.soundEnabled) {
			SoundManager.getInstance().playSound("BUTTON_PRESS");
		}
		MainMenuScene.startGame();
	}

	/**
	 * Leaving page 0: next moves to 860, previous to 490, the indicator slides 240→720 and home
	 * goes to 673. Leaving page 1: next stays at 860, left of page 2's start at 960, previous goes
	 * to 970, the indicator slides 720→1200 and home goes to 1153. On page 2 only the sound plays.
	 */
	public static void nextPage() {
		if(DEBUG) { Log.i(TAG,"next page");}
		if(GameFlags.soundEnabled) {
			SoundManager.getInstance().playSound("BUTTON_PRESS");
		}

		// pages lie side by side, 480 px apart
		if(currentPage != 2) {
			if(HowToPlayScene.currentPage <= 0) {
				nextButton.a_(380.0f+((HowToPlayScene.currentPage + 1) * 480), 600.0f);
			}
			previousButton.a_(10.0f+((HowToPlayScene.currentPage + 1) * 480), 600.0f);
			// The indicator is first placed at the current page's x, so each slide starts there,
			// wherever the indicator was left.
			pageIndicator.a_(240+(currentPage * 480), 400);
			pageIndicator.a(
				new org.anddev.andengine.d.a.k(1,240+(currentPage*480), 240+((currentPage+1)*480), 400, 400, e.a())
				);
			HowToPlayScene.currentPage++;
			homeButton.a_(193+(((HowToPlayScene.currentPage) * 480)), 600.0f);
			showPage(currentPage);
		}
	}

	/**
	 * Leaving page 2: next goes to 860, previous to 490, the indicator slides 1200→720 and home
	 * goes to 673. Leaving page 1: next goes to 380, previous stays at 490, outside page 0, the
	 * indicator slides 720→240 and home goes to 193. On page 0 only the sound plays.
	 */
	public static void previousPage() {
		if(DEBUG) { Log.i(TAG,"previous page");}
		if(GameFlags.soundEnabled) {
			SoundManager.getInstance().playSound("BUTTON_PRESS");
		}

		if(currentPage != 0) {
			nextButton.a_(380.0f+((HowToPlayScene.currentPage - 1) * 480), 600.0f);
			if(HowToPlayScene.currentPage > 1) {
				previousButton.a_(10.0f+((HowToPlayScene.currentPage - 1) * 480), 600.0f);
			}
			pageIndicator.a_(240+(currentPage * 480), 400);
			pageIndicator.a(
					new org.anddev.andengine.d.a.k(1,240+(currentPage * 480), 240+((currentPage - 1)*480), 400, 400, e.a())
					);
			HowToPlayScene.currentPage--;
			homeButton.a_(193+(((HowToPlayScene.currentPage) * 480)), 600.0f);

			showPage(currentPage);
		}
	}
}
