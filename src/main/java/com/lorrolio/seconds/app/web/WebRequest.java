/*
 * Static helpers that fetch JSON over HTTP GET, passing each URL through UrlFactory.local first.
 * Both block on network I/O. The one-argument makeRequestJson uses HttpURLConnection with
 * timeouts, reads the whole body into a string and returns null on failure;
 * HandlerThreadJsonLoader calls it on its background thread. The two-argument overload uses Apache
 * HttpClient and, depending on the request type, saves the body to a file. For settings it also
 * copies two values into shared preferences. That overload reports errors only through the log.
 */
package com.lorrolio.seconds.app.web;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.helpers.FileHelper;
import com.lorrolio.seconds.app.utils.UrlFactory;
import com.lorrolio.seconds.app.utils.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class WebRequest 
{
	/**
	 * Milliseconds (3 s to connect, 5 s per read); only the HttpURLConnection overload applies
	 * them.
	 */
	public static final int CONNECT_TIMEOUT = 3000;
	public static final int READ_TIMEOUT = 5000;
	
	/**
	 * Chooses what the two-argument makeRequestJson does with a successful body; REQUEST_TYPE_LOG
	 * matches no branch there, so its body is read and not stored.
	 */
	public static enum REQUEST_TYPE
	{
		REQUEST_TYPE_LOG,
		REQUEST_TYPE_SCIMOB_WALL,
		REQUEST_TYPE_SETTINGS
	}

	/*
	 * Name : makeRequestJson
	 * Description : read json from url
	 * Paramter :
	 * 		urlStr, string, json url
	 * Return :
	 * 		String, json stream
	 */
	public static String makeRequestJson(String urlStr)
	{		
		try
		{		
			URL url = new URL(UrlFactory.local(urlStr));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			try
			{
				InputStream inputStream = connection.getInputStream();
				// InputStreamReader without a charset decodes with the platform default charset.
				BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
				StringBuffer sb = new StringBuffer();
				try
				{
					String str;
					// readLine drops line terminators, so lines are joined with nothing between
					// them; for example "{\n\"a\":1\n}" becomes "{\"a\":1}".
					while((str = in.readLine()) != null)
					{
						sb.append(str);
					}
				}
				finally
				{
					// Closing the reader also closes the connection's input stream, even when
					// reading fails.
					in.close();
				}
				return sb.toString();
			}
			catch (IOException e)
			{
				// getInputStream throws for HTTP error statuses too; the connection is dropped and
				// the exception rethrown to the outer catch, which ends in a null return.
				connection.disconnect();
				throw e;
			}
		}
		catch (MalformedURLException e)
		{
		}
		catch (IOException e)
		{
		}
		
		// Reached on a malformed URL or any I/O error; callers treat null as a failed download.
		return null;
	}
	
    /**
     * Makes a web request to get the JSON Data and saves it according to the request type
     * @param url
     * @param requestType
     */
    public static void makeRequestJson(String url, REQUEST_TYPE requestType) 
    {
    	// A new client per call; the finally block shuts down its connection manager on every
    	// path.
    	HttpClient httpclient = new DefaultHttpClient();
		
    	 try
    	 {
    		 // A null or empty URL is turned into an IOException, so it is logged like any network
    		 // error.
    		 if(url == null || url.length() == 0)
    			 throw new IOException("Url is null");
    		 
			 HttpResponse response = httpclient.execute(new HttpGet(UrlFactory.local(url)));
			 StatusLine statusLine = response.getStatusLine();
		
			 if(statusLine.getStatusCode() == HttpStatus.SC_OK)
			 {
				 ByteArrayOutputStream out = new ByteArrayOutputStream();
				 // The whole body is buffered in memory; toString decodes it with the platform
				 // default charset.
				 response.getEntity().writeTo(out);
				 out.close();
				 String responseString = out.toString();
				 // An empty body is neither saved nor parsed.
				 if(responseString != null && responseString.length() > 0)
				 {
					 if(requestType == REQUEST_TYPE.REQUEST_TYPE_SCIMOB_WALL)
					 {
						 FileHelper.saveFile(LorroLioSecondsApp.getInstance().getApplicationContext(), responseString, "file_scimob_wall");
					 }
					 else if(requestType == REQUEST_TYPE.REQUEST_TYPE_SETTINGS)
					 {
						 FileHelper.saveFile(LorroLioSecondsApp.getInstance().getApplicationContext(), responseString, "file_settings");
						 try 
						 {
							 // Parsed after the file is saved, so bad JSON still leaves the file
							 // written but the preferences unchanged. Key "l" is stored as the int
							 // percent_log_send, and key "n" as the boolean challenge_disable,
							 // each committed separately.
							 JSONObject jsonObj = new JSONObject(responseString);
							 if(jsonObj.has("l"))
								 LorroLioSecondsApp.editor.putInt("percent_log_send", jsonObj.getInt("l")).commit();
							 if(jsonObj.has("n"))
								 LorroLioSecondsApp.editor.putBoolean("challenge_disable", jsonObj.getBoolean("n")).commit();
						 } catch (JSONException e) {
								e.printStackTrace();
						 }
						 
					 }
				 }
			 } 
			 else 
			 {
				 // For a non-200 status the body stream is closed before throwing, and the reason
				 // phrase ends up in the "error 2" log.
				 response.getEntity().getContent().close();
				 throw new IOException(statusLine.getReasonPhrase());
			 }
		 }
    	 catch (ClientProtocolException e) 
    	 {
    		 // None of these errors reach the caller; it cannot tell success from failure.
    		 Logger.e("WebRequest", "error 1 : " + e.toString());
    		 e.printStackTrace();
    	 } 
    	 catch (IOException e) 
    	 {
    		 Logger.e("WebRequest", "error 2 : " + e.toString());
    		 e.printStackTrace();
    	 } 
    	 catch (IllegalStateException e) 
    	 {
    		 Logger.e("WebRequest", "error 3 : " + e.toString());
    		 e.printStackTrace();
    	 }
    	 finally
    	 {
    		 httpclient.getConnectionManager().shutdown();
    	 }
    }
    
    public static void postHighScoreData(int score, String id){
    	
    	
    }
}
