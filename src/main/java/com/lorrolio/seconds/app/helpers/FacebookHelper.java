/*
 * Submits a game score to the Facebook scores endpoint of the active session. It runs an
 * asynchronous GET on me/scores, and that request's callback decides whether to send an
 * asynchronous POST with the new score. The caller's callback receives the final result. When no
 * post is needed, the stored best score is written to the app's preferences editor instead.
 */
package com.lorrolio.seconds.app.helpers;

import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookHelper {

	public static final String TAG = "FacebookHelper";

	/**
	 * Reads the player's scores with a GET first and posts scoreToPost only from inside that
	 * callback, when it beats the stored score for this app or none is stored. With no open session nothing is sent
	 * and scoreCallback is never called.
	 */
	public static void sendScore(ParentActivity activity, final int scoreToPost, final Request.Callback scoreCallback) {

		final Session session = Session.getActiveSession();

		if (session != null && session.isOpened()) {

			// found records whether any entry for this app carried a score. It decides the
			// fallback post below and whether the JSON error path still notifies the caller.
			Request.Callback callback = new Request.Callback() {

				@Override
				public void onCompleted(Response response) {
					boolean found = false;
					try {
						FacebookRequestError error = response.getError();
						if (error == null) {
							JSONObject object = response.getGraphObject().getInnerJSONObject();

							JSONArray array = object.getJSONArray("data");

							for (int i = 0; i < array.length(); i++) {
								JSONObject json = array.getJSONObject(i);

								if (!json.isNull("application")) {
									JSONObject application = json
											.getJSONObject("application");

									if (!application.isNull("id")) {
										// Only entries whose application id equals this literal
										// are compared, and scores of other apps in the data array
										// are ignored.
										if (application.getString("id").equals("YOUR_FACEBOOK_APP_ID")) {
											if (!json.isNull("score")) {
												int score = json.getInt("score");
												found = true;
												// Only a strictly higher score is posted: with a
												// stored 120, posting 150 sends a POST, while
												// posting 120 or 100 does not.
												if (score < scoreToPost) {

													Bundle params = new Bundle();
													params.putString("score", String.valueOf(scoreToPost));

													Request requestPostScore = new Request(session, "me/scores", params, HttpMethod.POST, scoreCallback);
													RequestAsyncTask taskPostScore = new RequestAsyncTask(requestPostScore);
													taskPostScore.execute();

												} else {
													// No request is made here, so the caller's callback
													// receives null instead of a Response.
													if (scoreCallback != null) {
														scoreCallback.onCompleted(null);
													}
													// You already post your best score.
													LorroLioSecondsApp.editor.putInt("best_score", score).commit();
												}
											}
										}
									}
								}

							}
							// No matching scored entry, including an empty data array, means the
							// score is posted unconditionally.
							if (!found) {
								Bundle params = new Bundle();
								params.putString("score", String.valueOf(scoreToPost));
								Request requestPostScore = new Request(session, "me/scores", params, HttpMethod.POST, scoreCallback);
								new RequestAsyncTask(requestPostScore).execute();
							}
						} else if (scoreCallback != null) {
							scoreCallback.onCompleted(response);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Once a match was found, a post or the null callback may already have
						// run, so the caller is not notified again.
						if (scoreCallback != null && !found) {
							scoreCallback.onCompleted(response);
						}
					}
				}
			};

			Request request = new Request(session, "me/scores", null, HttpMethod.GET, callback);
			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();

		}
	}

	public static void sendScore(ParentActivity activity, int scoreToPost) {
		sendScore(activity, scoreToPost, null);
	}

}
