package dorsavia.games.pearls;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;

import org.anddev.andengine.d.d.b;
import org.anddev.andengine.opengl.c.d.c;

import dorsavia.games.pearls.ads.AdManager;
import dorsavia.games.pearls.scenes.CreditsScene;
import dorsavia.games.pearls.ui.ButtonListener;
import dorsavia.games.pearls.ui.ButtonSprite;
import dorsavia.games.pearls.ui.CycleButtonSprite;
import dorsavia.games.pearls.ui.TapSprite;
import dorsavia.games.pearls.ui.ToggleButtonSprite;
import dorsavia.games.pearls.utils.AppUtils;
import dorsavia.games.pearls.utils.SlideModifier;

/**
 * createMenu builds every static field. The other methods use the buttons, random, engine and
 * scene without null checks, so createMenu must run first.
 */
public final class MainMenuScene 
{
	/** Main Menu scene data */
	public static boolean isPaused = false;
	private static boolean debugLog = false;//Local logging flag
	private static String sceneName = "MainMenu";//Text name of scene
	public static boolean gameStarted = false;//Set when the menu is shown again, cleared when a game starts
	public static boolean menuTransitioning = false;//If true, menu buttons are transitioning
	private static Random random;//Random generator for sound effects
	protected static b scene;// main menu scene object
    protected static org.anddev.andengine.d.f.c background;// main background sprite
    private static org.anddev.andengine.opengl.c.d.b backgroundRegion;// main background texture region
    protected static org.anddev.andengine.opengl.c.a.a.a_2 menuAtlas;// main menu atlas asset
    protected static org.anddev.andengine.opengl.c.a.a.a_2 menuTextureAtlas;// menu buttons atlas asset
    private static org.anddev.andengine.c.a_2 engine;//Engine object created once and passed to static instance
    private static PearlsActivity activity;//Access to PearlsActivity to control buttons
	
	/** Menu sprites */
	static org.anddev.andengine.d.c.b slidingPanel;//Sliding panel that holds the settings buttons
	static org.anddev.andengine.d.a.i.a openSoundPanelAction, closeSoundPanelAction;//SlidingPanel modifier listeners
	static org.anddev.andengine.d.a.i.a openVibratePanelAction, closeVibratePanelAction;//SlidingPanel modifier listeners
	static org.anddev.andengine.d.a.i.a openGuiPanelAction, closeGuiPanelAction;//SlidingPanel modifier listeners
	static org.anddev.andengine.d.a.i.a openSettingsAction;//SlidingPanel modifier listener
    static ButtonListener menuClickListener;//ButtonSprite Listener
    /** Main Menu Buttons */
    static ButtonSprite playButton;//Play/Start new game option
    static ButtonSprite resumeButton;//Resume/Continue existing game option
    static ButtonSprite helpButton;//Help/HowToPlay button
    static ButtonSprite quitButton;//Quit button
    static ButtonSprite creditsButton;//Credits button
    /** Game Type Buttons */
    static ButtonSprite normalButton;//Normal game play button
    static ButtonSprite infiniteButton;//Infinite game play button
    static TapSprite signinButton;//Sign in button
    static TapSprite scoresButton;//Leaderboard button
    static TapSprite rewardsButton;//Show available rewards button
    /** Sliding panel buttons */
    static CycleButtonSprite gearMenu;//Sliding panel show/hide gear button
    static ToggleButtonSprite soundToggle;//Sound Enabled/Disabled option
    static ToggleButtonSprite vibrateToggle;//Vibrate Enabled/Disabled option
    static ToggleButtonSprite guiToggle;//Show/Hide GUI options
    /** Picture Buttons */
    public static c gearButtonImage;//Button name: gear
    public static c soundSwitch;//Button name: sound
    public static c vibrateSwitch;//Button name: vibrate
    public static c guiSwitch;//Button name: gui
    private static org.anddev.andengine.opengl.c.d.b facebookButtonImage;//Button name: facebook
    private static org.anddev.andengine.opengl.c.d.b gamepadButtonImage;//Button name: gamepad
    private static org.anddev.andengine.opengl.c.d.b developerButtonImage;//Social button image
    private static org.anddev.andengine.opengl.c.d.b youtubeButtonImage;//Button name: youtube
    private static c socialButtonImage;//Button name: switch_social
    private static c playButtonImage;//Button name: button_play
    private static c quitButtonImage;//Button name: button_quit
    private static c resumeButtonImage;//Button name: button_resume
    private static org.anddev.andengine.opengl.c.d.b signinButtonImage;//Button name: button_signin
    private static org.anddev.andengine.opengl.c.d.b scoresButtonImage;//Button name: iconscores
    private static org.anddev.andengine.opengl.c.d.b rewardsButtonImage;//Button name: iconrewards
    private static c creditsButtonImage;//Button name: button_credits
    private static c helpButtonImage;//Button name: help
    private static c statsButtonImage;//Button name: stats
    private static c normalButtonImage;//Button name: button_normal
    private static c infiniteButtonImage;//Button name: button_infinite
    
    /**
     * Create Main Menu scene objects and call Prefs
     * to check which settings were saved earlier
     */
	public static void createMenu(final PearlsActivity activity, final org.anddev.andengine.c.a_2 c_engine)
	{
		/** Create menu atlas */
		menuAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024, org.anddev.andengine.opengl.c.d_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(menuAtlas, activity, "gfx/empty/empty_512_1024.png", 0, 0);
		backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(menuAtlas, activity, "gfx/screens/mainmenu_background.png", 0, 0);
		menuTextureAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024, org.anddev.andengine.opengl.c.d_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, activity, "gfx/empty/empty_512_1024.png", 0, 0);
		/** Initialize button assets */
		gearButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/gear_ani_button.png", 0, 0, 6);
		soundSwitch = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/sound_switch.png", 362, 0, 2);
		vibrateSwitch = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/vibrate_switch.png", 0, 62, 2);
		facebookButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/facebook.png", 204, 62);
		gamepadButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/gamepad.png", 268, 62);
		developerButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/xantgames.png", 330, 62);
		youtubeButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/yt.png", 392, 62);
		playButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/button_play.png", 0, 124, 2);
		resumeButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/button_resume.png", 0, 192, 2);
		helpButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/help.png", 0, 260, 2);
		statsButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/stats.png", 142, 260, 2);
		signinButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/button_signin.png", 0, 332);
		scoresButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/iconscores.png", 202, 332);
		rewardsButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/iconrewards.png", 292, 332);
		quitButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/button_quit.png", 0, 400, 2);
		normalButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/button_normal.png", 0, 467, 2);
		infiniteButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/button_infinite.png", 0, 534, 2);
		guiSwitch = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/gui_switch.png", 0, 687, 2);
		creditsButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/button_credits.png", 0, 740, 2);
		socialButtonImage = org.anddev.andengine.opengl.c.a.a.b.a(menuTextureAtlas, GameManager.getInstance().getActivity(), "gfx/main/switch_social.png", 0, 808, 2);
		/** Define library objects */
		engine = c_engine;
		engine.i().a(menuAtlas, menuTextureAtlas);
		background = new org.anddev.andengine.d.f.c(0.0F, 0.0F, backgroundRegion);
		MainMenuScene.activity = activity;
		random = new Random();
		if(debugLog)
			Log.d(sceneName, "createMenu()");
		//Create new menu scene
		b newScene = new b();
		newScene.a(new org.anddev.andengine.d.d.a.g(background));
		newScene.c(true);
		
		//Create sliding panel that will hold sound, vibrate and GUI buttons
		org.anddev.andengine.d.c.b _slidingPanel = new org.anddev.andengine.d.c.b(35, 5, 190, 60);
		_slidingPanel.a(0.0f, 0.0f, 0.0f);
		_slidingPanel.d(0.6F);
		_slidingPanel.g(1.0F);
		slidingPanel = _slidingPanel;
		
		// Opening chain, started by slideToGameSelect with a 100 slide. This reveals sound and
		// slides 70 to closeSoundPanelAction, which reveals vibrate and slides 70 to
		// openVibratePanelAction. That one slides 0 to closeGuiPanelAction, which reveals GUI.
		// Panel values go 0, 100, 170, 240, and the 70 steps match the toggle x positions 75, 145
		// and 215.
		openSoundPanelAction = new org.anddev.andengine.d.a.i.a() {
	          public final void a(Object obj) {
	               
	          }

	          public final void a(org.anddev.andengine.f.a.f modifier1, Object obj) {
	        		//Sound toggle revealed
	               MainMenuScene.soundToggle.enabled = true;
	               MainMenuScene.soundToggle.a(true);
	               slidingPanel.g(100F);//Resize SlidingPanel
	               //Slide further to reveal the vibrate toggle
	               slidingPanel.a(new SlideModifier(70f, closeSoundPanelAction));
	          }
	    };
	    closeSoundPanelAction = new org.anddev.andengine.d.a.i.a() {
	          public final void a(Object obj) {
	               
	          }

	          public final void a(org.anddev.andengine.f.a.f modifier1, Object obj) {
		        	//Vibrate toggle revealed
	               MainMenuScene.vibrateToggle.enabled = true;
	               MainMenuScene.vibrateToggle.a(true);
	               slidingPanel.g(170F);//Resize SlidingPanel
	               //Slide further to reveal the GUI toggle
	               slidingPanel.a(new SlideModifier(70f, openVibratePanelAction));
	          }
	    };
	    openVibratePanelAction = new org.anddev.andengine.d.a.i.a() {
	          public final void a(Object obj) {
	               
	          }

	          public final void a(org.anddev.andengine.f.a.f modifier1, Object obj) {
	              slidingPanel.g(240F);//Resize SlidingPanel
	              //Finish the slide that reveals the GUI toggle
	               slidingPanel.a(new SlideModifier(0.0f, closeGuiPanelAction));
	          }
	    };
	    // Last step of the closing chain. The no-argument SlideModifier carries no listener, so
	    // the chain stops here.
	    closeVibratePanelAction = new org.anddev.andengine.d.a.i.a() {
	          public final void a(Object obj) {
	               
	          }

	          public final void a(org.anddev.andengine.f.a.f modifier1, Object obj) {
	              //Sound toggle hidden
	               MainMenuScene.soundToggle.enabled = false;
	               MainMenuScene.soundToggle.a(false);
	               slidingPanel.g(100F);//Resize SlidingPanel
	               //Slide the SlidingPanel to starting position
	               slidingPanel.a(new SlideModifier());
	          }
	    };
	    openGuiPanelAction = new org.anddev.andengine.d.a.i.a() {
	          public final void a(Object obj) {
	               
	          }

	          public final void a(org.anddev.andengine.f.a.f modifier1, Object obj) {
	              //Vibrate toggle hidden
	               MainMenuScene.vibrateToggle.enabled = false;
	               MainMenuScene.vibrateToggle.a(false);
	               slidingPanel.g(170F);//Resize SlidingPanel
	               //Slide back to hide the sound toggle
	               slidingPanel.a(new SlideModifier(-70f, closeVibratePanelAction));
	          }
	    };
	    // End of the opening chain; no further slide is started.
	    closeGuiPanelAction = new org.anddev.andengine.d.a.i.a() {
	          public final void a(Object obj) {
	               
	          }

	          public final void a(org.anddev.andengine.f.a.f modifier1, Object obj) {
		          //GUI toggle revealed
	              MainMenuScene.guiToggle.enabled = true;
	              MainMenuScene.guiToggle.a(true);
	              slidingPanel.g(240F);//Resize SlidingPanel
	          }
	    };
	    // Closing chain, started by slideToOptions after it hides GUI. This slides -70 to
	    // openGuiPanelAction, which hides vibrate and slides -70 to closeVibratePanelAction, which
	    // hides sound. Panel values go 240, 240, 170, 100.
	    openSettingsAction = new org.anddev.andengine.d.a.i.a() {
	          public final void a(Object obj) {
	               
	          }

	          public final void a(org.anddev.andengine.f.a.f modifier1, Object obj) {
	              slidingPanel.g(240F);//Resize SlidingPanel
	              //Slide back to hide the vibrate toggle
	              slidingPanel.a(new SlideModifier(-70f, openGuiPanelAction));
	          }
	    };
		
		//create menu button click listener
		menuClickListener = new ButtonListener() {
			@Override
			public boolean onPress(ButtonSprite __button) {
				//Not using button press event for now
				return false;
			}

			@Override
			public boolean onRelease(ButtonSprite __button) {
				if(__button == gearMenu)
				{
					if(__button.selected)
					{
						//Slide the settings panel open
						slideToGameSelect();
					}
					else
					{
						//Slide the settings panel closed
						slideToOptions();
					}
					return true;
				}
				else if(__button == soundToggle)
				{
					// For all three toggles, selected means the option is off. createMenu selects
					// a toggle only when false was saved, which keeps the two in step. Each branch
					// saves the setting before updating GameFlags.
					if(__button.selected)
					{
						//Sound disabled
						Prefs.saveBoolean("setting_sound", false);
						GameFlags.soundEnabled = false;
						SoundManager.getInstance().setMuted(true);
						return true;
					}
					else
					{
						//Sound enabled
						Prefs.saveBoolean("setting_sound", true);
						GameFlags.soundEnabled = true;
						SoundManager.getInstance().setMuted(false);
						return true;
					}
				}
				else if(__button == vibrateToggle)
				{
					if(__button.selected)
					{
						//Vibrate disabled
						Prefs.saveBoolean("setting_vibrate", false);
						GameFlags.vibrateEnabled = false;
						Vibration.vibrateShort();
						return true;
					}
					else
					{
						//Vibrate enabled
						Prefs.saveBoolean("setting_vibrate", true);
						GameFlags.vibrateEnabled = true;
						Vibration.vibrateLong();
						return true;
					}
				}
				else if(__button == guiToggle)
				{
					if(__button.selected)
					{
						//GUI was hidden
						Prefs.saveBoolean("setting_gui", false);
						GameFlags.guiEnabled = false;
						return true;
					}
					else
					{
						//GUI was enabled
						Prefs.saveBoolean("setting_gui", true);
						GameFlags.guiEnabled = true;
						return true;
					}
				}
				else if(__button == playButton)
				{
					//Start new game
					slideMenu(false);
					return true;
				}
				else if(__button == resumeButton)
				{
			        // true makes the mode buttons load saved games instead of starting new ones.
			        slideMenu(true);
					return true;
				}
				else if(__button == helpButton)
				{
					//Show help scene
					HowToPlayScene.show(scene);
					return true;
				}
				else if(__button == creditsButton)
				{
					//Show credits scene
					SoundManager.getInstance().playSound("BUTTON_PRESS");
				    CreditsScene creditsScene = new CreditsScene();
				    // The flag is set before switchSceneSafely so it already holds when the
				    // credits scene comes in.
				    CreditsScene.sCreditsActive = true;
				    GameManager.getInstance().switchSceneSafely(creditsScene);
					return true;
				}
				else if(__button == quitButton)
				{
					//Handle quit button
					AppUtils.hideLeaderboard();
					return true;
				}
				else if(__button == normalButton)
				{
					//Normal game mode
					GameFlags.fromSave = false;
					// GameFlags.debugLogging holds the quickStart value from slideMenu. When it is
					// set and a normal save exists, the save is loaded. When it is set and there
					// is no save, the press is ignored and the menu stays. When it is clear, a new
					// game starts. fromSave false and isGameActive(false) pick the normal mode.
					if(GameFlags.debugLogging && SaveGame.isGameActive(false))
					{
						//Activate saved game state
						GameManager.getInstance().getActivity().resumeLevel();
					}
					else
					{
						//Nothing to resume, stay in menu
						if(GameFlags.debugLogging)
							return true;
						//Start a fresh game
						GameManager.getInstance().getActivity().startNewLevel();
					}
					menuTransitioning = false;//Mark menu as not active as we're going directly into game
					gameStarted = false;
	                //Switch to game scene on the update thread
	                GameManager.getInstance().getActivity().runOnUpdateThread(new Runnable() {
	                    @Override
	                    public void run() {
	                        GameManager.getInstance().getEngine().a(GameManager.getInstance().getActivity().scene);
	                    }
	                });
					return true;
				}
				else if(__button == infiniteButton)
				{
					//Infinite game mode
					GameFlags.fromSave = true;
					// Same flow as normalButton, with fromSave true and isGameActive(true) picking
					// the infinite mode.
					if(GameFlags.debugLogging && SaveGame.isGameActive(true))
					{
						//Activate saved game state
						GameManager.getInstance().getActivity().resumeLevel();
					}
					else
					{
						//Nothing to resume, stay in menu
						if(GameFlags.debugLogging)
							return true;
						//Start a fresh game
						GameManager.getInstance().getActivity().startNewLevel();
					}
					menuTransitioning = false;//Mark menu as not active as we're going directly into game
					gameStarted = false;
	                //Switch to game scene on the update thread
	                GameManager.getInstance().getActivity().runOnUpdateThread(new Runnable() {
	                    @Override
	                    public void run() {
	                        GameManager.getInstance().getEngine().a(GameManager.getInstance().getActivity().scene);
	                    }
	                });
					return true;
				}
				// Unmatched buttons are reported as not handled.
				return false;
			}//END of onRelease
		};

		gearMenu = new CycleButtonSprite(
				gearButtonImage, menuClickListener, newScene);
		soundToggle = new ToggleButtonSprite(
				75, 10, soundSwitch, menuClickListener, newScene);
		// Toggles start with a(false) and enabled false, and only the opening chain turns them on.
		// The saved setting below only decides whether the toggle is selected.
		soundToggle.a(false);
		soundToggle.enabled = false;
		// A missing key counts as on, so a toggle is selected only when false was saved.
		if(Prefs.getBooleanOrTrue("setting_sound") == false)
		{
			//Sound disabled setting
			soundToggle.select();
		}
		vibrateToggle = new ToggleButtonSprite(
				145, 10, vibrateSwitch, menuClickListener, newScene);
		vibrateToggle.a(false);
		vibrateToggle.enabled = false;
		if(Prefs.getBooleanOrTrue("setting_vibrate") == false)
		{
			//Vibrate disabled setting
			vibrateToggle.select();
		}
		guiToggle = new ToggleButtonSprite(
				215, 10, guiSwitch, menuClickListener, newScene);
		guiToggle.a(false);
		guiToggle.enabled = false;
		if(Prefs.getBooleanOrTrue("setting_gui") == false)
		{
			//GUI disabled setting
			guiToggle.select();
		}
		newScene.b(slidingPanel);
		newScene.b(gearMenu);
		newScene.b(soundToggle);
		newScene.b(vibrateToggle);
		newScene.b(guiToggle);
		
		SocialScene socialScene = new SocialScene(socialButtonImage, newScene);
		socialScene.setButtonTextures(
				facebookButtonImage,
				gamepadButtonImage,
				developerButtonImage,
				youtubeButtonImage,
				statsButtonImage);
		socialScene.buildMenu();
		newScene.b(socialScene);
		//Prepare all other menu buttons
		helpButton = new ButtonSprite(
				350, 5, helpButtonImage, menuClickListener, newScene);
		newScene.b(helpButton);
		//Center Play Button
		float buttonXPos = (480 - (playButtonImage.b()/2))/2;
		playButton = new ButtonSprite(
				buttonXPos, 250, playButtonImage, menuClickListener, newScene);
		newScene.b(playButton);
		resumeButton = new ButtonSprite(
				buttonXPos, 320, resumeButtonImage, menuClickListener, newScene);
		resumeButton.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//use alpha blending
		newScene.b(resumeButton);
		signinButton = new TapSprite(
				buttonXPos, signinButtonImage, MainMenuScene.activity, newScene);
		signinButton.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//use alpha blending
		newScene.b(signinButton);
		// The offsets 2 and 116 must match those in startGame so these icons come back to the same
		// spots.
		scoresButton = new TapSprite(
				2+buttonXPos, scoresButtonImage, MainMenuScene.activity, newScene);
		scoresButton.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//use alpha blending
		newScene.b(scoresButton);
		rewardsButton = new TapSprite(
				116+buttonXPos, rewardsButtonImage, MainMenuScene.activity, newScene);
		rewardsButton.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//use alpha blending
		newScene.b(rewardsButton);
		creditsButton = new ButtonSprite(
				buttonXPos, 460, creditsButtonImage, menuClickListener, newScene);
		newScene.b(creditsButton);
		quitButton = new ButtonSprite(
				buttonXPos, 530, quitButtonImage, menuClickListener, newScene);
		newScene.b(quitButton);
		normalButton = new ButtonSprite(
				-202, 320, normalButtonImage, menuClickListener, newScene);
		normalButton.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//use alpha blending
		newScene.b(normalButton);
		infiniteButton = new ButtonSprite(
				681-200, 320+70, infiniteButtonImage, menuClickListener, newScene);
		infiniteButton.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//use alpha blending
		newScene.b(infiniteButton);
		
		// 0 is ConnectionResult.SUCCESS, and any other code hides rewards and scores. The sign-in
		// check below runs in both cases and sets the final state of these three buttons.
		if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(MainMenuScene.activity) != 0)
		{
			//Google Play Services NOT Available
			rewardsButton.a(false);
			rewardsButton.disable();
			scoresButton.a(false);
			scoresButton.disable();
			signinButton.a(true);
			signinButton.enable();
		}
		else
		{
			if(debugLog)
				Log.d(sceneName, "Google Play available");
		}
		if(!MainMenuScene.activity.isGoogleApiConnected())
		{
			hideRewardButtons();
		}
		else
		{
			showRewardButtons();
		}
		
		// scene is assigned last. The help handler and startGame read it.
		scene = newScene;
	}
	
	/**
	 * Shows reward and achievement buttons.
	 */
	public static void showRewardButtons()
	{
		// Sign-in always takes the state opposite to rewards and scores. hideRewardButtons and
		// startGame keep the same pairing.
		rewardsButton.a(true);
		rewardsButton.enable();
		scoresButton.a(true);
		scoresButton.enable();
		signinButton.a(false);
		signinButton.disable();
	}
	
	/**
	 * Hides reward and achievement buttons if user is not signed in to Google Play service.
	 */
	public static void hideRewardButtons()
	{
		rewardsButton.a(false);
		rewardsButton.disable();
		scoresButton.a(false);
		scoresButton.disable();
		signinButton.a(true);
		signinButton.enable();
	}
    
	/**
	 * quickStart is true from resumeButton and false from playButton. It is stored in
	 * GameFlags.debugLogging, which the mode button handlers read to choose between loading a save
	 * and starting a new game.
	 */
	public static void slideMenu(final boolean quickStart)
	{
		menuTransitioning = true;//Mark menu as transitioning
		GameFlags.debugLogging = quickStart;//Enable quick start flag, might need it
    	int buttonWidth = playButtonImage.b();
    	playButton.j();
    	resumeButton.j();
		signinButton.j();
		scoresButton.j();
		rewardsButton.j();
		creditsButton.j();
    	quitButton.j();
    	normalButton.j();
    	infiniteButton.j();
    	//Disable button if no game to resume
		if(!SaveGame.isGameActive(true) && quickStart)
    	{
    		infiniteButton.d(0.5F);
    		infiniteButton.enabled = false;
    	}
    	else
    	{
    		infiniteButton.d(1F);
    		infiniteButton.enabled = true;
    	}
		if(!SaveGame.isGameActive(false) && quickStart)
    	{
    		normalButton.d(0.5F);
    		normalButton.enabled = false;
    	}
    	else
    	{
    		normalButton.d(1F);
    		normalButton.enabled = true;
    	}
    	//Play sound effect
		if(random.nextInt(2) == 1)	SoundManager.getInstance().playSound("WHOOSH1");
		else	SoundManager.getInstance().playSound("WHOOSH2");
    	float buttonXPos = (480 - buttonWidth/2)/2;
		// Each pair below is the reverse of the pair startGame uses for the same button, except
		// rewardsButton and scoresButton.
		playButton.a(new org.anddev.andengine.d.a.l(
				buttonXPos, 481));
		resumeButton.a(new org.anddev.andengine.d.a.l(
				buttonXPos, -201));
		signinButton.a(new org.anddev.andengine.d.a.l(
				buttonXPos, 481));
		rewardsButton.a(new org.anddev.andengine.d.a.l(
				buttonXPos, 481));
		scoresButton.a(new org.anddev.andengine.d.a.l(
				buttonXPos, -100));
		quitButton.a(new org.anddev.andengine.d.a.l(
				buttonXPos, -201));
		normalButton.a(new org.anddev.andengine.d.a.l(
				-201, buttonXPos));
		infiniteButton.a(new org.anddev.andengine.d.a.l(
				481, buttonXPos));
		creditsButton.a(new org.anddev.andengine.d.a.l(
				buttonXPos, -201));
	}
	
	/**
	 * Brings the menu back: offers an ad, sets the buttons for the current saves and sign-in
	 * state, switches to scene and shows the banner.
	 */
	public static void startGame()
	{
		AdManager.getInstance().tryShowAd();
		gameStarted = true;//Mark menu as shown again

		//Hide game timer
		GameTimer.hideTimerBackground();
		//Mark resume button as disabled if no saved game for any mode
		if(!SaveGame.isGameActive(true) && !SaveGame.isGameActive(false))
    	{
			resumeButton.d(0.3f);
    		resumeButton.enabled = false;
    	}
    	else
    	{
    		//Mark resume button as activated if any game is saved
    		resumeButton.d(1F);
    		resumeButton.enabled = true;
    	}
		playButton.j();
    	resumeButton.j();
		signinButton.j();
		scoresButton.j();
		rewardsButton.j();
    	quitButton.j();
    	normalButton.j();
    	infiniteButton.j();

		creditsButton.j();
    	if(random.nextInt(2) == 1)	SoundManager.getInstance().playSound("WHOOSH1");
		else	SoundManager.getInstance().playSound("WHOOSH2");
		//new altered position to fly in main buttons sideways
    	int buttonWidth = playButtonImage.b();
    	float buttonXPos = (480 - buttonWidth/2)/2;//center button x position on screen
		playButton.a(new org.anddev.andengine.d.a.l(
				481, buttonXPos));
		resumeButton.a(new org.anddev.andengine.d.a.l(
				-201, buttonXPos));

		int buttonWidthOffset = 2;//2 pixels to secure correct button order
		rewardsButton.a(new org.anddev.andengine.d.a.l(
				481, 116+buttonXPos));
		scoresButton.a(new org.anddev.andengine.d.a.l(
				481, buttonWidthOffset+buttonXPos));
		signinButton.a(new org.anddev.andengine.d.a.l(
				481, buttonXPos));
		quitButton.a(new org.anddev.andengine.d.a.l(
				-201, buttonXPos));
		normalButton.a(new org.anddev.andengine.d.a.l(
				buttonXPos, -201));
		infiniteButton.a(new org.anddev.andengine.d.a.l(
				buttonXPos, 481));
		creditsButton.a(new org.anddev.andengine.d.a.l(
				-201, buttonXPos));

		// These are the same button states as hideRewardButtons and showRewardButtons.
		if(!activity.isGoogleApiConnected())
		{
			rewardsButton.a(false);
			rewardsButton.disable();
			scoresButton.a(false);
			scoresButton.disable();
			signinButton.a(true);
			signinButton.enable();
		}
		else
		{
			rewardsButton.a(true);
			rewardsButton.enable();
			scoresButton.a(true);
			scoresButton.enable();
			signinButton.a(false);
			signinButton.disable();
		}
		//Switch to menu scene on the update thread
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				engine.a(scene);
			}
		});
		AdManager.getInstance().showBanner();
	}

	/**
	 * Opens the settings panel. The panel restarts from 0 and the opening chain begins with a 100
	 * slide, posted through the activity like the scene switches.
	 */
	public static void slideToGameSelect() {
		SoundManager.getInstance().playSound("SLIDE");
		GameManager.getInstance().getActivity().runOnUpdateThread(new Runnable() {
			public void run() {
				slidingPanel.j();
				slidingPanel.h();
				slidingPanel.g(0F);//Resize SlidingPanel
				//Slide the SlidingPanel to reveal the sound toggle
				slidingPanel.a(new SlideModifier(100, openSoundPanelAction));
			}
		});
	}

	/**
	 * Closes the panel. guiToggle is switched off here because the opening chain revealed it last.
	 * The closing chain then hides vibrate and sound.
	 */
	public static void slideToOptions() {
		SoundManager.getInstance().playSound("SLIDE");
		GameManager.getInstance().getActivity().runOnUpdateThread(new Runnable() {
			public void run() {
				slidingPanel.j();
				slidingPanel.h();
				slidingPanel.g(240F);//Resize SlidingPanel
				guiToggle.enabled = false;
				guiToggle.a(false);
				//Slide the SlidingPanel back to hide the settings buttons
				slidingPanel.a(new SlideModifier(-70, openSettingsAction));
			}
		});
	}
}//END Main Menu Scene
