/*
 * An Application subclass that also serves as a process-wide holder. It keeps static shared
 * preferences and one shared editor used across screens, plus session state: the current activity,
 * the current HTTP request and its async task, theme letters already played and a run counter.
 * When the system has not created it, getInstance builds the instance on the running application's
 * context, found by reflection, and fills prefs and editor once. abortCurrentRequest cancels
 * whatever network work was stored through the setters.
 */
package com.lorrolio.seconds.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.google.ads.AdRequest;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

public class LorroLioSecondsApp extends Application {

	private static LorroLioSecondsApp m_Instance = null;

	public static SharedPreferences prefs = null;
	public static SharedPreferences.Editor editor = null;
	public static AdRequest adRequest = null;
	public static float SCREEN_DENSITY = 0;
	private Activity mCurrentActivity = null;
	private HttpUriRequest mCurrentrequest = null;
	private AsyncTask<HttpUriRequest, Void, JSONObject> mCurrentAsyncTask = null;
	private int nbRunInSessionBeforeIncentiveThemes = 0;
	public SparseArray<ArrayList<String>> themeLetterAlreadyPlayed = null;
	private String currentNameActivity = "";
	private boolean currentWindowsFocus = false;

	// Not the manifest's application: prefs and editor are set when the class is first used.
	static {
		getInstance();
	}

	/**
	 * Each construction overwrites m_Instance, including the one the system makes when this class
	 * is the declared application.
	 */
	public LorroLioSecondsApp() {
        m_Instance = this;
	}
	
    @Override 
    public void onCreate() {
        super.onCreate();
        
        getInstance();
    }
    
    public static LorroLioSecondsApp getInstance() {
        if (m_Instance == null) {
        	// The second null check inside the lock stops two threads that both saw null from each
        	// building an instance.
        	synchronized (LorroLioSecondsApp.class) {
        		if (m_Instance == null) {
        			// Not the manifest's application: the instance runs on the application's context.
        			new LorroLioSecondsApp().attachBaseContext(currentApplication());
        		}
			}
        }
        
        // These run on every call but assign only once; the single editor is shared, so values put
        // by one caller are saved by whichever caller commits next.
        if (prefs == null) {
        	prefs = PreferenceManager.getDefaultSharedPreferences(m_Instance);
		}
        if (editor == null) {
			editor = prefs.edit();
		}
        
        return m_Instance;
    }

	private static Context currentApplication() {
		try {
			// Calls ActivityThread.currentApplication through reflection; any reflection failure
			// becomes an IllegalStateException, which during static initialization makes first use
			// of the class fail.
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public SparseArray<ArrayList<String>> getThemeLetterAlreadyPlayed() {
		return themeLetterAlreadyPlayed;
	}

	public void setThemeLetterAlreadyPlayed(SparseArray<ArrayList<String>> themeLetterAlreadyPlayed){
		this.themeLetterAlreadyPlayed = themeLetterAlreadyPlayed;
	}

	public int getNbRunInSessionBeforeIncentiveThemes() {
		return nbRunInSessionBeforeIncentiveThemes;
	}

	public void setNbRunInSessionBeforeIncentiveThemes(
			int nbRunInSessionBeforeIncentiveThemes) {
		this.nbRunInSessionBeforeIncentiveThemes = nbRunInSessionBeforeIncentiveThemes;
	}

	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	public void setCurrentActivity(Activity mCurrentActivity) {
		this.mCurrentActivity = mCurrentActivity;
	}
	
	public HttpUriRequest getmCurrentrequest() {
		return mCurrentrequest;
	}

	public void setmCurrentrequest(HttpUriRequest mCurrentrequest) {
		this.mCurrentrequest = mCurrentrequest;
	}
	
	public AsyncTask<HttpUriRequest, Void, JSONObject> getmCurrentAsyncTask() {
		return mCurrentAsyncTask;
	}
	
	public void setmCurrentAsyncTask(
			AsyncTask<HttpUriRequest, Void, JSONObject> mCurrentAsyncTask) {
		this.mCurrentAsyncTask = mCurrentAsyncTask;
	}
	
	public void abortCurrentRequest() {
		if (mCurrentrequest != null) {
			// The request is copied to a final local so the thread aborts exactly this one; the
			// field is cleared only if no newer request was stored meanwhile.
			final HttpUriRequest request = mCurrentrequest;
			// The abort runs on its own thread, so the caller does not wait for it.
			Thread t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					request.abort();
					if (mCurrentrequest == request) {
						mCurrentrequest = null;
					}
				}
			});
			t.start();
		}
		
		if (mCurrentAsyncTask != null) {
			// cancel(true) allows the running background work to be interrupted; the field is
			// cleared at once, unlike the request field, which the thread clears later.
			mCurrentAsyncTask.cancel(true);
			mCurrentAsyncTask = null;
		}
	}
	
	public String getCurrentNameActivity() {
		return currentNameActivity;
	}

	public void setCurrentNameActivity(String currentNameActivity) {
		this.currentNameActivity = currentNameActivity;
	}

	public boolean isCurrentWindowsFocus() {
		return currentWindowsFocus;
	}

	public void setCurrentWindowsFocus(boolean currentWindowsFocus) {
		this.currentWindowsFocus = currentWindowsFocus;
	}
}
