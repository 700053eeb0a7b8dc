/*
 * Shows a Facebook leaderboard of the player's and friends' scores, or a connect prompt with a
 * local "me" row when no session is open. With an open session, launchRequestRanking passes the
 * stored best score to FacebookHelper.sendScore. Its callback then issues a GET on the scores
 * graph path, builds FbUser entries ranked by their order in the response, and posts
 * runnableSetAdapterRanking to the handler to fill the list. connectFbOnClick drives login: it
 * opens a session or requests missing publish permissions and sets isLoggerBeforeGetRanking.
 * SessionStatusCallback calls connectFbOnClick again once the session opens, and once the
 * permissions are present it stores the user's id and starts the ranking request. Tapping a
 * friend's row sends an app request to that friend.
 */
package com.lorrolio.seconds.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.lorrolio.seconds.app.adapter.RankingFbAdapter;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.FacebookHelper;
import com.lorrolio.seconds.app.model.FbUser;
import com.lorrolio.seconds.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingTabActivity extends ParentActivity {

	private static final String TAG = "Ranking (Tab)";
	private Handler handler = null;
	private RankingFbAdapter rankingFbAdapter = null;
	private ArrayList<FbUser> listUserRanking = null;
	private boolean isLoggerBeforeGetRanking = false;
	private TextView bonusJokerTextView;
	private TextView connectFacebookTextView;
	private Button connectButton;
	private ImageButton logoutFbImageButton;
	private ProgressBar loaderProgressBar;
	private ListView listView = null;
	private RelativeLayout cellUser = null;
	private boolean launchInvitFriend = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(null);

		setContentView(R.layout.activity_ranking_tab);

		// Created in onCreate, so the Handler is bound to the main looper. The ranking callback
		// posts the list update through it.
		handler = new Handler();
		
		loadUI();

		initAds();

	}

	/**
	 * Called from onCreate and again after a tablet configuration change re-inflates the layout,
	 * so every view reference is looked up again each time.
	 */
	private void loadUI() {

		TextView titleResultTextView = (TextView) findViewById(R.id.titleResultTextView);
		Button invitButton = (Button) findViewById(R.id.invitButton);
		
		connectFacebookTextView = (TextView) findViewById(R.id.connectFacebookTextView);
		bonusJokerTextView = (TextView) findViewById(R.id.bonusJokerTextView);
		loaderProgressBar = (ProgressBar) findViewById(R.id.loaderProgressBar);
		connectButton = (Button) findViewById(R.id.connectButton);
		logoutFbImageButton = (ImageButton) findViewById(R.id.logoutFbImageButton);
		loaderProgressBar = (ProgressBar) findViewById(R.id.loaderProgressBar);
		listView = (ListView) findViewById(R.id.rankFbListView);
		cellUser = (RelativeLayout) findViewById(R.id.cellUser);
		
		TextView rankTextView = (TextView) findViewById(R.id.rankTextView);
		TextView nameFriendTextView = (TextView) findViewById(R.id.nameFriendTextView);
		TextView scoreTextView = (TextView) findViewById(R.id.scoreTextView);
		ImageView separatedView = (ImageView) findViewById(R.id.separatedView);
		ImageView photoImageView = (ImageView) findViewById(R.id.photoImageView);
		
		// The cellUser row is a placeholder for the player: rank 1, the local best score and a
		// placeholder photo. It is visible only while showConnectFb is in effect.
		separatedView.setVisibility(View.INVISIBLE);
		
		rankTextView.setText("1");
		nameFriendTextView.setText(getString(R.string.me));
		scoreTextView.setText(String.valueOf(LorroLioSecondsApp.prefs.getInt("best_score", 0)));
		photoImageView.setImageResource(R.drawable.placeholder_photo_fb);
		
		rankTextView.setTypeface(bryantBold);
		nameFriendTextView.setTypeface(bryantBold);
		scoreTextView.setTypeface(bryantBold);
		titleResultTextView.setTypeface(bryantMedium);
		invitButton.setTypeface(bryantBold);
		connectFacebookTextView.setTypeface(bryantBold);
		bonusJokerTextView.setTypeface(bryantBold);
		connectButton.setTypeface(bryantBold);

		// With an open session the prompt is hidden and the ranking is loaded at once. Otherwise
		// the connect prompt is shown.
		Session session = Session.getActiveSession();
		if ((session != null) && (session.isOpened())) {
			this.loaderProgressBar.setVisibility(View.VISIBLE);
			dismissConnectFb();
			launchRequestRanking();
		} else {
			showConnectFb();
		}
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {

				String myId = LorroLioSecondsApp.prefs.getString("facebook_user_id", "");
				
				// position - 1 skips the empty header row
				if (listUserRanking != null && position-1 >= 0 && position-1 < listUserRanking.size() && !myId.equals(listUserRanking.get(position-1).getId()))
				{
					String idFbUser = null;
					// Only reached for a friend's row, because the condition above skips rows
					// whose id matches the stored facebook_user_id.
					idFbUser = listUserRanking.get(position-1).getId();
					
					Session session = Session.getActiveSession();
					Bundle postParamsFacebook = new Bundle();
					// The "to" parameter aims the apprequests dialog at this one friend, unlike
					// invitFriendOnClick, which leaves the recipient open.
					postParamsFacebook.putString("to", idFbUser);
					postParamsFacebook.putString("message", getString(R.string.msg_invit_facebook));

					if ((session != null) && (session.isOpened())) {
						WebDialog requestDialog = (new WebDialog.Builder(RankingTabActivity.this, session, "apprequests",postParamsFacebook)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

							@Override
							public void onComplete(Bundle values,FacebookException error) {
							}

						}).build();
						requestDialog.show();
					}
				}
			}
		});
		
		
	}

	/**
	 * Switches to the connected look: hides the prompt, the placeholder row and the bonus text,
	 * and shows the logout button.
	 */
	private void dismissConnectFb()
	{
		connectFacebookTextView.setVisibility(View.GONE);
		cellUser.setVisibility(View.GONE);
		bonusJokerTextView.setVisibility(View.GONE);
		connectButton.setVisibility(View.GONE);
		logoutFbImageButton.setVisibility(View.VISIBLE);
	}
	
	private void showConnectFb()
	{
		connectFacebookTextView.setVisibility(View.VISIBLE);
		cellUser.setVisibility(View.VISIBLE);
		connectButton.setVisibility(View.VISIBLE);
		logoutFbImageButton.setVisibility(View.GONE);
		// The bonus text uses the same condition that runnableSetAdapterRanking checks before
		// granting five credits, so it shows only while that reward can still be earned.
		if ((!LorroLioSecondsApp.prefs.getBoolean("facebook_incentive_done", false))&&(!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)))
		{
			bonusJokerTextView.setVisibility(View.VISIBLE);
		}
		else
		{
			bonusJokerTextView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Runs two chained steps: first the best score is sent, then, only if that step reports no
	 * error, the scores list is requested.
	 */
	private void launchRequestRanking() {
		Request.Callback callback = new Request.Callback() {

			@Override
			public void onCompleted(Response response) {

				FacebookRequestError error = null;

				// A null response leaves error null, so it is handled the same way as a success.
				if (response != null) {
					error = response.getError();
				}

				if (error == null) {
					final Session session = Session.getActiveSession();

					// The session is read again because it may have closed while the score was
					// being sent. If it is not open, no list request is made.
					if ((session != null) && (session.isOpened())) {
						Request.Callback callback2 = new Request.Callback() {

							@Override
							public void onCompleted(Response response) {

								try {

									FacebookRequestError error = response.getError();
									if (error == null) {

										listUserRanking = new ArrayList<FbUser>();
										JSONArray jsonArray = response .getGraphObject() .getInnerJSONObject() .getJSONArray("data");

										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject root = jsonArray.getJSONObject(i);

											String name = null;
											int score = 0;
											String id = null;

											// A missing score defaults to 0, and a missing user,
											// name or id leaves that field null.
											if (!root.isNull("score")) {
												score = root.getInt("score");
											}
											if (!root.isNull("user")) {
												if (!root.getJSONObject("user").isNull("name")) {
													name = root .getJSONObject("user") .getString("name");
												}

												if (!root.getJSONObject("user").isNull("id")) {
													id = root .getJSONObject("user") .getString("id");
												}
											}

											// The rank is the entry's position in the response
											// plus one, so the third entry (i = 2) gets rank 3.
											// The displayed order therefore depends on the order
											// of the data array.
											FbUser fbUser = new FbUser(name, id, i + 1, score);
											listUserRanking.add(fbUser);
										}

										
										// The adapter, header and credit logic run in the posted
										// runnable on the handler's looper rather than inside this
										// callback.
										handler.post(runnableSetAdapterRanking);
									} else {
										showErrorCrouton(getString(R.string.error_connexion_top_fb));
										loaderProgressBar.setVisibility(View.GONE);
										showConnectFb();
									}
								} catch (JSONException e) {
									// On malformed JSON only the stack trace is printed, and
									// runnableSetAdapterRanking is not posted.
									e.printStackTrace();
								}
							}

						};
						// CREATING AND SENDING THE REQUEST
						Request request = new Request(session, "YOUR_FACEBOOK_APP_ID/scores", null, HttpMethod.GET, callback2);
						RequestAsyncTask task = new RequestAsyncTask(request);
						task.execute();
					}

				} else {
					showErrorCrouton(getString(R.string.error_connexion_top_fb));
					loaderProgressBar.setVisibility(View.GONE);
					showConnectFb();
				}
			}
		};

		int bestScore = LorroLioSecondsApp.prefs.getInt("best_score", 0);
		FacebookHelper.sendScore(this, bestScore, callback);
	}

	Runnable runnableSetAdapterRanking = new Runnable() {

		public void run() {
			
			// A one-time Facebook reward: the flag is committed before five credits are added, so
			// later loads skip this block. Users who already bought jokers never get it.
			if ((!LorroLioSecondsApp.prefs.getBoolean("facebook_incentive_done", false))&&(!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)))
			{
				LorroLioSecondsApp.editor.putBoolean("facebook_incentive_done", true).commit();
				FreeCreditsManager.addCredit(5);
			}
			
			loaderProgressBar = (ProgressBar) RankingTabActivity.this
					.findViewById(R.id.loaderProgressBar);
			loaderProgressBar.setVisibility(View.GONE);

			if ((listUserRanking != null) && (listUserRanking.size() > 0)) {
				
				sendIntegerAppInfoCapptain("fb_max_ranking", listUserRanking.get(0).getScore());
				sendIntegerAppInfoCapptain("fb_total_ranking", listUserRanking.size());
				
				String myFbId = LorroLioSecondsApp.prefs.getString("facebook_user_id", "");
				
				// myRanking is the 1-based position of the user's entry. For example, if the
				// stored id matches the second entry, fb_ranking is 2. If no entry matches,
				// nothing is sent.
				int myRanking=0;
				for (FbUser fbUserItem : listUserRanking) {
					myRanking++;
					if (fbUserItem.getId().equalsIgnoreCase(myFbId))
					{
						sendIntegerAppInfoCapptain("fb_ranking", myRanking);
						break;
					}
				}
				
				
				View v = View.inflate(RankingTabActivity.this, R.layout.item_empty_header, null);
				
				try {
					// The empty header and footer are added only on the first load, so a repeated
					// load does not stack extra rows. The header shifts item positions by one,
					// which is why the click listener subtracts 1.
					if (listView.getHeaderViewsCount() == 0) {
						listView.addHeaderView(v);
						listView.addFooterView(View.inflate(RankingTabActivity.this, R.layout.item_empty_header, null));
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				
				// A new adapter is built from the freshly parsed list on each load.
				rankingFbAdapter = new RankingFbAdapter(RankingTabActivity.this, R.layout.item_rank_fb, listUserRanking);
				
				listView.setAdapter(rankingFbAdapter);
			} else {
				// Reached when the request succeeded but returned no entries.
				TextView errorMsgTextView = (TextView) findViewById(R.id.errorMsgTextView);
				errorMsgTextView.setVisibility(View.VISIBLE);
			}
			
			if (launchInvitFriend)
			{
				invitFriendOnClick(null);
			}
		}
	};
	
	/**
	 * Asks for confirmation. Choosing yes closes the session, clears its token, blanks the stored
	 * id and finishes the activity.
	 */
	public void logoutFbOnClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_confirm_deconnect_fb));
        
        builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
        	   dialog.cancel();
        	   Session session = Session.getActiveSession();
        	   if (session != null)
        	   {
        		   session.closeAndClearTokenInformation();
        	   }
        	   
        	   // Blanking the id means the own-row checks in the click listener and the ranking
        	   // loop no longer match the logged-out account.
        	   LorroLioSecondsApp.editor.putString("facebook_user_id", "").commit();
        	   
        	   finish();
           }
        });
        
        
        builder.setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
     });

      AlertDialog alert = builder.create();
      alert.show();
	}
	
	public void invitFriendOnClick(View v) {

		Session session = Session.getActiveSession();

		Bundle postParamsFacebook = new Bundle();
		postParamsFacebook.putString("message", getString(R.string.msg_invit_facebook));

		if ((session != null) && (session.isOpened())) {
			WebDialog requestDialog = (new WebDialog.Builder(RankingTabActivity.this, session, "apprequests",postParamsFacebook)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values, FacebookException error) {

					}
				}).build();
			requestDialog.show();
		}
	}
	
	public void connectFbOnClick(View v) {

		loaderProgressBar.setVisibility(View.VISIBLE);
		dismissConnectFb();
		
		Session session = Session.getActiveSession();
		if ((session != null) && (session.isOpened())) {
			List<String> permissions = session.getPermissions();

			// PERMISSIONS and isSubsetOf are inherited. If any listed permission is missing,
			// publish permissions are requested instead of loading the ranking.
			if (!isSubsetOf(PERMISSIONS, permissions)) {
				// Set before the request so that SessionStatusCallback knows to rerun
				// connectFbOnClick when the session reports it is open.
				isLoggerBeforeGetRanking = true;
				Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, PERMISSIONS);
				session.requestNewPublishPermissions(newPermissionsRequest);
			} else {

				Request.Callback callback = new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						FacebookRequestError error = response.getError();
						if (error == null) {
							try {
								// The user's id is saved and reported before the ranking is
								// requested, so runnableSetAdapterRanking can find the user's own
								// position.
								String fbId = response.getGraphObject().getInnerJSONObject().getString("id");
								LorroLioSecondsApp.editor.putString("facebook_user_id", fbId).commit();
								sendStringAppInfoCapptain("facebook_id", fbId);
								launchRequestRanking();

							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							Logger.d(TAG, "error username");
						}
					}

				};
				storeIdFacebookUser(callback);
			}
		} else {
			isLoggerBeforeGetRanking = true;
			// Opening with login UI allowed shows the Facebook login. The result arrives in
			// statusCallback.
			Session.openActiveSession(this, true, statusCallback);
		}

	}

	private Session.StatusCallback statusCallback = new SessionStatusCallback();

	private class SessionStatusCallback implements Session.StatusCallback {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (state.isOpened()) {
	
				// The flag is cleared before the call so that connectFbOnClick can set it again if
				// permissions are still missing, which keeps each open event to one retry.
				if (isLoggerBeforeGetRanking) {
					isLoggerBeforeGetRanking = false;
					connectFbOnClick(null);					
				}
			} else if (state.isClosed()) {
				// A closed session resets the pending-login flag, hides the loader and restores
				// the connect prompt.
				isLoggerBeforeGetRanking = false;
				loaderProgressBar.setVisibility(View.GONE);
				showConnectFb();
			}
		}
	}

	@Override
	protected void onDestroy() {
		Session session = Session.getActiveSession();
		if (session != null) {
			// Detaches the status callback so that a session change after this activity is gone
			// does not reach it.
			session.removeCallback(statusCallback);
		}
		super.onDestroy();
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		// Only on tablets is the layout rebuilt. The old ad is detached and destroyed before
		// setContentView, loadUI then rebinds the new views, and initAds runs last.
		if (isTablet()) {

			// fix advert
			detachAdView();
			destroyAd();

			setContentView(R.layout.activity_ranking_tab);

			// init UI
			loadUI();

			// init advert
			initAds();
		}
	}
}
