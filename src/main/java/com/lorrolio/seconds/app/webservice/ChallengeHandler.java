/*
 * Receives the outcome of each HttpRequestTask, keyed by the task type constants, and applies
 * successful JSON replies to the local challenge store through ChallengeDB. Every success payload
 * is read from the top-level "r" member. List, create and get replies are parsed into Challenge
 * objects and upserted. Submit and nudge replies patch a challenge already stored under the
 * returned "k" id, and a random-request reply records its id on Challenge. Failures go to the
 * inherited ErrorManager helpers, which show messages only when the held context is a
 * ParentActivity, so setContext lets a caller swap that context between requests.
 */
package com.lorrolio.seconds.app.webservice;

import android.content.Context;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.model.Challenge;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeHandler extends ErrorManager implements HttpRequestTask.HttpTaskHandler {

	/**
	 * Task type codes: ChallengeRequest sets one on each HttpRequestTask with setType, and
	 * taskSuccessful switches on the same value to choose how the reply is applied.
	 */
	public static final int LIST = 1;
	public static final int CREATE = 2;
	public static final int GET = 3;
	public static final int RANDOM_REQUEST = 4;
	public static final int SUBMIT = 5;
	public static final int NUDGE = 6;
	public static final int DELETE = 7;
	public static final int REFUSE = 8;

	/**
	 * Used for parsing, database access and showing messages; it can be replaced through
	 * setContext.
	 */
	private Context context;

	public ChallengeHandler(Context context) {
		this.context = context;
	}

	@Override
	public void taskSuccessful(int taskId, JSONObject result)
			throws JSONException {
		// In every case a null result or a null "r" member does nothing, and an unknown taskId
		// falls to default and is ignored.
		switch (taskId) {
		case LIST: {
			if (result != null) {
				if (!result.isNull("r")) {
					JSONArray json = result.getJSONArray("r");
					if (json.length() > 0) {
						for (int index = 0; index < json.length(); index++) {
							Challenge challenge = Challenge.parse(context,
									json.getJSONObject(index));
							// A challenge whose local result is non-blank after trimming is
							// flagged submitted before it is stored, so a list refresh keeps that
							// flag; for example "  " counts as blank and leaves the flag as
							// parsed.
							if (challenge.getLocalResult() != null
									&& challenge.getLocalResult().trim()
									.length() > 0) {
								challenge.setSubmited(true);
							}
							ChallengeDB.addOrUpdateChallenge(context, challenge);
						}
					}
				}
			}
			break;
		}
		case CREATE: {
			if (result != null) {
				if (!result.isNull("r")) {
					Challenge challenge = Challenge.parse(context,
							result.getJSONObject("r"));
					ChallengeDB.addOrUpdateChallenge(context, challenge);
				}
			}
			break;
		}
		case GET: {
			if (result != null) {
				if (!result.isNull("r")) {
					Challenge challenge = Challenge.parse(context,
							result.getJSONObject("r"));
					ChallengeDB.addOrUpdateChallenge(context, challenge);
				}
			}
			break;
		}
		case RANDOM_REQUEST: {
			if (result != null) {
				if (!result.isNull("r")) {
					String idRequest = null;
					// The "k" member of "r" is the request id; when it is absent the reply is
					// treated as failed and the generic error is shown instead of the
					// confirmation.
					if (!result.getJSONObject("r").isNull("k")) {
						idRequest = result.getJSONObject("r").getString("k");
					}
					if (idRequest != null) {
						if (context instanceof ParentActivity) {
							((ParentActivity) context)
									.showDoneCrouton(context
											.getString(R.string.create_random_request_confirmation));
						}
						Challenge.addIdRequestRandomChallenge(idRequest);
					} else {
						showGenericError(context);
					}
				}
			}
			break;
		}
		case SUBMIT: {
			if (result != null) {
				if (!result.isNull("r")) {

					JSONObject json = result.getJSONObject("r");

					String challengeId = null;
					// -1 marks a status that was not returned, so the stored status is kept; the
					// other fields use null the same way.
					int challengeStatus = -1;
					String opponentResult = null;
					String updatedDate = null;
					if (!json.isNull("k")) {
						challengeId = json.getString("k");
					}
					if (!json.isNull("st")) {
						challengeStatus = json.getInt("st");
					}
					if (!json.isNull("or")) {
						opponentResult = json.getString("or");
					}
					if (!json.isNull("ud")) {
						updatedDate = json.getString("ud");
					}

					if (challengeId != null) {
						Challenge challenge = ChallengeDB.getChallenge(context,
								challengeId);
						if (challengeStatus != -1) {
							challenge.setStatus(challengeStatus);
						}
						if (opponentResult != null) {
							challenge.setOpponentResults(opponentResult);
							// The opponent result is stored as the raw string and also parsed as
							// JSON to copy its "s" member into the opponent score; a string that
							// is not a JSON object throws JSONException out of taskSuccessful
							// before anything is saved.
							JSONObject jObject = new JSONObject(opponentResult);
							if (!jObject.isNull("s")) {
								challenge.setOpponentScore(jObject.getInt("s"));
							}
						}
						if (updatedDate != null) {
							challenge.setUpdatedDate(updatedDate);
						}

						// This runs after the optional patches, so the stored challenge is marked
						// submitted whichever fields the server returned.
						challenge.setSubmited(true);
						ChallengeDB.addOrUpdateChallenge(context, challenge);

						CapptainAgent.getInstance(context).sendEvent(
								"Challenge finished", null);
					}

				}
			}
			break;
		}
		case NUDGE: {
			if (result != null) {
				if (!result.isNull("r")) {

					JSONObject json = result.getJSONObject("r");

					String challengeId = null;
					if (!json.isNull("k")) {
						challengeId = json.getString("k");
					}

					if (challengeId != null) {
						Challenge challenge = ChallengeDB.getChallenge(context,
								challengeId);
						// The reply carries only the id, so the updated date is stamped locally
						// from the device clock, using the default locale and time zone.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = new Date();
						challenge.setUpdatedDate(sdf.format(date));
						ChallengeDB.addOrUpdateChallenge(context, challenge);
					}

				}
			}
			break;
		}
		case DELETE: {
			if (result != null) {
				if (!result.isNull("r")) {
					// Rien à faire...
				}
			}
			break;
		}
		case REFUSE: {
			if (result != null) {
				if (!result.isNull("r")) {
					// Rien à faire...
				}
			}
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	public void taskFailed(int taskId, JSONObject result) {
		// This is a server-reported failure, so ErrorManager.errorParser turns the error object in
		// the reply into a message.
		errorParser(context, result);
	}

	@Override
	public void taskFailed() {
		// Failure with no reply body, for example a request whose parameters could not be encoded,
		// shows the generic network error.
		showGenericError(context);
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
