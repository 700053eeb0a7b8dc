/*
 * Turns a server error payload into a message for the user. errorParser reads the "e" object's "c"
 * code, "d" domain and "m" message. showError maps known domain and code pairs to localized string
 * resources, appending the domain and code, and any other pair falls back to the generic network
 * error. ChallengeHandler extends this class to call these static helpers directly. Messages
 * appear only when the given context is a ParentActivity; otherwise nothing is shown.
 */
package com.lorrolio.seconds.app.webservice;

import android.content.Context;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorManager {

	/**
	 * Gestion des codes d'erreur
	 * 
	 * @param result
	 */
	public static void errorParser(Context context, JSONObject result) {
		// A reply without "e" shows nothing at all, not even the generic error.
		if (!result.isNull("e")) {
			JSONObject error;
			try {
				error = result.getJSONObject("e");
				// These defaults cover missing fields: a missing domain reaches the final else,
				// and code 0 matches no case in any domain, so both end in the generic error.
				int codeError = 0;
				String domainError = "";
				String msgError = "";
				if (!error.isNull("c")) {
					codeError = error.getInt("c");
				}
				if (!error.isNull("d")) {
					domainError = error.getString("d");
				}
				if (!error.isNull("m")) {
					msgError = error.getString("m");
				}
				showError(context, codeError, domainError, msgError);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private static void showError(Context context, int codeError,
			String domainError, String msgError) {
		// Every matched case overwrites msgError with a resource string, and every unmatched one
		// sets this flag, so the server's own "m" text is never displayed.
		boolean isGenericError = false;
		// Domains are compared exactly and case-sensitively, and codes are matched per domain; for
		// example code 10 exists under e.common, e.ch and e.in but maps to a different resource in
		// each.
		if ("e.common".equals(domainError)) {
			switch (codeError) {
			case 1: {
				msgError = context.getString(R.string.e_co_1);
				break;
			}
			case 2: {
				msgError = context.getString(R.string.e_co_2);
				break;
			}
			case 10: {
				msgError = context.getString(R.string.e_co_10);
				break;
			}
			// Default is the last label, so it needs no break; adding a case after it would
			// require one.
			default: {
				isGenericError = true;
			}
			}
		} else if ("e.ch".equals(domainError)) {
			switch (codeError) {
			case 10: {
				msgError = context.getString(R.string.e_ch_10);
				break;
			}
			case 11: {
				msgError = context.getString(R.string.e_ch_11);
				break;
			}
			case 12: {
				msgError = context.getString(R.string.e_ch_12);
				break;
			}
			case 13: {
				msgError = context.getString(R.string.e_ch_13);
				break;
			}
			case 20: {
				msgError = context.getString(R.string.e_ch_20);
				break;
			}
			case 21: {
				msgError = context.getString(R.string.e_ch_21);
				break;
			}
			case 22: {
				msgError = context.getString(R.string.e_ch_22);
				break;
			}
			case 30: {
				msgError = context.getString(R.string.e_ch_30);
				break;
			}
			case 31: {
				msgError = context.getString(R.string.e_ch_31);
				break;
			}
			case 32: {
				msgError = context.getString(R.string.e_ch_32);
				break;
			}
			case 33: {
				msgError = context.getString(R.string.e_ch_33);
				break;
			}
			case 34: {
				msgError = context.getString(R.string.e_ch_34);
				break;
			}
			case 35: {
				msgError = context.getString(R.string.e_ch_35);
				break;
			}
			case 36: {
				msgError = context.getString(R.string.e_ch_36);
				break;
			}
			case 37: {
				msgError = context.getString(R.string.e_ch_37);
				break;
			}
			case 38: {
				msgError = context.getString(R.string.e_ch_38);
				break;
			}
			case 39: {
				msgError = context.getString(R.string.e_ch_39);
				break;
			}
			default: {
				isGenericError = true;
			}
			}
		} else if ("e.rq".equals(domainError)) {
			switch (codeError) {
			case 11: {
				msgError = context.getString(R.string.e_rq_11);
				break;
			}
			case 12: {
				msgError = context.getString(R.string.e_rq_12);
				break;
			}
			case 13: {
				msgError = context.getString(R.string.e_rq_13);
				break;
			}
			case 20: {
				msgError = context.getString(R.string.e_rq_20);
				break;
			}
			case 21: {
				msgError = context.getString(R.string.e_rq_21);
				break;
			}
			case 30: {
				msgError = context.getString(R.string.e_rq_30);
				break;
			}
			default: {
				isGenericError = true;
			}
			}
		} else if ("e.us".equals(domainError)) {
			switch (codeError) {
			case 11: {
				msgError = context.getString(R.string.e_us_11);
				break;
			}
			case 12: {
				msgError = context.getString(R.string.e_us_12);
				break;
			}
			case 13: {
				msgError = context.getString(R.string.e_us_13);
				break;
			}
			case 14: {
				msgError = context.getString(R.string.e_us_14);
				break;
			}
			case 15: {
				msgError = context.getString(R.string.e_us_15);
				break;
			}
			case 16: {
				msgError = context.getString(R.string.e_us_16);
				break;
			}
			case 17: {
				msgError = context.getString(R.string.e_us_17);
				break;
			}
			case 18: {
				msgError = context.getString(R.string.e_us_18);
				break;
			}
			case 19: {
				msgError = context.getString(R.string.e_us_19);
				break;
			}
			case 20: {
				msgError = context.getString(R.string.e_us_20);
				break;
			}
			case 21: {
				msgError = context.getString(R.string.e_us_21);
				break;
			}
			case 22: {
				msgError = context.getString(R.string.e_us_22);
				break;
			}
			case 30: {
				msgError = context.getString(R.string.e_us_30);
				break;
			}
			case 31: {
				msgError = context.getString(R.string.e_us_31);
				break;
			}
			case 32: {
				msgError = context.getString(R.string.e_us_32);
				break;
			}
			case 33: {
				msgError = context.getString(R.string.e_us_33);
				break;
			}
			case 34: {
				msgError = context.getString(R.string.e_us_34);
				break;
			}
			case 35: {
				msgError = context.getString(R.string.e_us_35);
				break;
			}
			case 36: {
				msgError = context.getString(R.string.e_us_36);
				break;
			}
			case 37: {
				msgError = context.getString(R.string.e_us_37);
				break;
			}
			case 38: {
				msgError = context.getString(R.string.e_us_38);
				break;
			}
			case 39: {
				msgError = context.getString(R.string.e_us_39);
				break;
			}
			case 40: {
				msgError = context.getString(R.string.e_us_40);
				break;
			}
			case 41: {
				msgError = context.getString(R.string.e_us_41);
				break;
			}
			case 50: {
				msgError = context.getString(R.string.e_us_50);
				break;
			}
			case 51: {
				msgError = context.getString(R.string.e_us_51);
				break;
			}
			default: {
				isGenericError = true;
			}
			}
		} else if ("e.in".equals(domainError)) {
			switch (codeError) {
			case 10: {
				msgError = context.getString(R.string.e_in_10);
				break;
			}
			default: {
				isGenericError = true;
			}
			}
		} else {
			isGenericError = true;
		}
		if (isGenericError) {
			showGenericError(context);
		} else {
			// Example: domain e.ch with code 21 shows the e_ch_21 text followed by " (e.ch: 21)".
			if (context instanceof ParentActivity) {
				((ParentActivity) context)
						.showErrorCrouton(msgError
								+ " (" + domainError + ": "
								+ codeError + ")");
			}
		}
	}

	/**
	 * This is the shared fallback, used here for unknown pairs and by ChallengeHandler for
	 * unusable replies and failed requests.
	 */
	public static void showGenericError(Context context) {
		if (context instanceof ParentActivity) {
			((ParentActivity) context).showErrorCrouton(context
					.getString(R.string.generic_network_error));
		}
	}
}
