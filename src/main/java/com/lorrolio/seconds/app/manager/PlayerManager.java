/*
 * A singleton that plays one looping music track at a time, either the game track or the result
 * track, and remembers where each one stopped. The expected order is initMusicGame or
 * initMusicResult, then startMusic, then stopMusic. stopMusic releases the player, so an init call
 * is needed again before the next start.
 */
package com.lorrolio.seconds.app.manager;

import android.media.MediaPlayer;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.R;

public class PlayerManager {
	    private static PlayerManager _instance;
	    private MediaPlayer mPlayer;
	    /**
	     * Saved playback positions in milliseconds, recorded at stop and used as seek targets at
	     * the next start of the same track.
	     */
	    private int lengthMusicGame;
	    private int lengthMusicResult;
	    private TYPE_MUSIC CURRENT_MUSIC;

	    private PlayerManager() {        
	    }

	    public static synchronized PlayerManager getInstance()
	    {
	        if (_instance == null)
	            _instance = new PlayerManager();
	        return _instance;
	    }
	    
	    public void initMusicGame(){
	    	CURRENT_MUSIC = TYPE_MUSIC.MUSIC_GAME;
	    	// If create returns null, startMusic and stopMusic do nothing until a later init
	    	// succeeds.
	    	mPlayer = MediaPlayer.create(LorroLioSecondsApp.getInstance().getApplicationContext(), R.raw.music_game);
	    	if (mPlayer != null) {
	    		mPlayer.setLooping(true);
	    		mPlayer.setVolume(0.5f, 0.5f);
	    	}
	    }
	    
	   public void initMusicResult(){	    	
	    	CURRENT_MUSIC = TYPE_MUSIC.MUSIC_RESULT;
	   		mPlayer = MediaPlayer.create(LorroLioSecondsApp.getInstance().getApplicationContext(), R.raw.music_result);
	   		if (mPlayer != null) {
	    		mPlayer.setLooping(true);
	    		mPlayer.setVolume(0.5f, 0.5f);
	    	}
	   }
	   
	   public void startMusic(){
	        // The preference is read at each start and defaults to on. Starting is skipped when
	        // the track is already playing.
	        if(LorroLioSecondsApp.prefs.getBoolean("music_active", true)){   	
		        if(mPlayer != null && !mPlayer.isPlaying()) {
		        	if(CURRENT_MUSIC == TYPE_MUSIC.MUSIC_GAME)
		        		mPlayer.seekTo(lengthMusicGame);
		        	else if(CURRENT_MUSIC == TYPE_MUSIC.MUSIC_RESULT)
		        		mPlayer.seekTo(lengthMusicResult);
		            mPlayer.start();
		        }
	        }	    	
	    }
	    
	    public void stopMusic(){
	        if (mPlayer != null) {
	        	if(CURRENT_MUSIC == TYPE_MUSIC.MUSIC_GAME)
	        		lengthMusicGame = mPlayer.getCurrentPosition();
	        	else if(CURRENT_MUSIC == TYPE_MUSIC.MUSIC_RESULT)
	        		lengthMusicResult = mPlayer.getCurrentPosition();
	            mPlayer.stop();
	            mPlayer.release();
	            mPlayer = null;
	            // After a stop, getCURRENT_MUSIC returns null until the next init call.
	            CURRENT_MUSIC = null;
	        }
	    }
	    
	    public TYPE_MUSIC getCURRENT_MUSIC() {
			return CURRENT_MUSIC;
		}

		public void setCURRENT_MUSIC(TYPE_MUSIC cURRENT_MUSIC) {
			CURRENT_MUSIC = cURRENT_MUSIC;
		}

	    public enum TYPE_MUSIC{
	    	MUSIC_GAME, MUSIC_RESULT;
	    }

}
