/*
 * Activity base that drives a game engine through the Android lifecycle. onCreate builds the
 * engine through createEngine, applies its options and creates the render surface. The paused and
 * hasFocus flags make resumeGame run only once the activity is both resumed and focused, and
 * pauseGame run once on pause or focus loss. On the first resume, resumeGame runs onLoadResources,
 * onCreateScene and onLoadComplete in that order; subclasses override these hooks.
 */
package dorsavia.games.pearls.utils;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import org.anddev.andengine.c.a_2;
import org.anddev.andengine.opengl.c.c_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseFragmentGameActivity extends BaseFragmentActivity
{
	// ===========================================================
	// Fields
	// ===========================================================

	protected boolean paused;
	/**
	 * Changed only in onWindowFocusChanged; onResume reads it so that resuming waits until the
	 * window has focus.
	 */
	protected boolean hasFocus;

	private WakeLock wakeLock;

	protected a_2 engine;

	protected RenderSurfaceView surfaceView;

	/**
	 * Set after the first resume completes the one-time loading, so later resumes skip
	 * onLoadResources and onCreateScene.
	 */
	private boolean engineStarted;
	/**
	 * When true, exactly one focus change event is skipped and the flag is cleared, leaving
	 * hasFocus and the paused state unchanged for that event.
	 */
	private boolean ignoreFocusChange;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		this.registerActivity();

		// Starting paused means the first moment the activity is both resumed and focused calls
		// resumeGame, which performs the one-time loading.
		this.paused = true;
		this.ignoreFocusChange = false;
		
		// The default createEngine returns null, and the following lines use the engine at once,
		// so subclasses must override it.
		this.engine = createEngine();

		final a_2 pEngine = this.engine;
		final org.anddev.andengine.c.c.a_2 engineOptions = pEngine.e();

		if(engineOptions.c())
		{
			org.anddev.andengine.f.a_2.a(this);
		}

		if(engineOptions.j() || engineOptions.h())
		{
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}

		// The map gives 1 for LANDSCAPE and 2 for PORTRAIT; for example, a PORTRAIT option selects
		// case 2. Any other orientation maps to 0, and the requested orientation is left
		// unchanged.
		switch(getOrientationMap()[engineOptions.d().ordinal()])
		{
			case 1:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case 2:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
		}
		
		// Runs last so that the engine already exists when the surface is bound to it; subclasses
		// may override it to take the view from a layout.
		initRenderSurface();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	
		// If the window has no focus yet, onWindowFocusChanged resumes the game when focus
		// arrives, so the game resumes on whichever of the two events comes second.
		if(this.paused && this.hasFocus)
		{
			this.resumeGame();
		}
	}
	
	@Override
	public void onWindowFocusChanged(final boolean pHasWindowFocus)
	{
		super.onWindowFocusChanged(pHasWindowFocus);

		if(this.ignoreFocusChange)
		{
			this.ignoreFocusChange = false;
		}
		else
		{
			if(pHasWindowFocus)
			{
				if(this.paused)
				{
					this.resumeGame();
				}
				this.hasFocus = true;
			}
			else
			{
				if(!this.paused)
				{
					this.pauseGame();
				}
				this.hasFocus = false;
			}
		}
	}

	@Override
	public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent)
	{
		// Ignore the next focus change after a volume key on API 11 and 12.
		if((pKeyCode == KeyEvent.KEYCODE_VOLUME_DOWN || pKeyCode == KeyEvent.KEYCODE_VOLUME_UP)
				&& (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1 ))
		{
			this.ignoreFocusChange = true;
		}
		return super.onKeyUp(pKeyCode, pEvent);
	}

	/**
	 * Runs first on create, so the game's singletons hold the activity before anything asks for
	 * it.
	 */
	protected void registerActivity() {}

	public a_2 createEngine()
	{
		return null;
	}
	
	public void onLoadResources() {}
	
	public org.anddev.andengine.d.d.b onCreateScene()
	{
		return null;
	}
	
	public void onLoadComplete() {}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The paused check prevents a second pauseGame when losing focus has already paused the
		// game.
		if(!this.paused)
		{
			this.pauseGame();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.engine.l();

		// These two branches test the same option flags that onCreate used to decide whether to
		// set the music volume stream.
		if(engine.e().j())
		{
			this.engine.h().b();
		}
		if(engine.e().h())
		{
			this.engine.g().b();
		}
	}

	public final a_2 getEngine() 
	{
		return this.engine;
	}
	
	public final c_2 getTextureManager()
	{
		return this.engine.i();
	}

	public void onResumeGame() {}

	protected final void resumeGame()
	{
		// If any hook throws before engineStarted is set, the flag stays false and the next resume
		// repeats the loading.
		if(!this.engineStarted)
		{
			this.onLoadResources();
			final org.anddev.andengine.d.d.b scene = this.onCreateScene();
			this.engine.b(scene);
			this.onLoadComplete();
			this.engineStarted = true;
		}
		this.paused = false;

		final org.anddev.andengine.c.c.d wakeMode = this.engine.e().k();

		if(wakeMode == org.anddev.andengine.c.c.d.SCREEN_ON)
		{
			org.anddev.andengine.f.a_2.b(this);
		}
		else
		{
			// A new wake lock is created on every resume that does not use SCREEN_ON; pauseGame
			// releases it if it is held. A SecurityException is only logged, and the game goes on
			// without the lock.
			this.wakeLock = ((PowerManager) this.getSystemService(POWER_SERVICE)).newWakeLock(wakeMode.a() | PowerManager.ON_AFTER_RELEASE, "AndEngine");
			try
			{
				this.wakeLock.acquire();
			}
			catch(final SecurityException s)
			{
				org.anddev.andengine.f.c.a("You have to add\n\t<uses-permission android:name=\"android.permission.WAKE_LOCK\"/>\nto your AndroidManifest.xml !",s);
			}
		}

		this.engine.m();

		this.surfaceView.c();
		this.engine.b();

		this.onResumeGame();
	}

	private void pauseGame()
	{
		// Set first so that the activity counts as paused even while the engine is being stopped.
		this.paused = true;
		
		if(this.wakeLock != null && this.wakeLock.isHeld())
		{
			this.wakeLock.release();
		}
		
		this.engine.n();
		this.engine.c();

		this.surfaceView.b();
	}

	public final void runOnUpdateThread(final Runnable pRunnable)
	{
		this.engine.a(pRunnable);
	}

	protected void initRenderSurface()
	{
		this.surfaceView = new RenderSurfaceView(this);
		this.surfaceView.a();
		this.surfaceView.a(this.engine);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;

		this.setContentView(this.surfaceView, surfaceViewLayoutParams);
	}
	
	// ===========================================================
	// Orientation
	// ===========================================================

	private static int[] orientationMap;

	/** Maps the engine's screen orientation to the cases used in onCreate. */
	private static int[] getOrientationMap()
	{
		// Filled lazily on the first call and cached afterwards. The NoSuchFieldError catches
		// leave an entry at 0 if a constant is absent, and 0 matches no case in onCreate.
		int[] ret = orientationMap;
		if(ret == null)
		{
			final int length = org.anddev.andengine.c.c.a_2.a.values().length;
			ret = new int[length];
			try {
				ret[org.anddev.andengine.c.c.a_2.a.LANDSCAPE.ordinal()] = 1;
			} catch(java.lang.NoSuchFieldError e) {}
			try {
				ret[org.anddev.andengine.c.c.a_2.a.PORTRAIT.ordinal()] = 2;
			} catch(java.lang.NoSuchFieldError e) {}
			
			orientationMap = ret;
		}
		return ret;
	}
}
