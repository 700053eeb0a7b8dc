/*
 * Handles push messages from the Capptain SDK by reading the JSON in userInfo and acting on either
 * a challenge code under "c" or a reward action under "a". Challenge codes 1, 2, 3 and 5 fetch the
 * challenge from the server through ChallengeRequest, and the anonymous ChallengeHandler stores
 * the result in ChallengeDB. Codes 4, 6 and 7 act only on the local database. After a store,
 * appIsOpen decides the user-facing step: a system notification from createNotification when
 * another app is on top, or a refresh or popup on the current activity. For finished challenges,
 * setWinners grants free credits, records the result in shared preferences and saves the
 * opponent's updated counters.
 */
package com.lorrolio.seconds.app.receiver;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.lorrolio.seconds.app.HomeActivity;
import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.SplashscreenActivity;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.database.UserDB;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.utils.Utils;
import com.lorrolio.seconds.app.webservice.ChallengeHandler;
import com.lorrolio.seconds.app.webservice.ChallengeRequest;
import com.lorrolio.seconds.app.webservice.HttpRequestTask;
import com.ubikod.capptain.android.sdk.CapptainAgent;
import com.ubikod.capptain.android.sdk.CapptainMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CapptainPushMultiReceiver extends CapptainMessageReceiver{
	
	/**
	 * Codes carried in the "c" field, matching the list in the comment below; code 1 has no
	 * constant and is compared as a literal.
	 */
	private static final int PUSH_RANDOM = 2,
			PUSH_CREATE = 3,
			PUSH_NUDGE = 4,
			PUSH_SUBMIT = 5,
			PUSH_DELETE = 6,
			PUSH_REFUSE = 7;
	
	/**
	 * Runs the superclass handling first, then dispatches on the payload; every parse or database
	 * failure is caught and only printed, so a bad message is dropped without reaching the user.
	 */
	@Override
	protected void onPushMessageReceived(Context context, String pushToken, String userInfo, String customPayload) {
		super.onPushMessageReceived(context, pushToken, userInfo, customPayload);
		Log.i("PUSH", "Received message from Push API: " + userInfo);

		// A null, empty or whitespace-only userInfo is ignored entirely.
		if (userInfo!= null && userInfo.trim().length() > 0) {
			try {
				// Malformed JSON throws JSONException here and lands in the catch at the end of
				// the method.
				JSONObject jsonObj = new JSONObject(userInfo);
				// "c" is checked before "a", so a payload carrying both is handled only as a
				// challenge message.
				if(!jsonObj.isNull("c")) {
					// Must be numeric; a non-numeric value throws JSONException and the message is
					// dropped.
					final int controlChallenge = jsonObj.getInt("c");
					/*Section challenge
					 * 1 = new started challenge
					 * 2 = new random challenge
					 * 3 = new classic challenge
					 * 4 = nudge
					 * 5 = finished challenge
					 * 6 = delete challenge
					 * 7 = refused challenge
					 * 
					 * */
					if (controlChallenge == 1 
							|| controlChallenge == PUSH_RANDOM 
							|| controlChallenge == PUSH_CREATE 
							|| controlChallenge == PUSH_SUBMIT) {
						// "k" holds the challenge identifier; without it nothing is requested.
						if(!jsonObj.isNull("k")) {
							String uidChallenge = jsonObj.getString("k");
							// With no restored local user there is no id to send, so the message
							// is skipped.
							final UserLocal userLocal = UserLocal.restore(context);
							if(userLocal != null) {
								// Runs when the server answers; it reads the final
								// controlChallenge captured from the enclosing scope to choose its
								// branch. For code 1 no branch matches, so only the superclass
								// step runs.
								HttpRequestTask.HttpTaskHandler handlerGetChallenge = new ChallengeHandler(context) {

									@Override
									public void taskSuccessful(
											int type,
											JSONObject json)
											throws JSONException {
										// Superclass handling runs before any branch below.
										super.taskSuccessful(type, json);
										
										//random challenge received
										if (controlChallenge == PUSH_RANDOM) {
											// The challenge object is expected under "r"; a null
											// or missing "r" ends the handling.
											if(!json.isNull("r")) {
												JSONObject obj = json.getJSONObject("r");
												// A null result from parse skips storing and all UI
												// work.
												Challenge challenge = Challenge.parse(context, obj);
												if(challenge != null) {
													// Stored before the version and localisation checks,
													// so a challenge that fails them is still saved
													// locally.
													ChallengeDB.addOrUpdateChallenge(context, challenge);
													if(Challenge.isCorrectChallengeLocalistation(challenge) && Challenge.isCorrectChallengeVersion(challenge)) {
														// With another app on top, only challenges in the
														// ready-to-play section produce a notification.
														if(!appIsOpen(context)) {
															if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY) {
																// Looks up the opponent's name among the Facebook
																// friends by Facebook id; a null or blank result
																// falls back to the username.
																String nickname = Utils.getFBFriendsName(challenge.getOpponent().getFacebookId());
																if(nickname != null && nickname.trim().length() > 0) {
																	// When the names match, only the nickname is shown;
																	// otherwise both are shown, so username U with
																	// nickname N gives "U (N)".
																	if(Utils.isMatchName(challenge.getOpponent().getUsername(), nickname))
																		createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_random_challenge, nickname), true);
																	else
																		createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_random_challenge, challenge.getOpponent().getUsername() + " (" + nickname + ")"), true);
																} else {
																	createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_random_challenge, challenge.getOpponent().getUsername()), true);
																}
															}
														} else {
															// With the app in front, the multiplayer list is
															// reloaded, or on the home screen only the challenge
															// count is updated.
															if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof HomeMultiActivity) {
																((HomeMultiActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).updateListChallenge();
															} else if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof HomeActivity) {
																((HomeActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).updateNbChallenge();
															}
															// The popup check is separate from the refresh
															// above, so a screen matching both types gets the
															// refresh and the popup.
															if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
																if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY) {
																	((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiRandomChallenge(challenge);
																}
															}
														}
													} else {
														// Version is tested before localisation, so a
														// challenge failing both gets the other-version
														// popup. No notification is sent on this path.
														if( !Challenge.isCorrectChallengeVersion(challenge)) {
															if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
																if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY) {
																	((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiStartChallengeOtherVersion(challenge);
																}
															}
														} else if(!Challenge.isCorrectChallengeLocalistation(challenge)) {
															if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
																if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY) {
																	((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiStartChallengeOtherLocalisation(challenge);
																}
															}
														}
													}
												}
											}
										//new challenge received
										} else if (controlChallenge == PUSH_CREATE) {
											// Same flow as the random branch, but with the
											// new-challenge string and popup.
											if(!json.isNull("r")) {
												JSONObject obj = json.getJSONObject("r");
												Challenge challenge = Challenge.parse(context, obj);
												if(challenge != null) {
													ChallengeDB.addOrUpdateChallenge(context, challenge);
													if(Challenge.isCorrectChallengeLocalistation(challenge) && Challenge.isCorrectChallengeVersion(challenge)) {
														if(!appIsOpen(context)) {
															if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY) {
																String nickname = Utils.getFBFriendsName(challenge.getOpponent().getFacebookId());
																if(nickname != null && nickname.trim().length() > 0) {
																	if(Utils.isMatchName(challenge.getOpponent().getUsername(), nickname))
																		createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_new_challenge, nickname), true);
																	else
																		createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_new_challenge, challenge.getOpponent().getUsername() + " (" + nickname + ")"), true);
																} else {
																	createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_new_challenge, challenge.getOpponent().getUsername()), true);
																}
															}
														} else {
															if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof HomeMultiActivity) {
																((HomeMultiActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).updateListChallenge();
															} else if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof HomeActivity) {
																((HomeActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).updateNbChallenge();
															}
															if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
																if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY) {
																	((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiNewChallenge(challenge);
																}
															}
														}
													} else {
														// Same priority as above: a version mismatch wins
														// over a localisation mismatch.
														if(!Challenge.isCorrectChallengeVersion(challenge)) {
															if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
																if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY) {
																	((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiStartChallengeOtherVersion(challenge);
																}
															}	
														} else if(!Challenge.isCorrectChallengeLocalistation(challenge)) {
															if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
																if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY) {
																	((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiStartChallengeOtherLocalisation(challenge);
																}
															}
														}
													}
												}
											}
										//finished challenge received
										} else if(controlChallenge == PUSH_SUBMIT) {
											// Finished challenge: the challenge is only updated,
											// never added, matching the existence check before the
											// request.
											if(!json.isNull("r")) {
												JSONObject obj = json.getJSONObject("r");
												Challenge challenge = Challenge.parse(context, obj);
												if(challenge != null) {
													// The opponent's score comes from the nested "or"
													// object of the raw response; it becomes 0 when that
													// object or its score is missing.
													challenge.setOpponentScore(getOpponentScore(obj));
													// Rewards and UI follow only when the update reports
													// success; otherwise the message ends here.
													if(ChallengeDB.updateChallenge(context, challenge)) {
														// Runs before the notification, so credits and the
														// last-challenge preferences are already saved when
														// the user sees the result.
														setWinners(challenge, context);
														// Only localisation is checked here; the version is
														// not tested for finished challenges.
														if(Challenge.isCorrectChallengeLocalistation(challenge)) {
															if(!appIsOpen(context)) {
																// Notifies only for a finished challenge the user
																// has not yet seen.
																if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_FINISHED && !challenge.isAlreadySee()) {
																	String nickname = Utils.getFBFriendsName(challenge.getOpponent().getFacebookId());
																	if(nickname != null && nickname.trim().length() > 0) {
																		if(Utils.isMatchName(challenge.getOpponent().getUsername(), nickname))
																			createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_finished_challenge, nickname), true);
																		else
																			createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_finished_challenge, challenge.getOpponent().getUsername() + " (" + nickname + ")"), true);
																	} else {
																		createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_finished_challenge, challenge.getOpponent().getUsername()), true);
																	}
																}
															} else {
																// Only the multiplayer list is refreshed here; the
																// home screen count is left as is.
																if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof HomeMultiActivity) {
																	((HomeMultiActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).updateListChallenge();
																}
																if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
																	if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_FINISHED && !challenge.isAlreadySee()) {
																		((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiFinishedChallenge(challenge);
																	}
																}
															}
														} else {
															// A challenge with the wrong localisation never
															// produces a notification, only this popup when a
															// ParentActivity is current.
															if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
																if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_FINISHED && !challenge.isAlreadySee()) {
																	((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiFinishedChallengeOtherLocalisation(challenge);
																}
															}
														}
													}
												}
											}
										}
									}
									
								};
								//For a submit, the server is only requested if the challenge is already in db
								if(controlChallenge != PUSH_SUBMIT
										|| ChallengeDB.challengeExist(context, uidChallenge)) {
									// The server answer is passed to handlerGetChallenge above,
									// which does the storing and user-facing steps.
									ChallengeRequest.getChallenge(context, handlerGetChallenge, userLocal.getId(), uidChallenge);
								}
							}
						}
					//Section to handle the Nudge
					} else if (controlChallenge == PUSH_NUDGE) {
						// A nudge makes no server request; an identifier not found in the local
						// database is ignored.
						if(!jsonObj.isNull("k")) {
							String uidChallenge = jsonObj.getString("k");
							Challenge challenge = ChallengeDB.getChallenge(context, uidChallenge);
							if(challenge != null) {
								if(Challenge.isCorrectChallengeLocalistation(challenge) && Challenge.isCorrectChallengeVersion(challenge)) {
									if(!appIsOpen(context)) {
										// Unlike the fetch branches, the nudge notification does
										// not depend on the challenge's section.
										String nickname = Utils.getFBFriendsName(challenge.getOpponent().getFacebookId());
										if(nickname != null && nickname.trim().length() > 0) {
											if(Utils.isMatchName(challenge.getOpponent().getUsername(), nickname))
												createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_nudge_challenge, nickname), true);
											else
												createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_nudge_challenge, challenge.getOpponent().getUsername() + " (" + nickname + ")"), true);
										} else {
											createNotification(context, context.getString(R.string.app_name), context.getString(R.string.push_nudge_challenge, challenge.getOpponent().getUsername()), true);
										}
									} else {
										if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
											((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiNudge(challenge);
										}
									}
								} else if (!Challenge.isCorrectChallengeVersion(challenge)) {
									if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
										((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiNudgeOtherVersion(challenge);
									}
								} else {
									if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
										((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopMultiNudgeOtherLocalisation(challenge);
									}
								}		
							}
						}
					//Section to delete
					} else if (controlChallenge == PUSH_DELETE) {
						if(!jsonObj.isNull("k")) {
							String uuidChallenge = jsonObj.getString("k");
							// The UI removal follows only when the database delete reports
							// success.
							if(ChallengeDB.deleteChallengeWithJSONStr(context, uuidChallenge)) {
								if(appIsOpen(context)) {
									if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof HomeMultiActivity) {
										((HomeMultiActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).deleteChallengeUI(uuidChallenge);
									}
								}
							}
						}
					//Section to handle a refused challenge
					} else if (controlChallenge == PUSH_REFUSE) {
						if(!jsonObj.isNull("k")) {
							String uidChallenge = jsonObj.getString("k");
							// A refusal for a challenge not stored locally is ignored.
							Challenge challenge = ChallengeDB.getChallenge(context, uidChallenge);
							if(challenge != null) {
								// Status 5 is the value setWinners checks to skip scoring for this
								// challenge.
								challenge.setStatus(5);
								ChallengeDB.addOrUpdateChallenge(context, challenge);
								if(appIsOpen(context)) {
									if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof HomeMultiActivity) {
										((HomeMultiActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).updateListChallenge();
									}
								}
							}
						}
					}
				} else if(!jsonObj.isNull("a")) {
					// Only the "reward" action is handled; any other value is ignored.
					String actionStr = jsonObj.getString("a");
					// The fields default to empty strings, so a missing "t", "m" or "b" leaves an
					// empty title, message or button label.
					String title = "";
					String msg = "";
					String buttonTitle = "";
					// Without "r", the credit added below is 0.
					int fc = 0;
					if(actionStr != null) {
						if(actionStr.equals("reward")) {
							if(jsonObj.has("t")) {
								title = jsonObj.getString("t");
							}
							if (jsonObj.has("m")) {
								msg = jsonObj.getString("m");
							}
							if (jsonObj.has("b")) {
								buttonTitle = jsonObj.getString("b");
							}
							if(jsonObj.has("r")) {
								fc = jsonObj.getInt("r");
							}
							// Credits are added before the UI step, whether or not the app is in
							// front.
							FreeCreditsManager.addCredit(fc);
							if (appIsOpen(context)) {
								// An empty button label is replaced by the localized thank-you
								// string; only the in-app popup uses a button label.
								if(buttonTitle.length() == 0)
									buttonTitle = context.getString(R.string.thank);
								if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof ParentActivity) {
									((ParentActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).showPopupOneButton(title, msg, buttonTitle);
								}
								if(LorroLioSecondsApp.getInstance().getCurrentActivity() instanceof HomeActivity) {
									((HomeActivity)LorroLioSecondsApp.getInstance().getCurrentActivity()).updateNbChronos();
								}
							} else {
								// Passes false, so the launch intent carries no challenge flag.
								createNotification(context, title, msg, false);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds and posts a notification that opens the splash screen, unless the "challenge_disable"
	 * preference is true; that preference also silences reward notifications.
	 */
	private void createNotification(Context context, String title, String msg, boolean isNotifChallenge) {
		boolean isDisable = LorroLioSecondsApp.prefs.getBoolean("challenge_disable", false);
		
		if(!isDisable) {
			Intent intent = new Intent(context, SplashscreenActivity.class);
			// The extra is added only when true, so reward notifications launch without it.
			if(isNotifChallenge) intent.putExtra("intentFromNotifChallenge", isNotifChallenge);
			
			// Request code 0 with the same target activity yields the same PendingIntent each
			// time, and FLAG_UPDATE_CURRENT replaces its extras with those of the newest
			// notification.
			PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			NotificationManager notificationManager = 
					(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// From Android 8 a notification shows only on an existing channel, so it is made here first.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Creating a channel whose id already exists does not create a second one, so this
				// runs safely on every call.
				notificationManager.createNotificationChannel(new NotificationChannel("default",
						context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
			}

			// build notification
			NotificationCompat.Builder n  = new NotificationCompat.Builder(context, "default")
					.setSmallIcon(R.drawable.icon_notif)
					.setContentTitle(title)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
					.setContentText(msg)
					.setContentIntent(pIntent);

			// The notification is removed once the user taps it.
			n.setAutoCancel(true);
			// The pattern is in milliseconds: no initial delay, vibrate 500, pause 250, vibrate
			// 500.
			n.setVibrate(new long[]{0, 500, 250, 500});
			// Every notification uses id 0, so a new one replaces any still shown.
			notificationManager.notify(0, n.build()); 
		}
	}
	
	/**
	 * Reports the app as open when the top activity of the most recent task belongs to this
	 * package.
	 */
	private boolean appIsOpen(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
		// No running task counts as not open.
		if(taskInfo.isEmpty()) return false;
		if(!taskInfo.isEmpty()) {
		    ComponentName topActivity = taskInfo.get(0).topActivity; 
		    if(!topActivity.getPackageName().equals(context.getPackageName())) return false; 
		}
		return true;
	}
	
	/**
	 * Status 5, the value the refuse branch sets, skips all scoring, but the opponent is still
	 * saved at the end.
	 */
	private void setWinners(Challenge challenge, Context context) {
		if(challenge.getStatus() != 5) {
			int local = challenge.getLocalScore();
			int opponent = challenge.getOpponentScore();
			int nbUserWins = challenge.getOpponent().getNbOfUserLocalWins();
			int nbWins = challenge.getOpponent().getNbOfWins();
			// The local score is saved as the last challenge score before the outcome is chosen.
			LorroLioSecondsApp.editor.putInt("score_last_defi", local).commit();
			// Credits granted are win 5, draw 2 and loss 1, doubled when "double_credit_bought" is
			// true; for example 12 against 9 is a win worth 5 credits, or 10 when doubled.
			if(local > opponent) {
				LorroLioSecondsApp.editor.putInt("state_last_defi", Constants.STATE_DEFI_WIN).commit();
				boolean isDoubleCredits = LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false);
				if(isDoubleCredits) {
					FreeCreditsManager.addCredit(10);
					Bundle theEvent = new Bundle();
					theEvent.putString("reward", String.valueOf(10));
					// The analytics event reports the amount just granted as a string.
					CapptainAgent capptAgent = CapptainAgent.getInstance(context);
					capptAgent.sendEvent("Earned free chronos (challenge)", theEvent);
				} else {
					FreeCreditsManager.addCredit(5);
					Bundle theEvent = new Bundle();
					theEvent.putString("reward", String.valueOf(5));
					CapptainAgent capptAgent = CapptainAgent.getInstance(context);
					capptAgent.sendEvent("Earned free chronos (challenge)", theEvent);
				}
				// A win increments the local user's win count against this opponent, then posts
				// the Facebook beat action.
				challenge.getOpponent().setNbOfUserLocalWins(nbUserWins + 1);
				sendOpenGraphBeat(challenge.getOpponent().getFacebookId());
			} else if (local == opponent) {
				LorroLioSecondsApp.editor.putInt("state_last_defi", Constants.STATE_DEFI_DRAW).commit();
				boolean isDoubleCredits = LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false);
				if(isDoubleCredits) {
					FreeCreditsManager.addCredit(4);
					Bundle theEvent = new Bundle();
					theEvent.putString("reward", String.valueOf(4));
					CapptainAgent capptAgent = CapptainAgent.getInstance(context);
					capptAgent.sendEvent("Earned free chronos (challenge)", theEvent);
				} else {
					FreeCreditsManager.addCredit(2);
					Bundle theEvent = new Bundle();
					theEvent.putString("reward", String.valueOf(2));
					CapptainAgent capptAgent = CapptainAgent.getInstance(context);
					capptAgent.sendEvent("Earned free chronos (challenge)", theEvent);
				}
				// A draw also sends its own event, with no parameters.
				CapptainAgent capptAgent = CapptainAgent.getInstance(context);
				capptAgent.sendEvent("Draw challenge", null);
				// A draw increments both counters, so each side is credited one win.
				challenge.getOpponent().setNbOfUserLocalWins(nbUserWins + 1);
				challenge.getOpponent().setNbOfWins(nbWins + 1);
			} else {
				LorroLioSecondsApp.editor.putInt("state_last_defi", Constants.STATE_DEFI_LOSE).commit();
				boolean isDoubleCredits = LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false);
				if(isDoubleCredits) {
					FreeCreditsManager.addCredit(2);
					Bundle theEvent = new Bundle();
					theEvent.putString("reward", String.valueOf(2));
					CapptainAgent capptAgent = CapptainAgent.getInstance(context);
					capptAgent.sendEvent("Earned free chronos (challenge)", theEvent);
				} else {
					FreeCreditsManager.addCredit(1);
					Bundle theEvent = new Bundle();
					theEvent.putString("reward", String.valueOf(1));
					CapptainAgent capptAgent = CapptainAgent.getInstance(context);
					capptAgent.sendEvent("Earned free chronos (challenge)", theEvent);
				}
				// A loss increments the opponent's win count only.
				challenge.getOpponent().setNbOfWins(nbWins + 1);
			}
		}
		// Saves the opponent with any counters changed above.
		UserDB.addOrUpdateUser(context, challenge.getOpponent());
	}
	
	/**
	 * Returns the integer under "s" in the "or" object, or 0 when either is missing or parsing
	 * fails, so a missing score looks like a score of 0.
	 */
	private int getOpponentScore(JSONObject jsonObj) {
		try {
			if(!jsonObj.isNull("or")) {
				// The value is read as a string and parsed again, which works whether "or" holds a
				// nested object or JSON text.
				JSONObject opObj = new JSONObject(jsonObj.getString("or"));
				if(!opObj.isNull("s")) {
					return opObj.getInt("s");
				}
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Posts a Facebook Open Graph beat action naming the opponent's profile, but only for a
	 * non-blank id and an open active session.
	 */
	private void sendOpenGraphBeat(String facebookId) {
		if(facebookId != null && facebookId.trim().length() > 0) {
			final Session session = Session.getActiveSession();
			if(session != null && session.isOpened()) {
				Bundle params = new Bundle();
				params.putString("profile", "http://www.facebook.com/" + facebookId);
				Request.Callback callback= new Request.Callback() {
					
					@Override
					public void onCompleted(Response response) {
						response.getError();
					}
				};
				Request request = new Request(Session.getActiveSession(),
						"me/ninetyfourseconds:beat",
						params, HttpMethod.POST, callback);

				// Runs the request asynchronously; the callback reads the response error and does
				// nothing further with it.
				RequestAsyncTask task = new RequestAsyncTask(request);
				task.execute();
			}
		}
	}
}
