/*
 * Models one trophy, identified by a type and a level, and keeps its progress in the app's shared
 * preferences through the static prefs and editor on LorroLioSecondsApp. A local unlock flag is
 * keyed by type and level. unlockOnGoogle reports to Google Play Games and stores a second flag
 * when the service answers STATUS_OK. postAchivemenetUnlock publishes an already unlocked trophy
 * to Facebook and stores a third flag on success, so later calls skip the post. The drawable
 * getters choose a small icon that depends on unlock state and a large icon that depends only on
 * level.
 */
package com.lorrolio.seconds.app.model;

import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.AchievementsManager.AchievementsType;

import org.json.JSONObject;

import java.io.Serializable;

public class Achievement implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Type and level together form the identity used in every preference key, Facebook URL and
	 * drawable lookup. Levels 1 to 5 are handled; other levels give drawable id 0 and no Google
	 * call for ACCRO.
	 */
	private AchievementsType achievementType;
	private String title;
	/**
	 * Not set by the constructor, so it stays null until setSubtitle is called.
	 */
	private String subtitle;
	private int level;
	private String shareStr;
	private AchievementGroup achievementGroup;
	private String titleAc;
	/**
	 * Play Games id used only for the single-step unlock path; the incremental ACCRO and SOCIAL
	 * level 5 achievements use ids read from string resources instead.
	 */
	private String idGoogle;
	
	public Achievement(AchievementsType achievementType, String title,
			int level, AchievementGroup achievementGroup, String shareStr, String titleAc, String idGoogle) {
		this.achievementType = achievementType;
		this.title = title;
		this.level = level;
		this.achievementGroup = achievementGroup;
		this.shareStr = shareStr;
		this.titleAc = titleAc;
		this.idGoogle = idGoogle;
	}
	
	/**
	 * Key is "achivement_" plus the type's string form and the level, e.g. COMBO at level 3 gives
	 * "achivement_COMBO_3". It reads false until unlock() has written that same key, so the format
	 * here and in unlock() must stay identical.
	 */
	public boolean isUnlock() {
		String prefAchievement = String.format("achivement_%s_%s", String.valueOf(achievementType), String.valueOf(level));
		return LorroLioSecondsApp.prefs.getBoolean(prefAchievement, false);
	}
	
	/**
	 * commit() writes synchronously, and calling this again just rewrites true.
	 */
	public void unlock() {
		String prefAchievement = String.format("achivement_%s_%s", String.valueOf(achievementType), String.valueOf(level));
		LorroLioSecondsApp.editor.putBoolean(prefAchievement, true).commit();
	}
	
	/**
	 * Reads the flag that the callbacks in unlockOnGoogle write after a STATUS_OK answer. It stays
	 * false while a report is pending or has failed.
	 */
	public boolean isUnlockOnGoogle() {
		String prefAchievement = String.format("achievement_google_%s", idGoogle);
		return LorroLioSecondsApp.prefs.getBoolean(prefAchievement, false);
	}
	
	/**
	 * Takes one of three routes by type and level: SOCIAL level 5 and ACCRO levels send increments
	 * to incremental achievements, and everything else sends a single unlock of idGoogle. Every
	 * route stores its flag only inside the listener on STATUS_OK, so a failed report leaves the
	 * flag false and the call can be made again.
	 */
	public void unlockOnGoogle(final GamesClient client) {
		// Adds four steps to the social level 5 incremental achievement in one call, rather than
		// unlocking idGoogle.
		if (achievementType == AchievementsType.SOCIAL && level == 5) {
			client.incrementAchievementImmediate(new OnAchievementUpdatedListener() {
				@Override
				public void onAchievementUpdated(int statusCode, String achievementId) {
					if (statusCode == GamesClient.STATUS_OK) {
						String prefAchievement = String.format("achievement_google_%s", achievementId);
						LorroLioSecondsApp.editor.putBoolean(prefAchievement, true).commit();
					}
				}
			}, LorroLioSecondsApp.getInstance().getString(R.string.id_ac_google_social_5), 4);
		} else if (achievementType == AchievementsType.ACCRO) {
			if (level == 1) {
				client.incrementAchievementImmediate(new OnAchievementUpdatedListener() {
					@Override
					public void onAchievementUpdated(int statusCode, String achievementId) {
						if (statusCode == GamesClient.STATUS_OK) {
							String prefAchievement = String.format("achievement_google_%s", achievementId);
							LorroLioSecondsApp.editor.putBoolean(prefAchievement, true).commit();
						}
					}
				}, LorroLioSecondsApp.getInstance().getString(R.string.id_ac_google_accro_1), 10);
			} else if (level == 2) {
				client.incrementAchievementImmediate(new OnAchievementUpdatedListener() {
					@Override
					public void onAchievementUpdated(int statusCode, String achievementId) {
						if (statusCode == GamesClient.STATUS_OK) {
							String prefAchievement = String.format("achievement_google_%s", achievementId);
							LorroLioSecondsApp.editor.putBoolean(prefAchievement, true).commit();
						}
					}
				}, LorroLioSecondsApp.getInstance().getString(R.string.id_ac_google_accro_2), 20);
			} else if (level == 3) {
				// Level 3 example: the accro_3 resource id is incremented by 50, and on STATUS_OK
				// the flag is stored under the id the service returns.
				client.incrementAchievementImmediate(new OnAchievementUpdatedListener() {
					@Override
					public void onAchievementUpdated(int statusCode, String achievementId) {
						if (statusCode == GamesClient.STATUS_OK) {
							String prefAchievement = String.format("achievement_google_%s", achievementId);
							LorroLioSecondsApp.editor.putBoolean(prefAchievement, true).commit();
						}
					}
				}, LorroLioSecondsApp.getInstance().getString(R.string.id_ac_google_accro_3), 50);
			} else if (level == 4) {
				client.incrementAchievementImmediate(new OnAchievementUpdatedListener() {
					@Override
					public void onAchievementUpdated(int statusCode, String achievementId) {
						if (statusCode == GamesClient.STATUS_OK) {
							String prefAchievement = String.format("achievement_google_%s", achievementId);
							LorroLioSecondsApp.editor.putBoolean(prefAchievement, true).commit();
						}
					}
				}, LorroLioSecondsApp.getInstance().getString(R.string.id_ac_google_accro_4), 100);
			} else if (level == 5) {
				client.incrementAchievementImmediate(new OnAchievementUpdatedListener() {
					@Override
					public void onAchievementUpdated(int statusCode, String achievementId) {
						if (statusCode == GamesClient.STATUS_OK) {
							String prefAchievement = String.format("achievement_google_%s", achievementId);
							LorroLioSecondsApp.editor.putBoolean(prefAchievement, true).commit();
						}
					}
				}, LorroLioSecondsApp.getInstance().getString(R.string.id_ac_google_accro_5), 500);
			}
		} else {
			// All remaining types, including SOCIAL levels 1 to 4, unlock idGoogle in one step.
			client.unlockAchievementImmediate(new OnAchievementUpdatedListener() {
				@Override
				public void onAchievementUpdated(int statusCode, String achievementId) {
					if (statusCode == GamesClient.STATUS_OK) {
						String prefAchievement = String.format("achievement_google_%s", achievementId);
						LorroLioSecondsApp.editor.putBoolean(prefAchievement, true).commit();
						
						// A successful SOCIAL unlock also bumps a local counter and sends one step
						// to the social level 5 incremental achievement. This nesting means the
						// counter only moves after the first unlock succeeded.
						if (achievementType == AchievementsType.SOCIAL) {
							// Read-modify-write of the count of social unlocks confirmed by the
							// service; it starts at 0 when the key is absent.
							int oldNbSocialAcUnlock = LorroLioSecondsApp.prefs.getInt("pref_nb_social_ac_unlock", 0);
							LorroLioSecondsApp.editor.putInt("pref_nb_social_ac_unlock", oldNbSocialAcUnlock + 1).commit();
							
							client.incrementAchievementImmediate(new OnAchievementUpdatedListener() {
								@Override
								public void onAchievementUpdated(int statusCode, String achievementId) {
									if (statusCode == GamesClient.STATUS_OK) {
										int nbSocialAcUnlock = LorroLioSecondsApp.prefs.getInt("pref_nb_social_ac_unlock", 0);
										
										// The social level 5 flag is stored when the count is
										// exactly 4. For example, four confirmed unlocks for
										// levels 1 to 4 take the counter 1, 2, 3, 4, and the
										// fourth increment's callback writes the flag under the
										// resource id.
										if (nbSocialAcUnlock == 4) {
											String prefAchievement = String.format("achievement_google_%s", LorroLioSecondsApp.getInstance().getString(R.string.id_ac_google_social_5));
											LorroLioSecondsApp.editor.putBoolean(prefAchievement, true).commit();
										}
									}
								}
							}, LorroLioSecondsApp.getInstance().getString(R.string.id_ac_google_social_5), 1);
						}
					}
				}
			}, idGoogle);
		}
	}
	
	/**
	 * Builds the base URL, then type segment, "/", level segment, "/". For example, SOCIAL level 2
	 * ends in "social/twitter/" and ACCRO level 3 ends in "score/3/". A type not listed leaves the
	 * type segment empty, giving a double slash.
	 */
	public String getUrlAchievementFB() {
		String urlAchievementFB = "http://www.trivia-app.example/achievement/";
		
		String type = "";
		if (achievementType == AchievementsType.RECORD) {
			type = "result";
		} else if (achievementType == AchievementsType.COMPETITOR) {
			type = "compet";
		} else if (achievementType == AchievementsType.FAST_ANSWER) {
			type = "chrono";
		}  else if (achievementType == AchievementsType.SERIES) {
			type = "serie";
		} else if (achievementType == AchievementsType.SERIES_TWO) {
			type = "serie_bonus";
		} else if (achievementType == AchievementsType.COMBO) {
			type = "combo";
		} else if (achievementType == AchievementsType.SOCIAL) {
			type = "social";
		} else if (achievementType == AchievementsType.ACCRO) {
			type = "score";
		}
		
		String levelStr = "";
		// SOCIAL levels 1 to 4 use a channel name and level 5 uses "5". A SOCIAL level outside 1
		// to 5 leaves this segment empty. Every other type uses the plain number.
		if (achievementType == AchievementsType.SOCIAL) {
			if (level == 1) {
				levelStr = "fb";
			} else if (level == 2) {
				levelStr = "twitter";
			} else if (level == 3) {
				levelStr = "mail";
			} else if (level == 4) {
				levelStr = "sms";
			} else if (level == 5) {
				levelStr = "5";
			}
		} else {
			levelStr = String.valueOf(level);
		}
		
		urlAchievementFB += type + "/" + levelStr + "/";
		
		return urlAchievementFB;
	}
	
	/**
	 * Does nothing unless the trophy is unlocked locally, has not yet been posted, and a Facebook
	 * session is active and opened. A skipped or failed post stores nothing, so a later call tries
	 * again.
	 */
	public void postAchivemenetUnlock(final ParentActivity activity) {
		if (isUnlock()) {
			// Key uses the enum and level directly through %s, e.g. "achivement_fb_done_COMBO_3",
			// and must match the two writes in the callback below.
			boolean achievementFBDone = LorroLioSecondsApp.prefs.getBoolean(String.format("achivement_fb_done_%s_%s", achievementType, level), false);
			
			if (!achievementFBDone) {
				final String url = getUrlAchievementFB();

				final Session session = Session.getActiveSession();
				if (session != null && session.isOpened()) {
					Request.Callback requestCallback = new Request.Callback() {
						@Override
						public void onCompleted(Response response) {
							// With no error, the done flag is set only when the returned JSON has
							// a non-null "id". An error whose code is 3501 also sets the flag, so
							// that case is not retried either. Any other error leaves it unset.
							FacebookRequestError error = response.getError();
							if (error == null) {
								GraphObject obj = response.getGraphObject();
								JSONObject json = obj.getInnerJSONObject();
								if (!json.isNull("id")) {
									LorroLioSecondsApp.editor.putBoolean(String.format("achivement_fb_done_%s_%s", achievementType, level), true).commit();
								}
							} else {
								if (error.getErrorCode() == 3501) {
									LorroLioSecondsApp.editor.putBoolean(String.format("achivement_fb_done_%s_%s", achievementType, level), true).commit();
								}
							}
						}
					};

					// The Graph request body carries a single "achievement" parameter holding the
					// URL built by getUrlAchievementFB.
					Bundle postParamsFacebook = new Bundle();
					postParamsFacebook.putString("achievement", url);

					// POST to the user's "me/achievements" edge. RequestAsyncTask runs it off the
					// calling thread and hands the Response to requestCallback when done.
					Request request = new Request(session, "me/achievements", postParamsFacebook, HttpMethod.POST, requestCallback);
					RequestAsyncTask task = new RequestAsyncTask(request);
					task.execute();
				}
			}
		}
	}
	
	/**
	 * Dispatches to the per-type helper, and any other type yields 0. Each helper re-reads the
	 * unlock flag from preferences, so the icon follows the current state.
	 */
	public int getIdDrawable() {
		return achievementType == AchievementsType.RECORD ? getIdDrawableRecord() :
			achievementType == AchievementsType.COMPETITOR ? getIdDrawableCompetitor() :
			achievementType == AchievementsType.FAST_ANSWER ? getIdDrawableFastAnswer() :
			achievementType == AchievementsType.SERIES ? getIdDrawableSerie() :
			achievementType == AchievementsType.SERIES_TWO ? getIdDrawableSerieTwo() :
			achievementType == AchievementsType.COMBO ? getIdDrawableCombo() :
			achievementType == AchievementsType.SOCIAL ? getIdDrawableSocial() :
			achievementType == AchievementsType.ACCRO ? getIdDrawableAccro() :
			0;
	}
	
	/**
	 * Shared pattern of the small-icon helpers: start from the type's locked icon, and swap in the
	 * level's own icon only when unlocked. Level 5 picks between its own unlocked and locked
	 * icons. Any level outside 1 to 5 returns 0 even though a default was set.
	 */
	private int getIdDrawableRecord() {
		int idDrawable = R.drawable.trophee_result_bloque;
		if (level == 1) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_result_1;
			}
		} else if (level == 2) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_result_2;
			}
		} else if (level == 3) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_result_3;
			}
		} else if (level == 4) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_result_4;
			}
		} else if (level == 5) {
			idDrawable = isUnlock() ? R.drawable.trophee_result_5 : R.drawable.trophee_result_5_bloque;
		} else {
			idDrawable = 0;
		}
		return idDrawable;
	}
	
	private int getIdDrawableCompetitor() {
		int idDrawable = R.drawable.trophee_compet_bloque;
		if (level == 1) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_compet_1;
			}
		} else if (level == 2) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_compet_2;
			}
		} else if (level == 3) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_compet_3;
			}
		} else if (level == 4) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_compet_4;
			}
		} else if (level == 5) {
			idDrawable = isUnlock() ? R.drawable.trophee_compet_5 : R.drawable.trophee_compet_5_bloque;
		} else {
			idDrawable = 0;
		}
		return idDrawable;
	}
	
	private int getIdDrawableFastAnswer() {
		int idDrawable = R.drawable.trophee_chrono_bloque;
		if (level == 1) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_chrono_1;
			}
		} else if (level == 2) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_chrono_2;
			}
		} else if (level == 3) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_chrono_3;
			}
		} else if (level == 4) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_chrono_4;
			}
		} else if (level == 5) {
			idDrawable = isUnlock() ? R.drawable.trophee_chrono_5 : R.drawable.trophee_chrono_5_bloque;
		} else {
			idDrawable = 0;
		}
		return idDrawable;
	}
	
	private int getIdDrawableSerie() {
		int idDrawable = R.drawable.trophee_serie_bloque;
		if (level == 1) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_serie_1;
			}
		} else if (level == 2) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_serie_2;
			}
		} else if (level == 3) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_serie_3;
			}
		} else if (level == 4) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_serie_4;
			}
		} else if (level == 5) {
			// Locked level 5 uses the same drawable as locked COMBO and SOCIAL level 5.
			idDrawable = isUnlock() ? R.drawable.trophee_serie_5 : R.drawable.trophee_combo_5_serie_5_social_5_bloque;
		} else {
			idDrawable = 0;
		}
		return idDrawable;
	}
	
	private int getIdDrawableSerieTwo() {
		// SERIES_TWO reuses the SERIES locked icon for levels 1 to 4, and its unlocked level 5
		// uses the "5b" variant.
		int idDrawable = R.drawable.trophee_serie_bloque;
		if (level == 1) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_serie_bonus_1;
			}
		} else if (level == 2) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_serie_bonus_2;
			}
		} else if (level == 3) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_serie_bonus_3;
			}
		} else if (level == 4) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_serie_bonus_4;
			}
		} else if (level == 5) {
			idDrawable = isUnlock() ? R.drawable.trophee_serie_bonus_5b : R.drawable.trophee_combo_5_serie_5_social_5_bloque;
		} else {
			idDrawable = 0;
		}
		return idDrawable;
	}
	
	private int getIdDrawableCombo() {
		// COMBO has two locked icons: one for levels 1 and 2, and another used at levels 3 and 4,
		// where each branch picks its icon directly.
		int idDrawable = R.drawable.trophee_combo_1_2_bloque;
		if (level == 1) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_combo_1;
			}
		} else if (level == 2) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_combo_2;
			}
		} else if (level == 3) {
			idDrawable = isUnlock() ? R.drawable.trophee_combo_3 : R.drawable.trophee_combo_3_4_bloque;
		} else if (level == 4) {
			idDrawable = isUnlock() ? R.drawable.trophee_combo_4 : R.drawable.trophee_combo_3_4_bloque;
		} else if (level == 5) {
			idDrawable = isUnlock() ? R.drawable.trophee_combo_5 : R.drawable.trophee_combo_5_serie_5_social_5_bloque;
		} else {
			idDrawable = 0;
		}
		return idDrawable;
	}
	
	private int getIdDrawableSocial() {
		// Unlocked icons for levels 1 to 4 are named after the same channels used in the Facebook
		// URL.
		int idDrawable = R.drawable.trophee_social_bloque;
		if (level == 1) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_social_fb;
			}
		} else if (level == 2) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_social_twitter;
			}
		} else if (level == 3) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_social_mail;
			}
		} else if (level == 4) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_social_sms;
			}
		} else if (level == 5) {
			idDrawable = isUnlock() ? R.drawable.trophee_social_5 : R.drawable.trophee_combo_5_serie_5_social_5_bloque;
		} else {
			idDrawable = 0;
		}
		return idDrawable;
	}
	
	private int getIdDrawableAccro() {
		// Unlocked icon names carry the same counts as the ACCRO increments in unlockOnGoogle:
		// level 1 is 10 and level 5 is 500.
		int idDrawable = R.drawable.trophee_score_bloque;
		if (level == 1) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_score_10;
			}
		} else if (level == 2) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_score_20;
			}
		} else if (level == 3) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_score_50;
			}
		} else if (level == 4) {
			if (isUnlock()) {
				idDrawable = R.drawable.trophee_score_100;
			}
		} else if (level == 5) {
			idDrawable = isUnlock() ? R.drawable.trophee_score_500 : R.drawable.trophee_score_500_bloque;
		} else {
			idDrawable = 0;
		}
		return idDrawable;
	}
	
	/**
	 * Large icons ignore unlock state and depend only on type and level. An unknown type or a
	 * level outside 1 to 5 yields 0.
	 */
	public int getIdBigDrawable() {
		return achievementType == AchievementsType.RECORD ? getIdBigDrawableRecord() :
			achievementType == AchievementsType.COMPETITOR ? getIdBigDrawableCompetitor() :
			achievementType == AchievementsType.FAST_ANSWER ? getIdBigDrawableFastAnswer() :
			achievementType == AchievementsType.SERIES ? getIdBigDrawableSerie() :
			achievementType == AchievementsType.SERIES_TWO ? getIdBigDrawableSerieTwo() :
			achievementType == AchievementsType.COMBO ? getIdBigDrawableCombo() :
			achievementType == AchievementsType.SOCIAL ? getIdBigDrawableSocial() :
			achievementType == AchievementsType.ACCRO ? getIdBigDrawableAccro() :
			0;
	}
	
	private int getIdBigDrawableRecord() {
		// Maps level 1 to 5 onto its large result drawable, e.g. level 4 gives result_4. Any other
		// level yields 0, as in the helpers below.
		return level == 1 ? R.drawable.result_1 :
			level == 2 ? R.drawable.result_2 :
			level == 3 ? R.drawable.result_3 :
			level == 4 ? R.drawable.result_4 :
			level == 5 ? R.drawable.result_5 :
			0;
	}
	
	private int getIdBigDrawableCompetitor() {
		return level == 1 ? R.drawable.compet_1 :
			level == 2 ? R.drawable.compet_2 :
			level == 3 ? R.drawable.compet_3 :
			level == 4 ? R.drawable.compet_4 :
			level == 5 ? R.drawable.compet_5 :
			0;
	}
	
	private int getIdBigDrawableSerie() {
		return level == 1 ? R.drawable.serie_1 :
			level == 2 ? R.drawable.serie_2 :
			level == 3 ? R.drawable.serie_3 :
			level == 4 ? R.drawable.serie_4 :
			level == 5 ? R.drawable.serie_5 :
			0;
	}
	
	private int getIdBigDrawableFastAnswer() {
		return level == 1 ? R.drawable.chrono_1 :
			level == 2 ? R.drawable.chrono_2 :
			level == 3 ? R.drawable.chrono_3 :
			level == 4 ? R.drawable.chrono_4 :
			level == 5 ? R.drawable.chrono_5 :
			0;
	}
	
	private int getIdBigDrawableSerieTwo() {
		// Level 5 uses the "5b" variant, matching the small SERIES_TWO icon.
		return level == 1 ? R.drawable.serie_bonus_1 :
			level == 2 ? R.drawable.serie_bonus_2 :
			level == 3 ? R.drawable.serie_bonus_3 :
			level == 4 ? R.drawable.serie_bonus_4 :
			level == 5 ? R.drawable.serie_bonus_5b :
			0;
	}
	
	private int getIdBigDrawableCombo() {
		return level == 1 ? R.drawable.combo_1 :
			level == 2 ? R.drawable.combo_2 :
			level == 3 ? R.drawable.combo_3 :
			level == 4 ? R.drawable.combo_4 :
			level == 5 ? R.drawable.combo_5 :
			0;
	}
	
	private int getIdBigDrawableSocial() {
		// Levels 1 to 4 map to the channel images and level 5 to social_5, in the same order as
		// the URL segments.
		return level == 1 ? R.drawable.social_fb:
			level == 2 ? R.drawable.social_twitter :
			level == 3 ? R.drawable.social_mail :
			level == 4 ? R.drawable.social_sms :
			level == 5 ? R.drawable.social_5 :
			0;
	}
	
	private int getIdBigDrawableAccro() {
		// Large icons follow the same 10/20/50/100/500 order as the small ACCRO icons.
		return level == 1 ? R.drawable.score_10 :
			level == 2 ? R.drawable.score_20 :
			level == 3 ? R.drawable.score_50 :
			level == 4 ? R.drawable.score_100 :
			level == 5 ? R.drawable.score_500 :
			0;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public AchievementGroup getAchievementGroup() {
		return achievementGroup;
	}

	public void setAchievementGroup(AchievementGroup achievementGroup) {
		this.achievementGroup = achievementGroup;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Level and type are part of every preference key built here, so changing either with a setter
	 * makes the object read and write a different achievement's unlock and Facebook flags.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public AchievementsType getAchievementType() {
		return achievementType;
	}

	public void setAchievementType(AchievementsType achievementType) {
		this.achievementType = achievementType;
	}

	public String getShareStr() {
		return shareStr;
	}

	public void setShareStr(String shareStr) {
		this.shareStr = shareStr;
	}

	public String getTitleAc() {
		return titleAc;
	}

	public void setTitleAc(String titleAc) {
		this.titleAc = titleAc;
	}
}
