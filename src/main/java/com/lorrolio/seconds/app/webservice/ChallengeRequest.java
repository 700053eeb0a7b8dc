/*
 * Builds and starts one HTTP call per challenge action against BASE_URL. Each call is tagged with
 * the matching ChallengeHandler type code, so the handler knows how to apply the reply. Every
 * method follows the same order: it puts the short-keyed parameters in a map and passes the map
 * through addSaltToParameters, which adds the "s" value and returns a sorted copy. It then encodes
 * that copy as a query string for GET or as a UTF-8 form body for POST, and executes a new
 * HttpRequestTask with the caller's handler. If encoding throws, the stack trace is printed and
 * the handler's no-argument taskFailed is called, and no request is sent.
 */
package com.lorrolio.seconds.app.webservice;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;

public class ChallengeRequest extends GeneralRequest {

	/**
	 * Lists without a status filter, passing -1, which the overload below treats as "no filter".
	 */
	public static void listChallenge(Context context,
			HttpRequestTask.HttpTaskHandler taskHandler, String userId) {
		listChallenge(context, taskHandler, userId, -1);
	}

	public static void listChallenge(Context context,
			HttpRequestTask.HttpTaskHandler taskHandler, String userId, int status) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("u", userId);
		// The "st" filter is sent only for a real status, so -1 leaves it out of both the query
		// and the salt input.
		if (status != -1) {
			parameters.put("st", String.valueOf(status));
		}
		// Salting must come after every parameter is added, because "s" is derived from all other
		// keys and values; a parameter put in afterwards would be sent but not included in "s".
		parameters = addSaltToParameters(parameters);

		try {
			// The salted map is a TreeMap, so the query keys come out sorted, for example s, st, u
			// when a status is given.
			String parametersGET = getGETParameters(parameters);
			HttpGet request = new HttpGet(BASE_URL + "/challenge/list?"
					+ parametersGET);

			HttpRequestTask task = new HttpRequestTask();
			task.setTaskHandler(taskHandler);
			task.setType(ChallengeHandler.LIST);
			task.execute(request);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			taskHandler.taskFailed();
		}
	}

	public static void getChallenge(Context context,
			HttpRequestTask.HttpTaskHandler taskHandler, String userId, String challengeId) {

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("u", userId);
		parameters.put("c", challengeId);
		parameters = addSaltToParameters(parameters);

		try {
			// Sorted order here gives c, s, u in the query string.
			String parametersGET = getGETParameters(parameters);
			HttpGet request = new HttpGet(BASE_URL + "/challenge/get?"
					+ parametersGET);

			HttpRequestTask task = new HttpRequestTask();
			task.setTaskHandler(taskHandler);
			task.setType(ChallengeHandler.GET);
			task.execute(request);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			taskHandler.taskFailed();
		}
	}

	public static void createChallenge(Context context,
			HttpRequestTask.HttpTaskHandler taskHandler, String lang, String region,
			String data, String challengerID, String opponentID,
			String challengerMessage) {

		Map<String, String> parameters = new HashMap<String, String>();
		// DATA_VERSION is sent as "v" only by the two calls that also carry a "d" payload.
		parameters.put("v", String.valueOf(DATA_VERSION));
		parameters.put("l", lang);
		parameters.put("r", region);
		parameters.put("d", data);
		parameters.put("c", challengerID);
		parameters.put("o", opponentID);
		// A null message is left out of the map entirely, which also keeps it out of the salt
		// input.
		if (challengerMessage != null) {
			parameters.put("m", challengerMessage);
		}
		parameters = addSaltToParameters(parameters);

		HttpPost request = new HttpPost(BASE_URL + "/challenge/create");

		// Pairs are built outside the try because getPOSTParameters throws nothing checked; only
		// the UTF-8 entity construction can fail, and its UnsupportedEncodingException is an
		// IOException caught below.
		List<NameValuePair> newParameters = getPOSTParameters(parameters);
		try {
			request.setEntity(new UrlEncodedFormEntity(newParameters, "UTF-8"));

			HttpRequestTask task = new HttpRequestTask();
			task.setTaskHandler(taskHandler);
			task.setType(ChallengeHandler.CREATE);
			task.execute(request);
		} catch (IOException e) {
			e.printStackTrace();
			taskHandler.taskFailed();
		}
	}

	public static void createRandomRequest(Context context,
			HttpRequestTask.HttpTaskHandler taskHandler, String lang, String region,
			String userId, String data, int couplerScore) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("v", String.valueOf(DATA_VERSION));
		parameters.put("l", lang);
		parameters.put("r", region);
		parameters.put("u", userId);
		parameters.put("d", data);
		// The coupler score is sent as its decimal string, for example 42 becomes "42".
		parameters.put("cs", String.valueOf(couplerScore));
		parameters = addSaltToParameters(parameters);

		HttpPost request = new HttpPost(BASE_URL + "/request/create");

		List<NameValuePair> newParameters = getPOSTParameters(parameters);
		try {
			request.setEntity(new UrlEncodedFormEntity(newParameters, "UTF-8"));

			HttpRequestTask task = new HttpRequestTask();
			task.setTaskHandler(taskHandler);
			task.setType(ChallengeHandler.RANDOM_REQUEST);
			task.execute(request);
		} catch (IOException e) {
			e.printStackTrace();
			taskHandler.taskFailed();
		}
	}

	public static void submitChallengeRequest(Context context,
			HttpRequestTask.HttpTaskHandler taskHandler, String userId, String challengeId,
			String dataResults) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("u", userId);
		parameters.put("c", challengeId);
		parameters.put("r", dataResults);
		parameters = addSaltToParameters(parameters);

		HttpPost request = new HttpPost(BASE_URL + "/challenge/submit");

		List<NameValuePair> newParameters = getPOSTParameters(parameters);
		try {
			request.setEntity(new UrlEncodedFormEntity(newParameters, "UTF-8"));

			HttpRequestTask task = new HttpRequestTask();
			task.setTaskHandler(taskHandler);
			task.setType(ChallengeHandler.SUBMIT);
			task.execute(request);
		} catch (IOException e) {
			e.printStackTrace();
			taskHandler.taskFailed();
		}
	}

	public static void nudgeChallengeRequest(Context context,
			HttpRequestTask.HttpTaskHandler taskHandler, String challengeId) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("c", challengeId);
		parameters = addSaltToParameters(parameters);

		HttpPost request = new HttpPost(BASE_URL + "/challenge/nudge");

		List<NameValuePair> newParameters = getPOSTParameters(parameters);
		try {
			request.setEntity(new UrlEncodedFormEntity(newParameters, "UTF-8"));

			HttpRequestTask task = new HttpRequestTask();
			task.setTaskHandler(taskHandler);
			task.setType(ChallengeHandler.NUDGE);
			task.execute(request);
		} catch (IOException e) {
			e.printStackTrace();
			taskHandler.taskFailed();
		}
	}

	public static void deleteChallengeRequest(Context context,
			HttpRequestTask.HttpTaskHandler taskHandler, String userId, String[] challengeId) {
		// All ids are packed into one JSON array string under "c", for example {"a","b"} becomes
		// ["a","b"]; an empty array sends [].
		JSONArray jArray = new JSONArray();
		for (int index = 0; index < challengeId.length; index++) {
			jArray.put(challengeId[index]);
		}
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("u", userId);
		parameters.put("c", jArray.toString());
		parameters = addSaltToParameters(parameters);

		HttpPost request = new HttpPost(BASE_URL + "/challenge/delete");

		List<NameValuePair> newParameters = getPOSTParameters(parameters);
		try {
			request.setEntity(new UrlEncodedFormEntity(newParameters, "UTF-8"));

			HttpRequestTask task = new HttpRequestTask();
			task.setTaskHandler(taskHandler);
			task.setType(ChallengeHandler.DELETE);
			task.execute(request);
		} catch (IOException e) {
			e.printStackTrace();
			taskHandler.taskFailed();
		}
	}

	/**
	 * The handler applies nothing from a successful refuse or delete reply; only failures show a
	 * message.
	 */
	public static void refuseChallengeRequest(Context context,
			HttpRequestTask.HttpTaskHandler taskHandler, String userId, String challengeId) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("u", userId);
		parameters.put("c", challengeId);
		parameters = addSaltToParameters(parameters);

		HttpPost request = new HttpPost(BASE_URL + "/challenge/refuse");

		List<NameValuePair> newParameters = getPOSTParameters(parameters);
		try {
			request.setEntity(new UrlEncodedFormEntity(newParameters, "UTF-8"));

			HttpRequestTask task = new HttpRequestTask();
			task.setTaskHandler(taskHandler);
			task.setType(ChallengeHandler.REFUSE);
			task.execute(request);
		} catch (IOException e) {
			e.printStackTrace();
			taskHandler.taskFailed();
		}
	}
}
