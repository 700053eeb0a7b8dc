/*
 * Holds a fixed list of achievement groups, one per AchievementsType, and keeps them in step with
 * outside services. After a game, haveUnlockAchievements gathers the newly unlocked achievements
 * into a list for display. synchroFbAchievement reads the player's Facebook achievements and
 * unlocks the matching local ones. unlockAchievementOnGoogle pushes locally unlocked achievements
 * to Google Play Games. postFbAchievement asks every achievement to post its own unlock.
 */
package com.lorrolio.seconds.app.manager;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.google.android.gms.games.GamesClient;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.model.Achievement;
import com.lorrolio.seconds.app.model.AchievementGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementsManager {
	
	private ArrayList<AchievementGroup> listAchievementGroup ;
	private ArrayList<Achievement> listAchievementToShow = new ArrayList<Achievement>(); 
	
	public AchievementsManager(Context context){
		initListAchievementGroup(context);
	}
	
	/**
	 * The order of insertion here sets both the display order of groups and the order in which URL
	 * matching searches them.
	 */
	private void initListAchievementGroup(Context context){
		listAchievementGroup = new ArrayList<AchievementGroup>();
		
		AchievementGroup achievementGroup_1 = new AchievementGroup(AchievementsType.RECORD, context.getString(R.string.record_ac_title), 
									context.getString(R.string.record_ac_subtitle), context);
		listAchievementGroup.add(achievementGroup_1);
		
		AchievementGroup achievementGroup_2 = new AchievementGroup(AchievementsType.COMPETITOR, context.getString(R.string.competiteur_ac_title), 
									context.getString(R.string.competiteur_ac_subtitle), context);
		listAchievementGroup.add(achievementGroup_2);
		
		AchievementGroup achievementGroup_3 = new AchievementGroup(AchievementsType.FAST_ANSWER, context.getString(R.string.speed_ac_title), 
									context.getString(R.string.speed_ac_subtitle), context);
		listAchievementGroup.add(achievementGroup_3);
		
		AchievementGroup achievementGroup_4 = new AchievementGroup(AchievementsType.SERIES, context.getString(R.string.series_ac_title), 
									context.getString(R.string.series_ac_subtitle), context);
		listAchievementGroup.add(achievementGroup_4);
		
		AchievementGroup achievementGroup_9 = new AchievementGroup(AchievementsType.SERIES_TWO, context.getString(R.string.series_two_ac_title), 
				context.getString(R.string.series_two_ac_subtitle), context);
		listAchievementGroup.add(achievementGroup_9);
		
		AchievementGroup achievementGroup_5 = new AchievementGroup(AchievementsType.COMBO, context.getString(R.string.combo_ac_title), 
									context.getString(R.string.combo_ac_subtitle), context);
		listAchievementGroup.add(achievementGroup_5);
		
		AchievementGroup achievementGroup_6 = new AchievementGroup(AchievementsType.ACCRO, context.getString(R.string.accro_ac_title), 
									context.getString(R.string.accro_ac_subtitle), context);
		listAchievementGroup.add(achievementGroup_6);
		
		AchievementGroup achievementGroup_7 = new AchievementGroup(AchievementsType.SOCIAL, context.getString(R.string.social_ac_title), 
									context.getString(R.string.social_ac_subtitle), context);
		listAchievementGroup.add(achievementGroup_7);
	}
	
	/**
	 * The display list is rebuilt on each call, so it holds only what the groups report now. It
	 * returns true when at least one achievement was collected.
	 */
	public boolean haveUnlockAchievements(){
		boolean retour = false;
		listAchievementToShow.clear();
		
		//On initialise la liste des achievements rencontrés
		for(AchievementGroup ag : listAchievementGroup){
			// A group that reports nothing returns null and is skipped.
			ArrayList<Achievement> ac = ag.lastAchievementUnlock();
			if(ac != null){
				for(Achievement achievement : ac){
					listAchievementToShow.add(achievement);
				}
			}
		}
		
		if(listAchievementToShow.size() > 0){
			retour= true;
		}
		
		return retour;
	}
	
	
	/**
	 * Each achievement in every group is offered the post. Whether anything is sent depends on the
	 * achievement's own state.
	 */
	public void postFbAchievement(ParentActivity activity){
		for(AchievementGroup ag : listAchievementGroup){
			for(Achievement ac : ag.getListAchievement()){
				ac.postAchivemenetUnlock(activity);
			}
		}
	}
	
	/**
	 * Does nothing unless a Facebook session is active and open. The reply is handled on
	 * completion of an asynchronous request, so local unlocks happen after this method returns.
	 */
	public void synchroFbAchievement(ParentActivity activity){
		
		Session session = Session.getActiveSession();
	    if (session != null && session.isOpened()) {
		
			Request.Callback callback = new Request.Callback() {
				@Override
				public void onCompleted(Response response){
					   FacebookRequestError error = response.getError();
					   if (error == null) {				
						    try {
						    	JSONObject rootObject =  response.getGraphObject().getInnerJSONObject();
						    	// Each entry of "data" that has an achievement object with a "url"
						    	// unlocks at most one local achievement with that URL.
						    	if(!rootObject.isNull("data"))
						        {
						        	JSONArray e = rootObject.getJSONArray("data");
						            for(int i=0;i<e.length();i++){
							            	JSONObject jsObj = e.getJSONObject(i);
							            	if(!jsObj.isNull("achievement")){
							            		JSONObject jsAc = jsObj.getJSONObject("achievement");
							            		if(!jsAc.isNull("url")){
							            			unlockAchievementIsNotUnlock(jsAc.getString("url"));
							            		}
							            	}
								}
						    }
						   } catch (JSONException e) {
						    e.printStackTrace();
						   } catch (NullPointerException n){
							   n.printStackTrace();
						   }	   
					   }
				   } 
				};
				
			Bundle postParamsFacebook = new Bundle();
			// Only the first 40 entries are requested, so achievements beyond that count are not
			// synced by this call.
			postParamsFacebook.putString("offset", "0");
			postParamsFacebook.putString("limit", "40");		
			Request request = new Request(session, "me/achievements",
						postParamsFacebook, HttpMethod.GET, callback);
	
			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();			
	    
	    }
	}
	
	
	// Unlocks only the first matching achievement that is not unlocked yet
	private void unlockAchievementIsNotUnlock(String urlAc) {
		// If two achievements share a URL and the first is already unlocked, the search moves on
		// and unlocks the second.
		outer:
		for(AchievementGroup ag : listAchievementGroup){
			for(Achievement ac : ag.getListAchievement()){
				if(ac.getUrlAchievementFB().equalsIgnoreCase(urlAc)){
					if(!ac.isUnlock()){
						ac.unlock();
						break outer;
					}
				}
			}
		}
	}
	
	/**
	 * Only achievements that are unlocked locally and not yet unlocked on Google are sent, so
	 * repeated calls do not resend them.
	 */
	public void unlockAchievementOnGoogle(GamesClient gamesClient) {
		for(AchievementGroup ag : listAchievementGroup){
			for(Achievement ac : ag.getListAchievement()){
				if(ac.isUnlock()){
					if(!ac.isUnlockOnGoogle()){
						ac.unlockOnGoogle(gamesClient);
					}
				}
			}
		}
	}
	
	public enum AchievementsType {
		RECORD,
		COMPETITOR,
		FAST_ANSWER,
		SERIES,
		SERIES_TWO,
		COMBO,
		SOCIAL,
		ACCRO
	}

	public ArrayList<Achievement> getListAchievementToShow(){
		return this.listAchievementToShow;
	}
	
	public ArrayList<AchievementGroup> getListAchievementGroup(){
		return this.listAchievementGroup;
	}
}
