/*
 * Drives the real activity and engine under Robolectric on a 480 by 800 mdpi screen. Static
 * singletons are reset before each test, and c() is called on any engine after it. The helpers go
 * from the launch to the main menu, into a game and back, and turn scene coordinates into touches
 * on the game view. Time moves in 50 ms steps of the paused main looper, and after each step
 * settle waits in real time for the engine's own update thread to drain.
 */
package dorsavia.games.pearls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import dorsavia.games.pearls.ads.AdManager;
import dorsavia.games.pearls.assets.AssetManager;
import dorsavia.games.pearls.ui.ButtonSprite;

/**
 * Runs the game as its host does: PearlsActivity is created, its install check fails and
 * finishes it, and the test goes on behind the check with the activity's own lifecycle. Game time
 * moves only when the test moves the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameTestBase {
	protected ActivityController<PearlsActivity> controller;
	protected PearlsActivity activity;

	@Before
	public void forgetSingletons() throws Exception {
		// Each listed class must declare a static field named instance, or getDeclaredField throws
		// and the test errors before it begins; nulling these fields leaves nothing in them from
		// an earlier test.
		for (Class<?> type : new Class<?>[] { GameManager.class, SoundManager.class, AdManager.class, AssetManager.class, GameProgress.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	@After
	public void stopEngine() {
		// A test that never booted has no engine, so nothing is called.
		if (GameManager.getInstance().getEngine() != null) {
			GameManager.getInstance().getEngine().c();
		}
	}

	/** Creates the activity (the check finishes it), then does what a passing check would. */
	protected void createBehindCheck() {
		controller = Robolectric.buildActivity(PearlsActivity.class).create();
		activity = controller.get();
		assertTrue("the install check must finish the activity here", activity.isFinishing());
		// These two calls are made here because the finishing onCreate does not reach them; tests
		// such as the settings and stats ones call this alone and write Prefs before starting the
		// activity.
		SaveGame.init(activity);
		GameProgress.getInstance().load();
	}

	/** Resumes with window focus and runs until the main menu is the engine's scene. */
	protected void boot() {
		createBehindCheck();
		controller.start().resume().visible().windowFocusChanged(true);
		// 3200 ms of game time pass before polling begins, and 500 ms more run after the menu is
		// first seen as the scene.
		run(3200);
		runUntil(() -> MainMenuScene.scene != null && engine().d() == MainMenuScene.scene);
		run(500);
	}

	/** From the main menu: Play, then the mode; runs until the pearls have fallen in. */
	protected void newGame(boolean infinite) {
		boot();
		enterGame(MainMenuScene.playButton, infinite);
	}

	/** From the main menu: Play or Resume, then the mode; runs until the pearls have fallen in. */
	protected void enterGame(ButtonSprite choice, boolean infinite) {
		tap(choice);
		run(1200);
		tap(infinite ? MainMenuScene.infiniteButton : MainMenuScene.normalButton);
		runUntil(() -> engine().d() == activity.scene);
		run(600);
	}

	/** Back from a game to the main menu, which has run its way in. */
	protected void backToMenu() {
		activity.onBackPressed();
		// gameStarted is polled together with the scene, so the wait ends only when both hold.
		runUntil(() -> engine().d() == MainMenuScene.scene && MainMenuScene.gameStarted);
		run(1200);
	}

	/** The board the player sees: every pearl of the grid shows and stands in its own cell. */
	protected void assertPearlsInTheirCells() {
		// The grid is 8 by 8 with 60-pixel cells, so cell (3, 2) must report b() as 180 and c() as
		// 120, each within 0.01.
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				SpecialPearl pearl = Board.pearlGrid[x][y];
				String cell = x + "," + y;
				assertTrue(cell, pearl.v_());
				assertEquals(cell, x * 60, pearl.b(), 0.01f);
				assertEquals(cell, y * 60, pearl.c(), 0.01f);
			}
		}
	}

	/** Touches down on the first cell, moves through the others and lifts on the last. */
	protected void swipe(int[]... cells) {
		// Each cell aims at its centre, index times 60 plus 30, so {2, 1} touches (150, 90). A
		// single cell sends only down and up, and an empty call throws
		// ArrayIndexOutOfBoundsException.
		touch(MotionEvent.ACTION_DOWN, cells[0][0] * 60 + 30, cells[0][1] * 60 + 30);
		for (int i = 1; i < cells.length; i++) {
			touch(MotionEvent.ACTION_MOVE, cells[i][0] * 60 + 30, cells[i][1] * 60 + 30);
		}
		int[] last = cells[cells.length - 1];
		touch(MotionEvent.ACTION_UP, last[0] * 60 + 30, last[1] * 60 + 30);
	}

	protected org.anddev.andengine.c.a_2 engine() {
		return GameManager.getInstance().getEngine();
	}

	/** Moves game time on by the given milliseconds, in frames. */
	protected void run(long millis) {
		// Steps are whole 50 ms frames, so run(120) advances 150 ms and run(0) advances nothing.
		for (long done = 0; done < millis; done += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			settle();
		}
	}

	/** Lets the main and the update thread finish what is due now. */
	protected void settle() {
		// The update looper is read once, so an engine created during the loop is not waited on
		// until the next call.
		Looper update = engine() == null ? null : engine().updateHandler.getLooper();
		long deadline = System.currentTimeMillis() + 20000;
		// Both loopers must be idle on two checks with a main idle in between, since work on
		// either one can post more to the other. The update thread runs for real, so the loop
		// sleeps 2 ms between tries and fails after 20 s.
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (update == null || shadowOf(update).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				if (update == null || shadowOf(update).isIdle()) {
					return;
				}
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("the update thread did not settle");
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected void runUntil(BooleanSupplier condition) {
		// game time moves on until the condition holds, for at most 20 s of real time
		long deadline = System.currentTimeMillis() + 20000;
		// The condition is tested before each 50 ms step, so a condition that is already true
		// moves no time.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			run(50);
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/** A touch on the game view at scene coordinates of the 480x800 camera. */
	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.rendersurfaceviewgame);
		org.anddev.andengine.c.a.a_2 camera = engine().f();
		// The camera offset is taken off before scaling to view pixels: with minX 480 on a
		// 480-wide view, scene x 900 becomes screen x 420.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				(x - camera.minX()) * view.getWidth() / 480f, (y - camera.minY()) * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// one frame takes the touch, the next runs what it queued for the update thread
		run(100);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a shape. */
	protected void tap(org.anddev.andengine.d.c.a shape) {
		// The centre comes from the shape's scene position plus half of a() and f(), and touch
		// then takes off any camera offset.
		tap(shape.sceneX() + shape.a() / 2, shape.sceneY() + shape.f() / 2);
	}
}
