/*
 * Keeps one static SoundPool of sound effects, keyed by the index constants below. initSounds must
 * run first to create the pool, the index map and the audio manager. loadSounds, or its background
 * variant, then loads each raw resource and stores the pool's sound id under its index. playSound
 * looks up that id and plays it at the current media volume when effects are enabled. The play
 * helpers pick a random variant, or pick a sound from a score or elapsed time. Calls made before
 * initSounds or after cleanup hit null fields, and the catch blocks silence them.
 */
package com.lorrolio.seconds.app.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.R;

import java.util.Random;

public class SoundManager {

    private static SoundManager _instance;
    private static SoundPool mSoundPool;
    private static AudioManager  mAudioManager;
    private static Context mContext;
    private static SparseArray<Integer> mSoundPoolMap;
    /**
     * A fixed switch checked together with the "fx_active" preference. Sounds play only when both
     * are true.
     */
    public static final boolean ACTIVE_SOUND = true;
    
	private SoundManager() {        
    }

    public static synchronized SoundManager getInstance()
    {
        if (_instance == null)
            _instance = new SoundManager();
        return _instance;
    }
    
    /**
     * These indexes are keys into mSoundPoolMap, not SoundPool sound ids.
     */
    public static final int CLIC_1 = 1;
    public static final int CLIC_2 = 2;
    public static final int CLIC_3 = 3;
    public static final int DECOMPTE_DEBUT = 4;
    public static final int DECOMPTE_SECONDE_BONUS = 5;
    public static final int FAUX = 6;
    public static final int JING_94_SEC = 7;
    public static final int LOSE_3_SEC = 8;
    public static final int PASSE = 9;
    public static final int POP_UP = 10;
    public static final int TAC = 11;
    public static final int TIC = 12;
    /**
     * VALIDATE_1 to VALIDATE_24 must stay consecutive (13 to 36), because playValidate reaches
     * them by arithmetic.
     */
    public static final int VALIDATE_1 = 13;
    public static final int VALIDATE_2 = 14;
    public static final int VALIDATE_3 = 15;
    public static final int VALIDATE_4 = 16;
    public static final int VALIDATE_5 = 17;
    public static final int VALIDATE_6 = 18;
    public static final int VALIDATE_7 = 19;
    public static final int VALIDATE_8 = 20;
    public static final int VALIDATE_9 = 21;
    public static final int VALIDATE_10 = 22;
    public static final int VALIDATE_11 = 23;
    public static final int VALIDATE_12 = 24;
    public static final int VALIDATE_13 = 25;
    public static final int VALIDATE_14 = 26;
    public static final int VALIDATE_15= 27;
    public static final int VALIDATE_16= 28;
    public static final int VALIDATE_17= 29;
    public static final int VALIDATE_18= 30;
    public static final int VALIDATE_19= 31;
    public static final int VALIDATE_20= 32;
    public static final int VALIDATE_21= 33;
    public static final int VALIDATE_22= 34;
    public static final int VALIDATE_23= 35;
    public static final int VALIDATE_24= 36;
    public static final int VRAI_1_POINT= 37;
    public static final int VRAI_2_POINTS= 38;
    public static final int APPLAUSE_1 = 39;
    public static final int APPLAUSE_2 = 40;
    public static final int APPLAUSE_3 = 41;
    public static final int BONUS_1 = 42;
    public static final int BONUS_2 = 43;
    public static final int SWEEP_1 = 44;
    public static final int SWEEP_2 = 45;
    public static final int SWEEP_3 = 46;
    
 
    // SoundPool(int maxStreams, int streamType, int srcQuality)
    public static void initSounds(Context theContext) {         
    	mContext = theContext;
         // At most four effects play at the same time, all on the music stream.
         mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
         mSoundPoolMap = new SparseArray<Integer>();
         mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }
     
     
    /**
     * Registers an extra resource under any index and replaces an earlier entry with the same
     * index. initSounds must have run first.
     */
    public static void addSound(int Index,int SoundID)
    {
    	synchronized(mSoundPoolMap){
    		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
    	}
    }
     
     
    public static void loadSounds(){
    	try{
    	  // The map lock lets a background load run while playSound and stopSound read entries on
    	  // another thread.
    	  synchronized(mSoundPoolMap){
	       	 mSoundPoolMap.put(CLIC_1, mSoundPool.load(mContext, R.raw.clic_1, 1));
	       	 mSoundPoolMap.put(CLIC_2, mSoundPool.load(mContext, R.raw.clic_2, 1));
	       	 mSoundPoolMap.put(CLIC_3, mSoundPool.load(mContext, R.raw.clic_3, 1));
	       	 mSoundPoolMap.put(DECOMPTE_DEBUT, mSoundPool.load(mContext, R.raw.decompte_debut, 1));
	       	 mSoundPoolMap.put(DECOMPTE_SECONDE_BONUS, mSoundPool.load(mContext, R.raw.decompte_seconde_bonus, 1));
	       	 mSoundPoolMap.put(FAUX, mSoundPool.load(mContext, R.raw.faux, 1));
	       	 mSoundPoolMap.put(JING_94_SEC, mSoundPool.load(mContext, R.raw.jing_94_sec, 1));
	       	 mSoundPoolMap.put(LOSE_3_SEC, mSoundPool.load(mContext, R.raw.lose_3_sec, 1));
	       	 mSoundPoolMap.put(PASSE, mSoundPool.load(mContext, R.raw.passe, 1));
	       	 mSoundPoolMap.put(POP_UP, mSoundPool.load(mContext, R.raw.pop_up, 1));
	       	 mSoundPoolMap.put(TAC, mSoundPool.load(mContext, R.raw.tac, 1));
	       	 mSoundPoolMap.put(TIC, mSoundPool.load(mContext, R.raw.tic, 1));
	       	 // The resources are mapped in reverse: VALIDATE_n loads validate_(25 minus n), so
	       	 // VALIDATE_1 gets validate_24.
	       	 mSoundPoolMap.put(VALIDATE_1, mSoundPool.load(mContext, R.raw.validate_24, 1));
	       	 mSoundPoolMap.put(VALIDATE_2, mSoundPool.load(mContext, R.raw.validate_23, 1));
	       	 mSoundPoolMap.put(VALIDATE_3, mSoundPool.load(mContext, R.raw.validate_22, 1));
	       	 mSoundPoolMap.put(VALIDATE_4, mSoundPool.load(mContext, R.raw.validate_21, 1));
	       	 mSoundPoolMap.put(VALIDATE_5, mSoundPool.load(mContext, R.raw.validate_20, 1));
	       	 mSoundPoolMap.put(VALIDATE_6, mSoundPool.load(mContext, R.raw.validate_19, 1));
	       	 mSoundPoolMap.put(VALIDATE_7, mSoundPool.load(mContext, R.raw.validate_18, 1));
	       	 mSoundPoolMap.put(VALIDATE_8, mSoundPool.load(mContext, R.raw.validate_17, 1));
	       	 mSoundPoolMap.put(VALIDATE_9, mSoundPool.load(mContext, R.raw.validate_16, 1));
	       	 mSoundPoolMap.put(VALIDATE_10, mSoundPool.load(mContext, R.raw.validate_15, 1));
	       	 mSoundPoolMap.put(VALIDATE_11, mSoundPool.load(mContext, R.raw.validate_14, 1));
	       	 mSoundPoolMap.put(VALIDATE_12, mSoundPool.load(mContext, R.raw.validate_13, 1));
	       	 mSoundPoolMap.put(VALIDATE_13, mSoundPool.load(mContext, R.raw.validate_12, 1));
	       	 mSoundPoolMap.put(VALIDATE_14, mSoundPool.load(mContext, R.raw.validate_11, 1));
	       	 mSoundPoolMap.put(VALIDATE_15, mSoundPool.load(mContext, R.raw.validate_10, 1));
	       	 mSoundPoolMap.put(VALIDATE_16, mSoundPool.load(mContext, R.raw.validate_09, 1));
	       	 mSoundPoolMap.put(VALIDATE_17, mSoundPool.load(mContext, R.raw.validate_08, 1));
	       	 mSoundPoolMap.put(VALIDATE_18, mSoundPool.load(mContext, R.raw.validate_07, 1));
	       	 mSoundPoolMap.put(VALIDATE_19, mSoundPool.load(mContext, R.raw.validate_06, 1));
	       	 mSoundPoolMap.put(VALIDATE_20, mSoundPool.load(mContext, R.raw.validate_05, 1));
	       	 mSoundPoolMap.put(VALIDATE_21, mSoundPool.load(mContext, R.raw.validate_04, 1));
	       	 mSoundPoolMap.put(VALIDATE_22, mSoundPool.load(mContext, R.raw.validate_03, 1));
	       	 mSoundPoolMap.put(VALIDATE_23, mSoundPool.load(mContext, R.raw.validate_02, 1));
	       	 mSoundPoolMap.put(VALIDATE_24, mSoundPool.load(mContext, R.raw.validate_01, 1));
	       	 mSoundPoolMap.put(VRAI_1_POINT, mSoundPool.load(mContext, R.raw.vrai_1_point, 1));
	       	 mSoundPoolMap.put(VRAI_2_POINTS, mSoundPool.load(mContext, R.raw.vrai_2_points, 1));
	       	 mSoundPoolMap.put(APPLAUSE_1, mSoundPool.load(mContext, R.raw.applause_1, 1));
	       	 mSoundPoolMap.put(APPLAUSE_2, mSoundPool.load(mContext, R.raw.applause_2, 1));
	       	 mSoundPoolMap.put(APPLAUSE_3, mSoundPool.load(mContext, R.raw.applause_3, 1));
	       	 mSoundPoolMap.put(BONUS_1, mSoundPool.load(mContext, R.raw.bonus_1, 1));
	       	 mSoundPoolMap.put(BONUS_2, mSoundPool.load(mContext, R.raw.bonus_2, 1));
	       	 mSoundPoolMap.put(SWEEP_1, mSoundPool.load(mContext, R.raw.sweep_1, 1));
	       	 mSoundPoolMap.put(SWEEP_2, mSoundPool.load(mContext, R.raw.sweep_2, 1));
	       	 mSoundPoolMap.put(SWEEP_3, mSoundPool.load(mContext, R.raw.sweep_3, 1));
    	  }
    	}catch(NullPointerException n){
    		
    	}
    }
    
    /**
     * Loads on a new thread so the caller does not wait. An index played before its entry is
     * stored finds no id and stays silent.
     */
    public static void loadSoundsInBackground(){
    	Thread t = new Thread(new Runnable() {
			@Override
	        public void run() {
	            loadSounds();
			}
        });
        t.start();
    }
     
     
    public static void playSound(int index,float speed)
    {
    	if(LorroLioSecondsApp.prefs.getBoolean("fx_active", true) && ACTIVE_SOUND){
	    	try{
		    	// Volume is the media stream level as a fraction, for example 9 of 15 gives 0.6 on
		    	// both channels.
		    	float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		    	streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		    	Integer soundId;
		    	synchronized(mSoundPoolMap){
		    		soundId = mSoundPoolMap.get(index);
		    	}
		    	// Plays once (loop 0) at priority 1 and the given rate. An index with no loaded
		    	// entry gives a null id, and the catch below swallows the failed unboxing.
		    	mSoundPool.play(soundId, streamVolume, streamVolume, 1, 0, speed);	 
	    	}catch(NullPointerException n){
	    		
	    	}
    	}
    }
    
    public static void playSound(int index)
    {
    	playSound(index, 1f);
    }
    
    /**
     * Each of the three click variants is picked with equal chance.
     */
    public static void playClicSound()
    {	
    	// creates Random class object.
        Random rand = new Random();
        
        // generates numbers between 0 and 2
        int i = rand.nextInt(3);
        
        if(i==0){
        	playSound(CLIC_1);
        }else if(i==1){
        	playSound(CLIC_2);
        }else{
        	playSound(CLIC_3);
        }
    }
    
    /**
     * Same random pick as playClicSound, over the three sweep sounds.
     */
    public static void playSweep()
    {	
    	// creates Random class object.
        Random rand = new Random();
        
        // generates numbers between 0 and 2
        int i = rand.nextInt(3);
        
        if(i==0){
        	playSound(SWEEP_1);
        }else if(i==1){
        	playSound(SWEEP_2);
        }else{
        	playSound(SWEEP_3);
        }
    }
    
    /**
     * Picks one of the two bonus sounds with equal chance.
     */
    public static void playBonus()
    {	
    	// creates Random class object.
        Random rand = new Random();
        
        // generates numbers between 0 and 1
        int i = rand.nextInt(2);
        
        if(i==0){
        	playSound(BONUS_1);
        }else{
        	playSound(BONUS_2);
        }
    }
    
    /**
     * Reads the stored best score, not a score passed in. Nothing plays when that score is 15 or
     * less and there is no record. A score of 20 gives APPLAUSE_1, or APPLAUSE_2 with a record. A
     * score of 40 gives APPLAUSE_2, or APPLAUSE_3 with a record. Above 45, APPLAUSE_3 always
     * plays.
     */
    public static void playApplause(boolean isRecord)
    {	
    	int score = LorroLioSecondsApp.prefs.getInt("best_score", 0);
    	
    	if(score>15 || isRecord){
	    	if(score<=15 && isRecord){
	    		playSound(APPLAUSE_1);
	        }else if(score<=30 && !isRecord){
	        	playSound(APPLAUSE_1);
	        }else if(score<=30 && isRecord){
	        	playSound(APPLAUSE_2);
	        }else if(score<=45 && !isRecord){
	        	playSound(APPLAUSE_2);
	        }else if(score<=45 && isRecord){
	        	playSound(APPLAUSE_3);
	        }else{
	        	playSound(APPLAUSE_3);
	        }
    	}
    }
    
    public static void playValidate(long timeMillisec)
    {	
    	// Whole seconds, truncated, so 30999 ms counts as 30.
    	int sec = (int) (timeMillisec / 1000);
    	if(sec > 47){
    		playSound(VALIDATE_24);
    	}else{
    		// Scales 0 to 47 seconds onto 0 to 22 with integer division. For 30000 ms, 30*22/47 =
    		// 14, so the index is 14 + VALIDATE_2 - 1 = 27, which is VALIDATE_15. The range covers
    		// VALIDATE_1 to VALIDATE_23, and VALIDATE_24 is used only past 47 seconds.
    		int numSound = (sec*22/47);

			playSound((numSound+VALIDATE_2)-1);
    	}
    }
    
    public static void stopSound(int index)
    {
    	Integer soundId;
    	synchronized(mSoundPoolMap){
    		soundId = mSoundPoolMap.get(index);
    	}
    	mSoundPool.stop(soundId);
    }
     
    /**
     * Releases the pool and empties the map, so initSounds and a new load are needed before any
     * sound plays again.
     */
    public static void cleanup()
    {
    	try{
		        mSoundPool.release();
		        mSoundPool = null;
		        synchronized(mSoundPoolMap){
		        	mSoundPoolMap.clear();
		        }
		        mAudioManager.unloadSoundEffects();
		        _instance = null;
    	}catch(NullPointerException n){
    		// If the pool or audio manager was already null, the fields are still reset, but the
    		// map may keep its old entries.
    		mSoundPool = null;
    		_instance = null;
    	}
    }

}
