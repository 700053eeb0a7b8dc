/*
 * Runs one HTTP request off the main thread, parses the reply body into a JSONObject, and reports
 * the outcome to an HttpTaskHandler on the main thread. Callers build the request, set a handler
 * and a type code, then call execute. doInBackground checks connectivity, rewrites the URI through
 * UrlFactory.local and fetches. onPostExecute picks a callback from the "r" and "e" keys of the
 * reply. While the task runs, it and its request are registered on the LorroLioSecondsApp
 * singleton, and doInBackground clears both when the fetch finishes, fails or finds no connection.
 */
package com.lorrolio.seconds.app.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.utils.UrlFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HttpRequestTask extends AsyncTask<HttpUriRequest, Void, JSONObject> {
	
	private static final String TAG = "HTTP_REQUEST_TASK";
	
	private static final boolean TIMEOUT_ACTIVE = true;
    /**
     * These are milliseconds: 5 s to open the connection and 10 s of silence while reading before
     * the client gives up. A timeout ends in the catch block and so in a null result.
     */
    private static final int TIMEOUT_CONNECTION = 5000;
    private static final int TIMEOUT_SOCKET = 10000;
    
	/**
	 * Passed back unchanged to taskSuccessful and taskFailed so one handler can tell which call
	 * answered; UserRequest sets it to a UserHandler constant.
	 */
	private int type;
	private HttpTaskHandler taskHandler;
	
	public HttpRequestTask() {
		// Registers the task on the app singleton as soon as it is built, before execute runs.
		LorroLioSecondsApp.getInstance().setmCurrentAsyncTask(this);
	}
	
	@Override
	protected JSONObject doInBackground(HttpUriRequest... params) {
		JSONObject result = null;
		if(checkConn(LorroLioSecondsApp.getInstance())) {
			
			// Only the first request passed to execute is used. The cast on the next line assumes
			// an HttpRequestBase, which the HttpGet and HttpPost from UserRequest are.
			HttpUriRequest request = params[0];
			((HttpRequestBase) request).setURI(URI.create(UrlFactory.local(request.getURI().toString())));
			LorroLioSecondsApp.getInstance().setmCurrentrequest(request);
        	
			HttpParams httpParameters = new BasicHttpParams();
			if (TIMEOUT_ACTIVE) {
				HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_CONNECTION);
				HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);
			}
       
			// A new client is built for each task and shut down in the finally block, so its
			// connections are released whether the read succeeds or throws.
			HttpClient client = new DefaultHttpClient(httpParameters);
       
			try {
				HttpResponse response = client.execute(request);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                     
				StringBuilder builder = new StringBuilder();
				String aux;
				// Rebuilds the body line by line; readLine drops line endings, so a newline is
				// appended back, which the JSON parser treats as whitespace.
				while ((aux = reader.readLine()) != null) {
					builder.append(aux).append("\n");
				}
       
				JSONTokener tokener = new JSONTokener(builder.toString());
				result = new JSONObject(tokener);
				LorroLioSecondsApp.getInstance().setmCurrentrequest(null);
				LorroLioSecondsApp.getInstance().setmCurrentAsyncTask(null);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
	            e.printStackTrace();
	            LorroLioSecondsApp.getInstance().setmCurrentrequest(null);
		        LorroLioSecondsApp.getInstance().setmCurrentAsyncTask(null);
	        } finally {
				client.getConnectionManager().shutdown();
	        }
		} else {
			LorroLioSecondsApp.getInstance().setmCurrentrequest(null);
			LorroLioSecondsApp.getInstance().setmCurrentAsyncTask(null);
		}
		
		return result;
	}
	
	@Override
    protected void onPostExecute(JSONObject result) {
		// With no handler set, as in UserRequest.reportUser, the result is dropped.
		if(taskHandler != null) {
	        if(result != null) {
	        	// isNull is true when the key is missing or holds JSON null. A reply with a
	        	// non-null "r" goes to taskSuccessful, one with only "e" goes to taskFailed(type,
	        	// result), and anything else goes to the plain taskFailed().
	        	if(!result.isNull("r")) {
	        		try {
	        			taskHandler.taskSuccessful(type, result);
	        		} catch (JSONException e) {
	        			e.printStackTrace();
	        			taskHandler.taskFailed();
	        		}
	        	} else if(!result.isNull("e")) {
	        		taskHandler.taskFailed(type, result);
	        	} else {
	        		taskHandler.taskFailed();
	        	}
	        } else {
	        	taskHandler.taskFailed();
	        }
		}
	}
	
	public void setTaskHandler(HttpTaskHandler taskHandler) {
		this.taskHandler = taskHandler;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * Returns true only when there is an active network that is both connected and available;
	 * doInBackground sends nothing otherwise.
	 */
	public static boolean checkConn(Context context) {
		ConnectivityManager conMgr =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo i = conMgr.getActiveNetworkInfo();
	    if (i == null) return false;
	    if (!i.isConnected()) return false;
	    if (!i.isAvailable()) return false;
	    return true;
	}

	public interface HttpTaskHandler {
		public void taskSuccessful(int type, JSONObject result) throws JSONException;
		
		public void taskFailed(int type, JSONObject result);
		public void taskFailed();
	}
}
