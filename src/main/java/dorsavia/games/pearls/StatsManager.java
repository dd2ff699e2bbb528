/*
 * Counts play time, pearls collected per colour and the longest chain, saves these through Prefs,
 * shows them on a separate scene, and unlocks achievements as thresholds are crossed.
 * loadResources() stores the activity and engine and loads the textures that buildScene() needs.
 * buildScene() must run before show(), which writes the counters into the labels built there. Game
 * code updates the counters through addPearls(), updateLongestChain() and checkTimeAchievements(),
 * each of which may call GameProgress.unlock(). loadStats() and saveStats() move the same counters
 * to and from preferences under the KEY_ names. All state is static, so only one set of counters
 * exists.
 */
package dorsavia.games.pearls;

import org.anddev.andengine.d.f.c;
import org.anddev.andengine.d.g.a;
import org.anddev.andengine.f.d;
import org.anddev.andengine.opengl.c.d.b;

public final class StatsManager {
	private static PearlsActivity activity;
	private static c homeButton;
	private static org.anddev.andengine.c.a_2 engine;
	
	/**
	 * Their difference is added to timePlayed, which the thresholds and formatTime() treat as
	 * milliseconds.
	 */
	public static long sessionStart;
	public static long sessionEnd;
	
	// texture atlas
	public static org.anddev.andengine.opengl.c.a.a.a_2 atlas;

	// texture regions
	public static b backTexture;
	public static b homeTexture;
	
	// text labels
	private static a timeLabel;
	private static a totalScoreLabel;
	private static a whitePearlsLabel;
	private static a cyanPearlsLabel;
	private static a greenPearlsLabel;
	private static a magentaPearlsLabel;
	private static a yellowPearlsLabel;
	private static a specialPearlsLabel;
	private static a longestChainLabel;

	private static a timeShadowLabel;
	private static a totalScoreShadowLabel;
	private static a whitePearlsShadowLabel;
	private static a cyanPearlsShadowLabel;
	private static a greenPearlsShadowLabel;
	private static a magentaPearlsShadowLabel;
	private static a yellowPearlsShadowLabel;
	private static a specialPearlsShadowLabel;
	private static a longestChainShadowLabel;
	
	public static org.anddev.andengine.d.d.b statsScene;
	/**
	 * Records the scene that show() was called from.
	 */
	public static org.anddev.andengine.d.d.b currentScene;
	
	/**
	 * These running totals are loaded and saved through Prefs and changed by the achievement
	 * methods further down.
	 */
	private static long timePlayed;
	private static long specialPearlsCollected;
	private static long magentaPearlsCollected;
	private static long greenPearlsCollected;
	private static long yellowPearlsCollected;
	private static long whitePearlsCollected;
	private static long cyanPearlsCollected;
	private static int longestChain;
	
	private static boolean debug = false;
	
	private static String TAG = "Stats";
	
	private static String KEY_TIME_PLAYED = "STATS_TIME_PLAYED";
	private static String KEY_LONGEST_CHAIN = "STATS_LONGEST_CHAIN";
	private static String KEY_SPECIAL_PEARLS = "STATS_SPECIAL_PEARLS_COLLECTED";
	private static String KEY_MAGENTA_PEARLS = "STATS_MAGENTA_PEARLS_COLLECTED";
	private static String KEY_GREEN_PEARLS = "STATS_GREEN_PEARLS_COLLECTED";
	private static String KEY_YELLOW_PEARLS = "STATS_YELLOW_PEARLS_COLLECTED";
	private static String KEY_WHITE_PEARLS = "STATS_WHITE_PEARLS_COLLECTED";
	private static String KEY_CYAN_PEARLS = "STATS_CYAN_PEARLS_COLLECTED";
	
	/**
	 * Set to true by show() and back to false by hide().
	 */
	public static boolean statsVisible = false;
	
	
	
	
	public static void loadResources(PearlsActivity activity, org.anddev.andengine.c.a_2 engine) {
		StatsManager.activity = activity;
		StatsManager.engine = engine;
		
		// The atlas is 512 by 1024. An empty image covers it from the origin, the stats background
		// goes at (0,0) and the home icon at y 802.
		atlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024,
				org.anddev.andengine.opengl.c.d_2.i);
		org.anddev.andengine.opengl.c.a.a.b.a(atlas,
				activity,
				"gfx/empty/empty_512_1024.png",
				0, 0);
		
		backTexture = org.anddev.andengine.opengl.c.a.a.b.a(atlas, activity, "gfx/stats/back.png", 0, 0);
		homeTexture = org.anddev.andengine.opengl.c.a.a.b.a(atlas, activity, "gfx/instructions/home.png", 0, 802);
	}
	
	public static void buildScene(final org.anddev.andengine.c.a.a_2 parentScene, org.anddev.andengine.opengl.b.a font) {
		statsScene = new org.anddev.andengine.d.d.b();
		statsScene.r();
		
		statsScene.a(new org.anddev.andengine.d.d.a.g(new c(0, 0, backTexture)));
		
		// Each value has a shadow twin placed 2 pixels right and 2 pixels down, given a(0,0,0)
		// instead of a(1,1,0).
		timeLabel = new AlignedText(110, 30, font, "0", d.LEFT, 15);
		timeLabel.a(1, 1, 0);
		
		timeShadowLabel = new AlignedText(112, 32, font, "0", d.LEFT, 15);
		timeShadowLabel.a(0, 0, 0);
		
		totalScoreLabel = new AlignedText(110, 100, font, "0", d.LEFT, 15);
		totalScoreLabel.a(1, 1, 0);
		
		totalScoreShadowLabel = new AlignedText(112, 102, font, "0", d.LEFT, 15);
		totalScoreShadowLabel.a(0, 0, 0);
		
		whitePearlsLabel = new a(110, 180, font, "0", d.LEFT, 15);
		cyanPearlsLabel = new a(110, 230, font, "0", d.LEFT, 15);
		greenPearlsLabel = new a(110, 280, font, "0", d.LEFT, 15);
		magentaPearlsLabel = new a(110, 330, font, "0", d.LEFT, 15);
		yellowPearlsLabel = new a(110, 380, font, "0", d.LEFT, 15);

		
		whitePearlsShadowLabel = new a(112, 182, font, "0", d.LEFT, 15);
		cyanPearlsShadowLabel = new a(112, 232, font, "0", d.LEFT, 15);
		greenPearlsShadowLabel = new a(112, 282, font, "0", d.LEFT, 15);
		magentaPearlsShadowLabel = new a(112, 332, font, "0", d.LEFT, 15);
		yellowPearlsShadowLabel = new a(112, 382, font, "0", d.LEFT, 15);
		
		
		whitePearlsLabel.a(1, 1, 0);
		cyanPearlsLabel.a(1, 1, 0);
		greenPearlsLabel.a(1, 1, 0);
		magentaPearlsLabel.a(1, 1, 0);
		yellowPearlsLabel.a(1, 1, 0);

		whitePearlsShadowLabel.a(0, 0, 0);
		cyanPearlsShadowLabel.a(0, 0, 0);
		greenPearlsShadowLabel.a(0, 0, 0);
		magentaPearlsShadowLabel.a(0, 0, 0);
		yellowPearlsShadowLabel.a(0, 0, 0);
		
		specialPearlsLabel = new a(110, 480, font, "0", d.LEFT, 15);
		specialPearlsLabel.a(1, 1, 0);

		specialPearlsShadowLabel = new a(112, 482, font, "0", d.LEFT, 15);
		specialPearlsShadowLabel.a(0, 0, 0);
		
		longestChainLabel = new a(110, 555, font, "0", d.LEFT, 15);
		longestChainLabel.a(1, 1, 0);

		longestChainShadowLabel = new a(112, 557, font, "0", d.LEFT, 15);
		longestChainShadowLabel.a(0, 0, 0);
		
		// The shadow labels are attached before the main ones, so they come earlier in the child
		// order and the main text is laid over them.
		statsScene.b(timeShadowLabel);
		statsScene.b(totalScoreShadowLabel);

		statsScene.b(whitePearlsShadowLabel);
		statsScene.b(cyanPearlsShadowLabel);
		statsScene.b(greenPearlsShadowLabel);
		statsScene.b(magentaPearlsShadowLabel);
		statsScene.b(yellowPearlsShadowLabel);
		statsScene.b(specialPearlsShadowLabel);
		statsScene.b(longestChainShadowLabel);
		
		statsScene.b(timeLabel);
		statsScene.b(totalScoreLabel);
		
		statsScene.b(whitePearlsLabel);
		statsScene.b(cyanPearlsLabel);
		statsScene.b(greenPearlsLabel);
		statsScene.b(magentaPearlsLabel);
		statsScene.b(yellowPearlsLabel);
		statsScene.b(specialPearlsLabel);
		statsScene.b(longestChainLabel);
		
		homeButton = new c(193, 620, homeTexture) {
			@Override
			public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Leaves the stats scene through hide() when g() holds. The handler returns true
				// for every event, so touches on the button are always consumed.
				if ( pSceneTouchEvent.g() ) {
					org.anddev.andengine.d.d.b previous = currentScene;
					org.anddev.andengine.c.a.a_2 parent = parentScene;
					hide();
				}
				return true;
			}
		};

		statsScene.b(homeButton);
		statsScene.a((org.anddev.andengine.d.d.b.c) homeButton);
	}
	
	/**
	 * Splits milliseconds into hours, minutes and seconds, each padded to two digits. For example,
	 * 3725000 is 3725 s, so seconds = 3725 % 60 = 5, minutes = (3725 % 3600) / 60 = 2 and hours =
	 * 3725 / 3600 = 1, which gives "01:02:05". Hours are not capped, so 100 hours prints three
	 * digits.
	 */
	private static String formatTime(long time) {
        int sec = ( int ) ( ( time / 1000 ) % 60 );
        // Taking the remainder by 3600 first drops the whole hours, so min stays below 60 after
        // the division by 60.
        int min = ( int ) ( ( time / 1000 ) % 3600 );
        min = min / 60;
        int hours = ( int ) ( ( time / 1000 ) / 3600 );
        
        String hoursString, minutesString, secondsString;
        
        hoursString = Integer.toString(hours);
        if ( hours < 10 )
        	hoursString = "0"+hoursString;
        minutesString = Integer.toString(min);
        if ( min < 10 )
        	minutesString = "0"+minutesString;
        secondsString = Integer.toString(sec);
        if ( sec < 10 )
        	secondsString = "0"+secondsString;
        
        return hoursString+":"+minutesString+":"+secondsString;
	}
	
	public static void show(org.anddev.andengine.d.d.b scene) {
		currentScene = scene;
		statsVisible = true;
		
		if ( GameFlags.soundEnabled )
			SoundManager.getInstance().playSound("BUTTON_PRESS");

		timeLabel.a(formatTime(timePlayed));
		timeShadowLabel.a(formatTime(timePlayed));
		// The total adds only the five colour counters; special pearls are listed on their own.
		long total = magentaPearlsCollected + greenPearlsCollected + yellowPearlsCollected + whitePearlsCollected + cyanPearlsCollected;
		totalScoreLabel.a(Long.toString(total));
		totalScoreShadowLabel.a(Long.toString(total));
		
		whitePearlsLabel.a(Long.toString(whitePearlsCollected));
		cyanPearlsLabel.a(Long.toString(cyanPearlsCollected));
		greenPearlsLabel.a(Long.toString(greenPearlsCollected));
		magentaPearlsLabel.a(Long.toString(magentaPearlsCollected));
		yellowPearlsLabel.a(Long.toString(yellowPearlsCollected));
		specialPearlsLabel.a(Long.toString(specialPearlsCollected));
		longestChainLabel.a(Integer.toString(longestChain));

		whitePearlsShadowLabel.a(Long.toString(whitePearlsCollected));
		cyanPearlsShadowLabel.a(Long.toString(cyanPearlsCollected));
		greenPearlsShadowLabel.a(Long.toString(greenPearlsCollected));
		magentaPearlsShadowLabel.a(Long.toString(magentaPearlsCollected));
		yellowPearlsShadowLabel.a(Long.toString(yellowPearlsCollected)); 
		specialPearlsShadowLabel.a(Long.toString(specialPearlsCollected));
		longestChainShadowLabel.a(Integer.toString(longestChain));
		
		// The engine call that receives statsScene is queued through runOnUpdateThread, so it runs
		// on the engine's update thread rather than on the thread that called show().
		activity.runOnUpdateThread(new Runnable(){
		    @Override
		    public void run() {
		    	engine.a(statsScene);
		    }
		});
		    
	}
	
	public static void hide() {
		statsVisible = false;
		
		if ( GameFlags.soundEnabled )
			SoundManager.getInstance().playSound("BUTTON_PRESS");
		
		// Returns through MainMenuScene.startGame() rather than to currentScene.
		MainMenuScene.startGame();
	}
	
	
	/**
	 * Fills the counters from preferences. The labels reflect these values only after the next
	 * show().
	 */
	public static void loadStats() {
		timePlayed = Prefs.getLong(KEY_TIME_PLAYED);
		longestChain = Prefs.getInt(KEY_LONGEST_CHAIN);
		specialPearlsCollected = Prefs.getLong(KEY_SPECIAL_PEARLS);
		magentaPearlsCollected = Prefs.getLong(KEY_MAGENTA_PEARLS);
		greenPearlsCollected = Prefs.getLong(KEY_GREEN_PEARLS);
		yellowPearlsCollected = Prefs.getLong(KEY_YELLOW_PEARLS);
		whitePearlsCollected = Prefs.getLong(KEY_WHITE_PEARLS);
		cyanPearlsCollected = Prefs.getLong(KEY_CYAN_PEARLS);
		
		if ( debug ) {
			String message = "read time = "+Long.toString(timePlayed);
		}
	}
	
	/**
	 * Writes every counter back, so call it after the updates below to keep the new totals.
	 */
	public static void saveStats() {
		if ( debug )
			Long.toString(timePlayed);
		
		Prefs.saveLong(KEY_TIME_PLAYED, timePlayed);
		Prefs.saveInt(KEY_LONGEST_CHAIN, longestChain);
		Prefs.saveLong(KEY_SPECIAL_PEARLS, specialPearlsCollected);
		Prefs.saveLong(KEY_MAGENTA_PEARLS, magentaPearlsCollected);
		Prefs.saveLong(KEY_GREEN_PEARLS, greenPearlsCollected);
		Prefs.saveLong(KEY_YELLOW_PEARLS, yellowPearlsCollected);
		Prefs.saveLong(KEY_WHITE_PEARLS, whitePearlsCollected);
		Prefs.saveLong(KEY_CYAN_PEARLS, cyanPearlsCollected);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	// achievement checks
	public static void checkTimeAchievements() {
		// Each call adds the current session's span, so call it once per session after sessionEnd
		// is set, or that span is counted again.
		timePlayed += sessionEnd - sessionStart;
		
		// The thresholds are 21,600,000, 10,800,000, 5,400,000 and 2,700,000 ms, tested with >.
		// Every threshold crossed fires in the same call, so 4 hours of play unlocks the lower
		// three.
		if ( timePlayed > 6*60*60*1000 )
			GameProgress.getInstance().unlock("CggI3tHXznwQAhAp");
		if ( timePlayed > 3*60*60*1000 )
			GameProgress.getInstance().unlock("CggI3tHXznwQAhAf");
		if ( timePlayed > 90*60*1000 )
			GameProgress.getInstance().unlock("CggI3tHXznwQAhAb");
		if ( timePlayed > 45*60*1000 )
			GameProgress.getInstance().unlock("CggI3tHXznwQAhAS");
	}
	
	/**
	 * Keeps the largest length seen; shorter or equal lengths leave it unchanged.
	 */
	public static void updateLongestChain(int length) {
		if ( length>longestChain )
			longestChain = length;
	}
	
	public static void addPearls(int type, int qty) {
		// The sum is taken before the switch updates any counter, so qty is added explicitly,
		// whatever type is. Special pearls are not part of the sum. For example, colour counters
		// summing to 995 with qty 5 give 1000, which reaches only the lowest tier.
		long total = cyanPearlsCollected+greenPearlsCollected+magentaPearlsCollected+whitePearlsCollected+yellowPearlsCollected+qty;
		
		if ( total >= 100000 )
			GameProgress.getInstance().unlock("CggI3tHXznwQAhAt");
		if ( total >= 20000 )
			GameProgress.getInstance().unlock("CggI3tHXznwQAhAj");
		if ( total >= 5000 )
			GameProgress.getInstance().unlock("CggI3tHXznwQAhAV");
		if ( total >= 1000 )
			GameProgress.getInstance().unlock("CggI3tHXznwQAhAK");
		
		// Type 0 is special pearls, and 1 to 5 are cyan, green, magenta, white and yellow. Any
		// other value changes no counter, but the total checks above have already run.
		switch ( type ) {
		case 0:
			specialPearlsCollected += qty;
			// Tiers are checked from the highest down and each test is independent, so a count of
			// 600 unlocks the 500, 200 and 50 tiers at once. unlock() skips ids already posted.
			if ( specialPearlsCollected >= 2000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAr");
			if ( specialPearlsCollected >= 500 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAi");
			if ( specialPearlsCollected >= 200 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAU");
			if ( specialPearlsCollected >= 50 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAM");
			break;
		case 1:
			cyanPearlsCollected += qty;
			// Each colour uses the same tiers of 100, 300, 1000 and 5000, with its own four ids.
			if ( cyanPearlsCollected >= 5000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAk");
			if ( cyanPearlsCollected >= 1000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAW");
			if ( cyanPearlsCollected >= 300 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAP");
			if ( cyanPearlsCollected >= 100 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAI");
			break;
		case 2:
			greenPearlsCollected += qty;
			if ( greenPearlsCollected >= 5000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAl");
			if ( greenPearlsCollected >= 1000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAX");
			if ( greenPearlsCollected >= 300 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAO");
			if ( greenPearlsCollected >= 100 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAG");
			break;
		case 3:
			magentaPearlsCollected += qty;
			if ( magentaPearlsCollected >= 5000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAo");
			if ( magentaPearlsCollected >= 1000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAY");
			if ( magentaPearlsCollected >= 300 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAQ");
			if ( magentaPearlsCollected >= 100 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAH");
			break;
		case 4:
			whitePearlsCollected += qty;
			if ( whitePearlsCollected >= 5000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAm");
			if ( whitePearlsCollected >= 1000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAZ");
			if ( whitePearlsCollected >= 300 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAN");
			if ( whitePearlsCollected >= 100 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAF");
			break;
		case 5:
			yellowPearlsCollected += qty;
			if ( yellowPearlsCollected >= 5000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAn");
			if ( yellowPearlsCollected >= 1000 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAa");
			if ( yellowPearlsCollected >= 300 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAR");
			if ( yellowPearlsCollected >= 100 )
				GameProgress.getInstance().unlock("CggI3tHXznwQAhAJ");
			break;
		}
	}
}
