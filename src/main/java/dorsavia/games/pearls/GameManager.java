/*
 * Holds one shared instance with the activity, font, engine and the playing and paused flags, and
 * swaps scenes by posting work to the activity's update thread. Each switch calls
 * clearEngineScene, passes engine.f() to the new scene and hands the scene to engine.d(). The two
 * switch methods differ in whether createScene runs and in when onShow fires.
 */
package dorsavia.games.pearls;

import org.anddev.andengine.opengl.b.a;
import dorsavia.games.pearls.scenes.BaseScene;
import dorsavia.games.pearls.scenes.LevelCompleteScene;

public final class GameManager
{
	private static GameManager instance = null;
	
	PearlsActivity activity;
	a font;
    org.anddev.andengine.c.a_2 engine;
	public boolean playing = false;
	public boolean paused = false;
	
	/**
	 * Builds the instance on the first call; later calls return the same object.
	 */
	public static GameManager getInstance()
	{
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}

	public final PearlsActivity getActivity() {
		return activity;
	}

	public final void setActivity(PearlsActivity activity) {
		this.activity = activity;
	}

	public final void setFont(a font) {
		this.font = font;
	}
	
	public final a getFont() {
		return font;
	}
	
	public final org.anddev.andengine.c.a_2 getEngine() {
		return engine;
	}
	
	public final void setEngine(org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}
	
	/**
	 * Does nothing when activity or scene is null. Inside the runnable the order is: build the
	 * scene's content, attach it, then call onShow. An exception at any step is printed and the
	 * remaining steps are skipped.
	 */
	public final void switchSceneSafely(final BaseScene scene)
	{
		if(activity != null)
		{
			if(scene != null)
			{
				activity.runOnUpdateThread(new Runnable() {
			        public final void run()
			        {
			            GameManager.clearEngineScene();
						try {
							org.anddev.andengine.c.a.a_2 engineOptions = GameManager.getInstance().engine.f();
							scene.a(engineOptions);
							scene.createScene();
				            GameManager.getInstance().getEngine().d().a(scene);
				            scene.onShow();
						} catch (Exception e) {
							e.printStackTrace();
						}
			        }
			    });
			}
		}
	}
	
	/**
	 * Never calls createScene and runs onShow before attaching, so the scene must already hold its
	 * content; activity has to be non-null here.
	 */
	public final void switchScene(final BaseScene scene)
	{
		if(scene != null)
		{
			activity.runOnUpdateThread(new Runnable() {
		        public final void run()
		        {
		        	GameManager.clearEngineScene();
					try {
						org.anddev.andengine.c.a.a_2 engineOptions = GameManager.getInstance().engine.f();
						scene.a(engineOptions);
			            scene.onShow();
			            GameManager.getInstance().getEngine().d().a(scene);
					} catch (Exception e) {
						e.printStackTrace();
					}
		        }
		    });
		}
	}
	
	public static void clearEngineScene()
	{
		getInstance().engine.d().q();
	}
	
	/**
	 * The two flags always end up opposite, and a new LevelCompleteScene is shown whichever value
	 * was passed.
	 */
	public static void setPlaying(boolean playing)
	{
		if(playing)
		{
			getInstance().playing = true;
			getInstance().paused = false;
		}
		else
		{
			getInstance().playing = false;
			getInstance().paused = true;
		}
		
		LevelCompleteScene scene = new LevelCompleteScene();
		getInstance().switchSceneSafely(scene);		
	}
	
	/**
	 * Saved-game runs store ScoreHandler.score as infiniteScore and other runs store it as score,
	 * before the activity submits progress.
	 */
	public final void resetGameState()
	{
		if(GameFlags.fromSave)
		{
			GameProgress.getInstance().infiniteScore = ScoreHandler.score;
		}
		else
		{
			GameProgress.getInstance().score = ScoreHandler.score;
		}
		
		activity.submitProgress();
	}
}
