/*
 * Loads the game's sound effects in groups of four, keeps them in a map by name and plays them,
 * swapping some names for a random variant. loadSounds registers the first group. Each time the
 * load callback has seen all four ids of the current group, it advances loadStep and registers the
 * next group, so the groups load one after another until step 9. setMuted switches the value that
 * playSound checks before anything plays.
 */
package dorsavia.games.pearls;

import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Random;

import org.anddev.andengine.a.b.a;
import org.anddev.andengine.a.b.b;
import org.anddev.andengine.a.b.c;

public final class SoundManager
{
	static SoundManager instance = null;
    /**
     * Set by playSound to the variant index it drew, where 0 keeps the key's own sound.
     */
    int currentVariant;
	/**
	 * Sample ids of the group now loading, one per slot 0 to 3; -9999 marks a slot that has no id
	 * yet.
	 */
	private int[] soundIds;
	/**
	 * Parallel to soundIds: an entry turns true once the callback has seen that slot's id.
	 */
	private boolean[] loadedFlags;
	/**
	 * Count of completed groups: 0 while the first group from loadSounds loads.
	 */
	private int loadStep;
    
    private static boolean debug = false;
    private static String logTag = "PearlSounds";
    /**
     * Every sample is loaded through loader, and this callback runs once for each finished load.
     */
    c loader = new c(10)
    {
        public final void onLoadComplete(SoundPool pool, int sampleId, int status)
        {
            // The sampleId is matched against the four slots of the current group; an id that
            // matches none sets no flag and cannot complete the group.
            super.onLoadComplete(pool, sampleId, status);

            //raise the appropriate flag
            if (sampleId == soundIds[0]) {
                loadedFlags[0] = true;
            } else if (sampleId == soundIds[1]) {
                loadedFlags[1] = true;
            } else if (sampleId == soundIds[2]) {
                loadedFlags[2] = true;
            } else if (sampleId == soundIds[3]) {
                loadedFlags[3] = true;
            }

            //if all sounds are loaded, proceed
            if (loadedFlags[0] && loadedFlags[1] && loadedFlags[2] && loadedFlags[3])
            {
                //proceed to next step
            	loadStep++;

                //reset flags
                for(int i=0; i < 4; i++)
                {
                	// Cleared before the switch so the next group starts with all four flags down.
                	loadedFlags[i] = false;
                }

                //load the sounds for the current step
                switch(loadStep)
                {
                // Steps 1 to 9 each register one more group, which overwrites the ids in soundIds.
                // Once loadStep reaches 10 no case matches and loading stops.
                case 1:
                    registerSound(0, "BUBBLES2", "sfx/bubbles2.mp3");
                    registerSound(1, "BUBBLES3", "sfx/bubbles3.mp3");
                    registerSound(2, "BUBBLES4", "sfx/bubbles4.mp3");
                    registerSound(3, "BUBBLES5", "sfx/bubbles5.mp3");
                    break;
                case 2:
                    registerSound(0, "BUBBLES6", "sfx/bubbles6.mp3");
                    registerSound(1, "BUBBLES7", "sfx/bubbles7.mp3");
                    registerSound(2, "BUBBLES8", "sfx/bubbles8.mp3");
                    registerSound(3, "BUBBLES9", "sfx/bubbles9.mp3");
                    break;
                case 3:
                	registerSound(0, "BEEP", "sfx/beep.mp3");
                    registerSound(1, "ERROR", "sfx/error.mp3");
                    registerSound(2, "PAGE_TURN", "sfx/page_turn.mp3");
                    registerSound(3, "WHIZ", "sfx/whiz.mp3");
                    break;
                case 4:
                	registerSound(0, "SPLASH", "sfx/splash.mp3");
                    registerSound(1, "SPECIAL", "sfx/special.mp3");
                    registerSound(2, "OK", "sfx/ok.mp3");
                    registerSound(3, "GOOD", "sfx/good.mp3");
                    break;
                case 5:
                	registerSound(0, "WHOA", "sfx/whoa.mp3");
                    registerSound(1, "YOUDIDIT", "sfx/youdidit.mp3");
                    registerSound(2, "OHNO", "sfx/ohno.mp3");
                    registerSound(3, "BYEBYE", "sfx/byebye.mp3");
                    break;
                case 6:
                	registerSound(0, "EXPLOSION", "sfx/explosion.mp3");
                    registerSound(1, "EXPLOSION2", "sfx/explosion2.mp3");
                    registerSound(2, "EXPLOSION3", "sfx/explosion3.mp3");
                    registerSound(3, "SONAR", "sfx/sonar.mp3");
                    break;
                case 7:
                	registerSound(0, "OO", "sfx/oo.mp3");
                    registerSound(1, "SLIDE", "sfx/whip.mp3");
                    registerSound(2, "BUTTON_PRESS", "sfx/button-21.mp3");
                    registerSound(3, "HARP", "sfx/harp.mp3");
                    break;
                case 8:
                	registerSound(0, "A-A-A", "sfx/a-a-a.mp3");
                    registerSound(1, "GOOD_VOICE", "sfx/good_voice.mp3");
                    registerSound(2, "NICE", "sfx/nice.mp3");
                    registerSound(3, "NO-NO", "sfx/no-no.mp3");
                    break;
                case 9:
                	registerSound(0, "OOPS", "sfx/oops.mp3");
                    registerSound(1, "SWEET", "sfx/sweet.mp3");
                    registerSound(2, "WOOHOO", "sfx/woohoo.mp3");
                    // This group has only three sounds, so slot 3 is marked loaded at once and the
                    // group completes on the third callback.
                    loadedFlags[3] = true;
                    break;
                }
            }
        }
    };
	/**
	 * Each sound is stored twice: under its short name by registerSound and under its file path by
	 * loadSound, so both keys map to one object.
	 */
	HashMap<String, a> soundsByName = new HashMap<String, a>();
	Random random = new Random();
	
    public static SoundManager getInstance()
    {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

	/**
	 * Resets the group state and registers only the first four sounds; the callback loads the
	 * rest. The activity in GameManager must already be set, because loadSound passes it on.
	 */
	public final void loadSounds()
    {
        //set up vars for loading sounds as a group
        soundIds = new int[4];
        loadedFlags = new boolean[4];
        for(int i=0; i<4; i++)
        {
        	soundIds[i] = -9999;
        	loadedFlags[i] = false;
        }
        loadStep = 0;
        
        //first group of four sounds
        registerSound(0, "WHOOSH1", "sfx/whip-whoosh-03.mp3");
        registerSound(1, "NEW_LEVEL", "sfx/newlevel.mp3");
        registerSound(2, "WHOOSH2", "sfx/whoosh2.mp3");
        registerSound(3, "BUBBLES", "sfx/bubbles.mp3");
    }
	
	/**
	 * id is the slot from 0 to 3 in the current group. Its sample id is recorded so the callback
	 * can match the finished load to this slot.
	 */
	private void registerSound(int id, String key, String filename)
	{
		//load the sound
		a sound = loadSound(filename);
		
		//set its id
		soundIds[id] = sound.e();
		
		//store it into the map list
		soundsByName.put(key, sound);
	}
	
	private a loadSound(String filename)
	{
		a sound = null;
		
		// A file path that is already in the map returns the stored sound instead of loading it
		// again.
		if(soundsByName.containsKey(filename))
		{
			//get from the sounds list
			try
			{
				sound = soundsByName.get(filename);
			}
			catch(Exception ex)
			{
				if(debug)
				{
					Log.e(logTag, "Error getting sound: " + ex.getMessage());
				}
				sound = null;
			}
		}
		else
		{
			// A failed load is printed and null is returned.
			try
			{
				//load it and add to list
				sound = b.a(loader, GameManager.getInstance().getActivity(), filename);
				soundsByName.put(filename, sound);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return sound;
	}
	
	/**
	 * Passes 0f when muted and 1f otherwise to loader.a. An IllegalStateException is ignored,
	 * which leaves the earlier value in place.
	 */
	public final void setMuted(boolean muted)
	{
		try
		{
			if (muted)
			{
				loader.a(0f);
			}
			else
			{
				loader.a(1f);
			}
		}
		catch (IllegalStateException ex)
		{
			
		}
	}
	
	/**
	 * Does nothing while GameFlags.soundEnabled is false.
	 */
	public final void playSound(String key)
	{
        
        if(GameFlags.soundEnabled)
        {
            // Some keys name a family, and one member is drawn with equal odds. For example,
            // "ERROR" picks among four sounds and "BUBBLES" among nine.
            if(key == "ERROR")
            {
                currentVariant = random.nextInt(4);
                
                switch (currentVariant)
                {
                case 0:
                    key = "ERROR";
                    break;
                case 1:
                    key = "A-A-A";
                    break;
                case 2:
                    key = "NO-NO";
                    break;
                case 3:
                    key = "OOPS";
                    break;
                }
            }
            else if(key == "OK")
            {
                currentVariant = random.nextInt(3);
                
                switch (currentVariant)
                {
                case 0:
                    key = "OK";
                    break;
                case 1:
                    key = "GOOD_VOICE";
                    break;
                case 2:
                    // "WOOHOO" is shared by the OK, GOOD and WHOA families.
                    key = "WOOHOO";
                    break;
                }
            }
            else if(key == "GOOD")
            {
                currentVariant = random.nextInt(3);
                
                switch (currentVariant)
                {
                case 0:
                    key = "GOOD";
                    break;
                case 1:
                    key = "NICE";
                    break;
                case 2:
                    key = "WOOHOO";
                    break;
                }
            }
            else if(key == "WHOA")
            {
                currentVariant = random.nextInt(3);

                switch (currentVariant)
                {
                case 0:
                    key = "WHOA";
                    break;
                case 1:
                    key = "SWEET";
                    break;
                case 2:
                    key = "WOOHOO";
                    break;
                }
            }
            else if(key == "BUBBLES")
            {
                currentVariant = random.nextInt(9);

                switch (currentVariant)
                {
                case 0:
                    key = "BUBBLES";
                    break;
                case 1:
                    key = "BUBBLES2";
                    break;
                case 2:
                    key = "BUBBLES3";
                    break;
                case 3:
                    key = "BUBBLES4";
                    break;
                case 4:
                    key = "BUBBLES5";
                    break;
                case 5:
                    key = "BUBBLES6";
                    break;
                case 6:
                    key = "BUBBLES7";
                    break;
                case 7:
                    key = "BUBBLES8";
                    break;
                case 8:
                    key = "BUBBLES9";
                    break;
                }
            }
            else if(key == "EXPLOSION")
            {
                currentVariant = random.nextInt(3);

                switch (currentVariant)
                {
                case 0:
                    key = "EXPLOSION";
                    break;
                case 1:
                    key = "EXPLOSION2";
                    break;
                case 2:
                    key = "EXPLOSION3";
                    break;
                }
            }

            // A key that was never registered finds null, and nothing plays.
            a sound = soundsByName.get(key);
            
            if(sound == null)
            {
            }
            else
            {
                try
                {
                    // Plays only while loader.a() returns more than 0, so after setMuted(true)
                    // nothing is played. Exceptions raised while playing are printed.
                    if(!(loader.a() <= 0f))
                    {
                    	sound.f();
                    	
                    }
                }
                catch(Exception ex)
                {
                    
                    ex.printStackTrace();
                }
            }
        }
    }
	
	/**
	 * Only the map entry under key is removed.
	 */
	private void unloadSound(String key)
	{
		//if it's a known sound
		try
		{
			if (soundsByName.containsKey(key)) {
		        //remove it from the map
		        a sound = soundsByName.get(key);

		        soundsByName.remove(key);
		    }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Removes each short name in turn. clear() then drops whatever is left, including the
	 * file-path keys added by loadSound.
	 */
	public final void unloadAllSounds()
	{

        //unload ALL sounds
        unloadSound("WHOOSH1");
        unloadSound("WHOOSH2");
        unloadSound("BUBBLES");
        unloadSound("BUBBLES2");
        unloadSound("BUBBLES3");
        unloadSound("BUBBLES4");
        unloadSound("BUBBLES5");
        unloadSound("BUBBLES6");
        unloadSound("BUBBLES7");
        unloadSound("BUBBLES8");
        unloadSound("BUBBLES9");
        unloadSound("BEEP");
        unloadSound("ERROR");
        unloadSound("PAGE_TURN");
        unloadSound("WHIZ");
        unloadSound("SPLASH");
        unloadSound("SPECIAL");
        unloadSound("OK");
        unloadSound("GOOD");
        unloadSound("WHOA");
        unloadSound("YOUDIDIT");
        unloadSound("OHNO");
        unloadSound("BYEBYE");
        unloadSound("EXPLOSION");
        unloadSound("EXPLOSION2");
        unloadSound("EXPLOSION3");
        unloadSound("SONAR");
        unloadSound("OO");
        unloadSound("SLIDE");
        unloadSound("BUTTON_PRESS");
        unloadSound("HARP");
        unloadSound("A-A-A");
        unloadSound("GOOD_VOICE");
        unloadSound("NICE");
        unloadSound("NO-NO");
        unloadSound("OOPS");
        unloadSound("SWEET");
        unloadSound("WOOHOO");
        unloadSound("NEW_LEVEL");
        
		soundsByName.clear();
	}
}
