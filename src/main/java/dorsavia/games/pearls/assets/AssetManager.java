/*
 * Keeps one shared registry that loads image files from the activity's assets into two fixed-size
 * atlases, one for the main menu and one for the credits, and hands the results out by string key.
 * Each load method follows the same order: create the atlas, place a blank image, call a with an
 * a.a object built from 1, place every image, store the results in textures or regions, then call
 * a with an a.a built from 2 and pass the atlas to the engine's i().a before recording it. A
 * loaded flag makes a repeat load do nothing until the matching unload clears it. Unloading
 * removes only the atlas entry; keys already put into textures and regions stay in those maps.
 */
package dorsavia.games.pearls.assets;

import android.util.Log;

import java.util.HashMap;

import org.anddev.andengine.opengl.c.a.a.c;
import org.anddev.andengine.opengl.c.a_2;
import org.anddev.andengine.opengl.c.d.b;
import org.anddev.andengine.opengl.c.d_2;

import dorsavia.games.pearls.GameManager;

/**
 * One shared instance lives in the static instance field and is reached through getInstance.
 */
public final class AssetManager
{
    //  ===========================================================
    // Constants
    // ===========================================================

    private static boolean debug = false;
    private static String TAG = "AssetsMgr";

    //  ===========================================================
    //  Fields
    //  ===========================================================

    static AssetManager instance = null;

    /**
     * Keys are fixed strings such as MAINMENU_TICKBUTTON or CREDITS_LOGO, and both load methods
     * write into this same map.
     */
    HashMap<String, b> textures;     // hud & common
    HashMap<String, c> atlases;           // all atlases (atlas > textures[])
    HashMap<String, org.anddev.andengine.opengl.c.d.c> regions;  // hud & common

    /**
     * Set to true only after the final atlas step succeeds, so a load that fails there can be
     * attempted again by calling loadMainMenu.
     */
    private boolean mainMenuLoaded = false;
    private boolean creditsLoaded = false;

    //  ===========================================================
    // Methods
    //  ===========================================================

    public static AssetManager getInstance()
    {
        // The first call creates the instance and every later call returns that same object.
        if (instance == null)
        {
            instance = new AssetManager();
        }

        return instance;
    }

    /**
     * The constructor is public, so objects other than the shared one can be built, each with its
     * own empty maps.
     */
    public AssetManager()
    {
        this.textures = new HashMap<String, b>();
        this.atlases = new HashMap<String, c>();
        this.regions = new HashMap<String, org.anddev.andengine.opengl.c.d.c>();
    }

    /**
     * Returns n() of the stored entry. An unknown key makes get return null, so the n() call
     * throws; the exception is printed and null is returned to the caller.
     */
    public final b getTexture(String key)
    {
        b res = null;
        try
        {
            res = this.textures.get(key).n();
        }
        catch (Exception e)
        {
            if (debug)
            {
                String message = "missing texture " + key;
            }
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Works like getTexture but reads regions and returns q() of the entry, again giving null and
     * a printed stack trace for an unknown key.
     */
    public final org.anddev.andengine.opengl.c.d.c getTextureRegion(String key)
    {
        org.anddev.andengine.opengl.c.d.c res = null;

        try
        {
            res = this.regions.get(key).q();
        }
        catch (Exception e)
        {
            if (debug)
            {
                String message = "missing texture " + key;
            }
            e.printStackTrace();
        }

        return res;
    }

    public final void loadMainMenu()
    {
        // A second call while the menu is loaded adds nothing and leaves the existing atlas in
        // place.
        if (!this.mainMenuLoaded)
        {
            // The atlas is sized 512 by 1024, the same size named in the blank image file placed
            // into it first.
            c mainMenuAtlas = new c(512, 1024,
                    d_2.b);
            // The blank image is placed before anything else and its result is not stored, so the
            // a(1) call that follows runs with only this image in the atlas.
            b empty = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/empty/empty_512_1024.png");
            try
            {
                // If this step throws, the exception is logged only when debug is true, and
                // loading goes on with the remaining images.
                mainMenuAtlas.a(new org.anddev.andengine.opengl.c.a.b.a.a(1));
            }
            catch (org.anddev.andengine.opengl.c.a.b.a.b.a e1)
            {
                if (debug)
                {
                    Log.e(TAG, e1.getMessage());
                }
            }

            // build building blocks
            b tickButton = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/main/tick.png");
            b crossButton = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/main/cross.png");
            b parchment = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/main/parchment.png");
            b rateItButton = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/main/rateit.png");
            b hourGlass = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/main/hourglass.png");
            b rateItExit = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/main/rateit2.png");
            b signboard = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/main/signboard.png");
            b chain = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/main/chain.png");

            // hud
            org.anddev.andengine.opengl.c.d.c menuButton = org.anddev.andengine.opengl.c.a.a.b.b(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/hud/button_menu.png");
            // The b.b calls return the c values kept in regions, while the b.a calls return the b
            // values kept in textures. The key map below must use the matching map for each.
            org.anddev.andengine.opengl.c.d.c nextButton = org.anddev.andengine.opengl.c.a.a.b.b(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/hud/button_next.png");
            b hud = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/hud/parchment.png");
            b pearl = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/pearls/pearl_magenta.png");
            b pearlShine = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/pearls/pearl_yellow.png");
            b pearlInBox = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/pearls/pearl_green.png");
            b emptyTickBox = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/hud/dots.png");
            org.anddev.andengine.opengl.c.d.c pauseButton = org.anddev.andengine.opengl.c.a.a.b.b(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/hud/pause.png");
            org.anddev.andengine.opengl.c.d.c playButton = org.anddev.andengine.opengl.c.a.a.b.b(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/hud/button_resume.png");
            b anchor = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/hud/anchor.png");
            b camera = org.anddev.andengine.opengl.c.a.a.b.a(mainMenuAtlas,
                    GameManager.getInstance().getActivity(), "gfx/hud/share.png");

            this.textures.put("MAINMENU_TICKBUTTON", tickButton);
            this.textures.put("MAINMENU_CROSSBUTTON", crossButton);
            this.textures.put("MAINMENU_PARCHMENT", parchment);
            this.textures.put("MAINMENU_RATEITBUTTON", rateItButton);
            this.textures.put("MAINMENU_RATEITEXIT", rateItExit);
            // The COMMON_ keys, HOURGLASS and the HUD keys are registered only by this menu load,
            // so they can be looked up only after loadMainMenu has run.
            this.textures.put("COMMON_SIGNBOARD", signboard);
            this.textures.put("COMMON_CHAIN", chain);

            this.regions.put("BUTTON_MENU", menuButton);
            this.regions.put("BUTTON_NEXT", nextButton);
            this.regions.put("BUTTON_PAUSE", pauseButton);
            this.regions.put("BUTTON_RESUME", playButton);
            this.textures.put("HUD_PARCHMENT", hud);
            // Keys follow the file colour, not the variable name. pearlShine loads
            // pearl_yellow.png and goes under PEARL_YELLOW, pearl goes under PEARL_MAGENTA,
            // pearlInBox under PEARL_GREEN, and emptyTickBox under HUD_DOTS.
            this.textures.put("PEARL_YELLOW", pearlShine);
            this.textures.put("PEARL_MAGENTA", pearl);
            this.textures.put("PEARL_GREEN", pearlInBox);
            this.textures.put("HUD_DOTS", emptyTickBox);
            this.textures.put("ANCHOR", anchor);
            this.textures.put("HOURGLASS", hourGlass);
            this.textures.put("CAMERA", camera);

            try
            {
                // The atlas is recorded and the flag set only if a(2) and the engine call both
                // finish. If a throws, the map entries above stay but mainMenuLoaded remains
                // false.
                mainMenuAtlas.a(new org.anddev.andengine.opengl.c.a.b.a.a(2));
                GameManager.getInstance().getActivity().getEngine().i().a(mainMenuAtlas);
                this.atlases.put("MAINMENU", mainMenuAtlas);
                this.mainMenuLoaded = true;
            }
            catch (org.anddev.andengine.opengl.c.a.b.a.b.a e1)
            {
                if (debug)
                {
                    Log.e(TAG, e1.getMessage());
                }
            }
        }
    }

    /**
     * Clears the flag without checking it first. If MAINMENU was never stored, get returns null
     * and unloadAtlas skips it.
     */
    public final void unloadMainMenu()
    {
        this.mainMenuLoaded = false;
        unloadAtlas(this.atlases.get("MAINMENU"));
        try
        {
            this.atlases.remove("MAINMENU");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void loadCredits()
    {

        // Follows the same sequence as loadMainMenu with its own flag, adding four textures and
        // one region, all under CREDITS_ keys.
        if (!this.creditsLoaded)
        {

            // The atlas is 256 by 512, the same size named in its blank image file.
            c creditsAtlas = new c(256, 512,
                    d_2.b);
            b empty = org.anddev.andengine.opengl.c.a.a.b.a(creditsAtlas,
                    GameManager.getInstance().getActivity(), "gfx/empty/empty_256_512.png");
            try
            {
                creditsAtlas.a(new org.anddev.andengine.opengl.c.a.b.a.a(1));
            }
            catch (org.anddev.andengine.opengl.c.a.b.a.b.a e1)
            {
                if (debug)
                {
                    Log.e(TAG, e1.getMessage());
                }
            }

            // build building blocks
            b logoCredits = org.anddev.andengine.opengl.c.a.a.b.a(creditsAtlas,
                    GameManager.getInstance().getActivity(), "gfx/credits/pearl.png");
            b studioLogo = org.anddev.andengine.opengl.c.a.a.b.a(creditsAtlas,
                    GameManager.getInstance().getActivity(), "gfx/credits/xantgames.png");
            b edgeSign = org.anddev.andengine.opengl.c.a.a.b.a(creditsAtlas,
                    GameManager.getInstance().getActivity(), "gfx/credits/edge.png");
            b andEngineBadge = org.anddev.andengine.opengl.c.a.a.b.a(creditsAtlas,
                    GameManager.getInstance().getActivity(), "gfx/credits/badge.png");
            org.anddev.andengine.opengl.c.d.c backButton = org.anddev.andengine.opengl.c.a.a.b.b(creditsAtlas,
                    GameManager.getInstance().getActivity(), "gfx/credits/back.png");

            this.textures.put("CREDITS_PEARL", logoCredits);
            this.textures.put("CREDITS_LOGO", studioLogo);
            this.textures.put("CREDITS_EDGE", edgeSign);
            this.textures.put("CREDITS_ANDENGINE", andEngineBadge);

            this.regions.put("CREDITS_BACKBUTTON", backButton);

            try
            {
                // As in the menu load, the CREDITS entry and creditsLoaded are set only when both
                // calls here succeed.
                creditsAtlas.a(new org.anddev.andengine.opengl.c.a.b.a.a(2));
                GameManager.getInstance().getActivity().getEngine().i().a(creditsAtlas);
                this.atlases.put("CREDITS", creditsAtlas);
                this.creditsLoaded = true;
            }
            catch (org.anddev.andengine.opengl.c.a.b.a.b.a e1)
            {
                if (debug)
                {
                    Log.e(TAG, e1.getMessage());
                }
            }
        }
    }

    /**
     * Releases through the activity's texture manager b, while loading goes through the engine's
     * i().a. A null atlas, such as a key that was never stored, is ignored.
     */
    private static void unloadAtlas(a_2 atlas)
    {
        if (atlas != null)
        {
            GameManager.getInstance().getActivity().getTextureManager().b(atlas);
        }
    }

    /**
     * Acts only when creditsLoaded is true, so calling it twice releases the atlas once.
     */
    public final void unloadCredits()
    {
        if (this.creditsLoaded)
        {
            this.creditsLoaded = false;
            unloadAtlas(this.atlases.get("CREDITS"));
            this.atlases.remove("CREDITS");
        }
    }
}
