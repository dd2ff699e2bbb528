/*
 * Stages start-up: createEngine builds the portrait engine and a 480x800 camera, onLoadResources
 * loads the splash, logo and font, and onCreateScene shows the logo alone. onCreateScene's
 * callback then calls playEntranceAnimation, which shows the splash and "Loading..." text; the
 * a(f, Object) callback leads to getOrientationMap, which installs the subclass's next scene.
 * engine2, the sprites and the font are shared across these steps, so this order is required.
 */
package dorsavia.games.pearls;

import android.util.DisplayMetrics;

import org.anddev.andengine.c.c.d;
import org.anddev.andengine.d.f.c;

import dorsavia.games.pearls.utils.GBaseGameActivity;
import dorsavia.games.pearls.utils.AppUtils;

public abstract class LoadingScreen extends GBaseGameActivity implements org.anddev.andengine.d.a.i.a {
	protected org.anddev.andengine.c.a_2 engine2;
	private c splashSprite;
	private c logoSprite;
	protected org.anddev.andengine.c.a.a_2 camera;
	private org.anddev.andengine.opengl.c.d.b splashRegion;

	private org.anddev.andengine.opengl.c.d.b logoRegion;
	private org.anddev.andengine.opengl.c.a.a.a_2 splashTexture;
	private org.anddev.andengine.opengl.c.a.a.a_2 fontTexture;
	protected boolean pausable = true;


	private org.anddev.andengine.d.g.b loadingText;
	protected org.anddev.andengine.opengl.b.a font;

	protected boolean ready = true;

	public final void a(org.anddev.andengine.f.a.f event, Object data) {
		getOrientationMap();
	}


	public void g() {
	}

	public final void a(Object data) {
		pauseGame();
	}

	public void pauseGame() {

	}

	/**
	 * Posted to the update thread so prepareNextScene, the loadingText call and the scene swap
	 * happen together there; prepareNextScene goes first so the subclass can ready whatever
	 * createNextScene uses.
	 */
	public final void getOrientationMap() {
		runOnUpdateThread(new Runnable() {
			public final void run() {
				prepareNextScene();
				loadingText.j();
				engine2.a(createNextScene());
			}
		});



	}

	/**
	 * Uses a fixed 480x800 camera but passes the device's real pixel size in the options; it also
	 * sets AppUtils.context, so any code reading that field depends on this having run.
	 */
	public org.anddev.andengine.c.a_2 createEngine() {
		ready = true;
		this.camera = new org.anddev.andengine.c.a.a_2(480.0f, 800.0f);
		final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		AppUtils.context = this;
		org.anddev.andengine.c.c.a_2 springEngineOptions = new org.anddev.andengine.c.c.a_2(org.anddev.andengine.c.c.a_2.a.PORTRAIT, new org.anddev.andengine.c.c.a.c(displayMetrics.widthPixels, displayMetrics.heightPixels), this.camera);
		springEngineOptions.a(d.SCREEN_ON);
		springEngineOptions.a().a();
		springEngineOptions.b().b();
		springEngineOptions.i();
		this.engine2 = new org.anddev.andengine.c.b_2(springEngineOptions);

		this.engine2.k();

		return this.engine2;
	}


	public void onLoadResources() {

		// Relies on createEngine() having run first; otherwise engine2 is still null here.
		GameManager.getInstance().setEngine(engine2);

		// Splash and logo share this 512x512 texture at (0,0) and (0,142), so the splash image has
		// to end above row 142.
		this.splashTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, org.anddev.andengine.opengl.c.d_2.f);
		this.splashRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.splashTexture, this, "gfx/screens/splash.png", 0, 0);

		this.logoRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.splashTexture, this, "gfx/screens/xantgames.png", 0, 142);

		org.anddev.andengine.opengl.b.b.a("font/");
		this.fontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, org.anddev.andengine.opengl.c.d_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(this.fontTexture, this, "gfx/empty/empty_512_512.png", 0, 0);
		this.font = org.anddev.andengine.opengl.b.b.a(this.fontTexture, this, "slugfest.otf", 42, -1);
		this.engine2.i().a(this.splashTexture, fontTexture);
		this.engine2.j().a(this.font);
		GameManager.getInstance().setFont(this.font);

		this.splashSprite = new c(58.0f, 240.0f, this.splashRegion);
		this.loadingText = new org.anddev.andengine.d.g.b(70.0f, 500.0f, this.font, "Loading...");
		this.loadingText.a(770, 771);
		// center the logo on the 480x800 screen
		float logoX = (480 - this.logoRegion.b()) / 2;
		// A region 300 tall, for example, gives y = (800 - 300) / 2 = 250.
		float logoY = (800 - this.logoRegion.c()) / 2;
		this.logoSprite = new c(logoX, logoY, this.logoRegion);
	}


	public final void playEntranceAnimation() {




		final org.anddev.andengine.d.d.b activeScene = new org.anddev.andengine.d.d.b();


		// The steps run from 1.0 to 0.25 and from 0.25 back to 1.0, 0.75 each, ending where they
		// began after 1.5.
		final org.anddev.andengine.d.a.a firstStep = new org.anddev.andengine.d.a.a(0.75f, 1.0f, 0.25f);
		final org.anddev.andengine.d.a.a secondStep = new org.anddev.andengine.d.a.a(0.75f, 0.25f, 1.0f);
		loadingText.a(new org.anddev.andengine.d.a.j(new org.anddev.andengine.d.a.q(firstStep, secondStep)));

		activeScene.b(this.splashSprite);
		activeScene.b(loadingText);


		// This activity is passed as the listener, which is how the a(f, Object) callback and so
		// getOrientationMap are reached.
		this.engine2.a(activeScene);
		activeScene.a(new org.anddev.andengine.d.a.b(0.1f, this));

	}

	public org.anddev.andengine.d.d.b onCreateScene() {
		org.anddev.andengine.d.d.b newScene = new org.anddev.andengine.d.d.b();
		newScene.b(this.logoSprite);
		newScene.a(new org.anddev.andengine.c.b.c.b(3.0f, new org.anddev.andengine.c.b.c.a() {

			@Override
			public void a() {

				playEntranceAnimation();
			}
		}));



		return newScene;
	}


	/**
	 * Called from getOrientationMap right after prepareNextScene, both on the update thread.
	 */
	protected abstract org.anddev.andengine.d.d.b createNextScene();
	protected abstract void prepareNextScene();

}
