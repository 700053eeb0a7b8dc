/*
 * Static helpers that send the user web calls. Each builds a map of short parameter keys, passes
 * it through addSaltToParameters, encodes it as a query string for GET or a UTF-8 form body for
 * POST, and starts an HttpRequestTask. The task gets the caller's handler and a UserHandler type
 * constant, so the callbacks can tell which call answered. Checks that fail before sending, such
 * as a blank id from getCapptainId, call handler.taskFailed() at once on the calling thread
 * instead of starting a task.
 */
package com.lorrolio.seconds.app.webservice;

import android.content.Context;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.model.User;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.webservice.HttpRequestTask.HttpTaskHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONException;

public class UserRequest extends GeneralRequest {
	
	/**
	 * id decides which identity fields go out; r, c, d, l, b and vg are always sent. For id 3 the
	 * map gets u and f but not p, e, t or g. For id 0 it gets u, p and e. An id outside 0, 1, 3, 4
	 * and 5 sends none of those six fields.
	 */
	public static void createUser(Context ctx, HttpTaskHandler handler, int id, String name, String password, String email, String fbId, String twtId, String gmailId, int bestSCore, String vGoods) {
		
		String capptainId = getCapptainId();
		
		// A blank id means no request is sent and the handler gets a generic failure.
		if(capptainId.trim().length() == 0) {
			handler.taskFailed();
		} else {
            
			// Read from shared preferences, with an empty string when nothing is stored.
			String local = LorroLioSecondsApp.prefs.getString("database_local", "");
            String type = "android";
            
			Map<String, String> params = new HashMap<String, String>();
            params.put("r", String.valueOf(id));
            params.put("c", capptainId);
            params.put("d", type);
            params.put("l", local);
            if(id == 0 || id == 3 || id == 4 || id == 5) {
            	params.put("u", name);
            }
            if(id == 0 || id == 1) {
            	params.put("p", password);
            }
            if(id == 0 || id == 1 || id == 5) {
            	params.put("e", email);
            }
            if(id == 3) {
            	params.put("f", fbId);
            }
            if(id == 4) {
            	params.put("t", twtId);
            }
            if(id == 5) {
            	params.put("g", gmailId);
            }
            params.put("b", String.valueOf(bestSCore));
            params.put("vg", vGoods);
            
            // The map returned by addSaltToParameters replaces the one built above and is the one
            // encoded.
            params = addSaltToParameters(params);
            
            HttpPost httppost = new HttpPost("https://service.example/user/create");
            List<NameValuePair> postParams = getPOSTParameters(params);		            
            
			try {
				httppost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
	            HttpRequestTask task = new HttpRequestTask();
				task.setTaskHandler(handler);
	            task.setType(UserHandler.CREATE);
	            task.execute(httppost);
			} catch (IOException e) {
				e.printStackTrace();
				handler.taskFailed();
			}
		}
	}
	
	public static void getUser(Context ctx, HttpTaskHandler handler, String userId) {
		
		Map<String, String> params = new HashMap<String, String>();
        params.put("u", userId);
        
        params = addSaltToParameters(params);
		
		try {
			String getParams = getGETParameters(params);			
			
            // The query string from getGETParameters is appended after the question mark as it is;
            // its UnsupportedEncodingException is caught below.
            HttpGet httpget = new HttpGet("https://service.example/user/get?" + getParams);
			
            HttpRequestTask task = new HttpRequestTask();
    		task.setTaskHandler(handler);
            task.setType(UserHandler.GET);
            task.execute(httpget);
        } catch (UnsupportedEncodingException e) {
        	e.printStackTrace();
        	handler.taskFailed();
        }
	}
	
	public static void updateUser(Context ctx, HttpTaskHandler handler, Map<String, String> params) {
		
		// A map with at most one entry is never sent. For example, a map holding a single key
		// makes the handler get taskSuccessful(UPDATE, null) right away, which UserHandler's
		// UPDATE branch ignores.
		if(params.size() <= 1) {
			try {
				handler.taskSuccessful(UserHandler.UPDATE, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			params = addSaltToParameters(params);
			HttpPost httppost = new HttpPost("https://service.example/user/update");
	        List<NameValuePair> postParams = getPOSTParameters(params);		            
	        
			try {
				httppost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
	            HttpRequestTask task = new HttpRequestTask();
	    		task.setTaskHandler(handler);
	            task.setType(UserHandler.UPDATE);
	            task.execute(httppost);
			} catch (IOException e) {
				e.printStackTrace();
				
				handler.taskFailed();
			}
		}
	}
	
	public static void searchUser(Context ctx, HttpTaskHandler handler, String value, int type) {
		
		Map<String, String> params = new HashMap<String, String>();
        params.put("v", value);
        // type is sent as its decimal string under t, and the task is tagged SEARCH.
        params.put("t", String.valueOf(type));
        
        params = addSaltToParameters(params);
		
		try {
			String getParams = getGETParameters(params);
            HttpGet httpget = new HttpGet("https://service.example/user/search?" + getParams);
			
            HttpRequestTask task = new HttpRequestTask();
    		task.setTaskHandler(handler);
            task.setType(UserHandler.SEARCH);
            task.execute(httpget);
        } catch (UnsupportedEncodingException e) {
        	e.printStackTrace();
        	handler.taskFailed();
        }
		
	}
	
	public static void loginUser(Context ctx, HttpTaskHandler handler, String username, String password) {
		
		String capptainId = getCapptainId();
		
		if(capptainId.trim().length() == 0) {
			handler.taskFailed();
		} else {
			Map<String, String> params = new HashMap<String, String>();
	        params.put("u", username);
	        params.put("p", password);
	        params.put("c", capptainId);
	        params.put("d", "android");
	        
	        // The virtual goods are sent only when they differ from the literal with empty arrays
	        // under a, p and l, so an empty inventory adds no vg entry.
	        String vGoods = User.getLocalVirtualGoods();
	        if(!"{\"a\":[],\"p\":[],\"l\":[]}".equals(vGoods)) {
	        	params.put("vg", vGoods);
	        }
	        
	        params = addSaltToParameters(params);
	        
	        HttpPost httppost = new HttpPost("https://service.example/user/login");
	        List<NameValuePair> postParams = getPOSTParameters(params);		            
	        
			try {
				httppost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
	            HttpRequestTask task = new HttpRequestTask();
	    		task.setTaskHandler(handler);
	            task.setType(UserHandler.LOGIN);
	            task.execute(httppost);
			} catch (IOException e) {
				e.printStackTrace();
				handler.taskFailed();
			}
		}
	}
	
	public static void logoutUser(Context ctx, HttpTaskHandler handler) {
		
		// Logout needs both a stored user, whose id goes in u, and a non-blank id from
		// getCapptainId; if either is missing the handler fails at once.
		UserLocal user = UserLocal.restore(ctx);
		
		String capptainId = getCapptainId();
		
		if(capptainId.trim().length() == 0 || user == null) {
			handler.taskFailed();
		} else {
			Map<String, String> params = new HashMap<String, String>();
	        params.put("u", user.getId());
	        params.put("c", capptainId);
	        String vGoods = User.getLocalVirtualGoods();
	        // Unlike loginUser, vg is sent here even when the goods are empty.
	        params.put("vg", vGoods);
	        
	        params = addSaltToParameters(params);
	        
	        HttpPost httppost = new HttpPost("https://service.example/user/logout");
	        List<NameValuePair> postParams = getPOSTParameters(params);					            
	        
			try {
				httppost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
	            HttpRequestTask task = new HttpRequestTask();
	    		task.setTaskHandler(handler);
	            task.setType(UserHandler.LOGOUT);
	            task.execute(httppost);
			} catch (IOException e) {
				e.printStackTrace();
				handler.taskFailed();
			}
		}
	}
	
	/**
	 * No handler is set, so onPostExecute skips every callback and nothing acts on the reply.
	 */
	public static void reportUser(Context ctx, String userId, String reportedId, String chaId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("u", userId);
        params.put("r", reportedId);
        params.put("c", chaId);
        
        params = addSaltToParameters(params);
        
        HttpPost httppost = new HttpPost("https://service.example/user/report");
        List<NameValuePair> postParams = getPOSTParameters(params);		
        
        try {
			httppost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
            HttpRequestTask task = new HttpRequestTask();
            task.execute(httppost);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
	
	public static void recoverUser(Context ctx, HttpTaskHandler handler, String email) {		
		
		// This is the same preference value that createUser sends under l, sent here with the
		// email as a GET query.
		String nsLocal = LorroLioSecondsApp.prefs.getString("database_local", "");
		Map<String, String> params = new HashMap<String, String>();
        params.put("e", email);
        params.put("l", nsLocal);
        
        params = addSaltToParameters(params);
		
		try {
			String getParams = getGETParameters(params);			
            HttpGet httpget = new HttpGet("https://service.example/user/recover?" + getParams);
			
            HttpRequestTask task = new HttpRequestTask();
    		task.setTaskHandler(handler);
            task.setType(UserHandler.RECOVER);
            task.setTaskHandler(handler);
            task.execute(httpget);
        } catch (IOException e) {
        	e.printStackTrace();
        }
	}
}
