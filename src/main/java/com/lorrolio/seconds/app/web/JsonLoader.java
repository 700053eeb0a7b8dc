package com.lorrolio.seconds.app.web;

public interface JsonLoader
{
	/**
	 * A tag chosen by the caller and handed back unchanged on both success and failure. This lets
	 * one callback tell concurrent requests apart.
	 */
	public enum JsonType
	{
		JSON_TYPE_PEARL,
		JSON_TYPE_TRAP
	}
	
	/**
	 * Loads the json into a string. Call the listener back with the loaded string.
	 * 
	 * @param url
	 *            json url
	 * @param callback
	 *            function to call when done
	 * @param jsonType
	 *            type passed back to the callback
	 */
	void loadJson(String url, JsonLoaderCallback callback, JsonType jsonType);
	
	public static interface JsonLoaderCallback
	{
		void onJsonLoadingStarted(JsonLoader loader);
		
		void onJsonLoadingFailed(JsonLoader loader, Throwable error, JsonType jsonType);
		
		void onJsonLoadingEnded(JsonLoader loader, String jsonStr, JsonType jsonType);
	}
}
