/*
 * Acts on the results of user web calls. A successful create, login or get stores the "r" object
 * as a new UserLocal, and an update merges it into the stored UserLocal. Failures go to the
 * ErrorManager methods errorParser and showGenericError. SEARCH, LOGOUT and RECOVER match no case
 * and change nothing.
 */
package com.lorrolio.seconds.app.webservice;

import android.content.Context;

import com.lorrolio.seconds.app.model.UserLocal;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHandler extends ErrorManager implements HttpRequestTask.HttpTaskHandler {
	
	private Context context;
	
	public static final int CREATE = 1;
    public static final int UPDATE = 2;
    public static final int SEARCH = 3;
	public static final int LOGIN = 4;
	public static final int GET = 5;
	public static final int LOGOUT = 6;
	public static final int RECOVER = 7;
	
	public UserHandler (Context context) {
		this.context = context;
	}
	
	@Override
	public void taskSuccessful(int type, JSONObject result) throws JSONException {
		// Each handled branch reads result["r"] with getJSONObject, which throws JSONException if
		// r is not an object; HttpRequestTask turns that into taskFailed().
		switch(type) {
			//create user
			case CREATE:
				UserLocal user;
				if(result != null && !result.isNull("r")) {
					JSONObject jObject = result.getJSONObject("r");
					user = new UserLocal(jObject.toString());
					user.saveLocal(context);
				}
				break;
			//update user
			case UPDATE:
				// UserRequest.updateUser passes a null result when it has nothing to send, so this
				// check makes that call a no-op; with no stored user the reply is also ignored.
				if(result != null && !result.isNull("r")) {
					JSONObject jObject = result.getJSONObject("r");
					user = UserLocal.restore(context);
					if(user != null) {
						user.updateValues(jObject.toString());
						user.saveLocal(context);
					}
				}
				break;
			//login user
			case LOGIN:
				if(!result.isNull("r")) {
					JSONObject jObject = result.getJSONObject("r");
					user = new UserLocal(jObject.toString());
					user.saveLocal(context);
				}
				break;
			//get user
			case GET:
				if(!result.isNull("r")) {
					JSONObject jObject = result.getJSONObject("r");
					user = new UserLocal(jObject.toString());
					user.saveLocal(context);
				}
				break;
		}
	}
	
	@Override
	public void taskFailed(int type, JSONObject result) {
		// Called when the reply has an "e" value but no "r"; the whole reply goes to errorParser
		// along with the current context.
		errorParser(context, result);
	}
	
	@Override
	public void taskFailed() {
		showGenericError(context);
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
}
