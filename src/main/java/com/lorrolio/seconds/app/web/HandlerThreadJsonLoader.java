/*
 * Fetches JSON text on a background HandlerThread through WebRequest.makeRequestJson and reports
 * each stage to the caller on the main thread. Each event echoes back the JsonType given with the
 * request. The thread must be started before loadJson, or the call does nothing. loadJson blocks
 * until onLooperPrepared has created the loader handler, then queues a message with a LoaderInfo.
 * The background callback downloads and posts started, ended or failed messages to the main
 * handler, which reaches the caller through a weak reference. After quit, queued requests are
 * removed and main-thread messages are ignored.
 */
package com.lorrolio.seconds.app.web;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerThreadJsonLoader extends HandlerThread  implements JsonLoader
{
	private static final String LOG_TAG = HandlerThreadJsonLoader.class.getSimpleName();
	
	/**
	 * Shares the value 1 with DOWNLOAD_STARTED without conflict, since the two sets of codes are
	 * handled by different handlers.
	 */
	private static final int MESSAGE_DOWNLOAD = 1;
	
	private static final int DOWNLOAD_STARTED = 1;
	private static final int DOWNLOAD_FAILED = 2;
	private static final int DOWNLOAD_ENDED = 4;
	
	/**
	 * Created in onLooperPrepared on the background thread and set to null by quit; a null value
	 * makes loadJson drop requests and the main callback ignore messages.
	 */
	private Handler mLoaderHandler;
	
	/**
	 * Runs on the background thread, so requests are downloaded one at a time in the order
	 * loadJson queued them.
	 */
	private Handler.Callback mLoaderCallback = new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			boolean ok;
			Handler h;
			LoaderInfo loaderInfo;
			
			ok = true;
			switch (msg.what)
			{
				case MESSAGE_DOWNLOAD:
					h = mMainHandler;
					
					// Get the loader info
					loaderInfo = (LoaderInfo) msg.obj;
					if (loaderInfo == null)
					{
						ok = false;
						break;
					}
					
					try
					{
						// Sent with the LoaderInfo so the main-thread callback can reach the caller.
						Message.obtain(h, DOWNLOAD_STARTED, loaderInfo).sendToTarget();
						
						// Download the Json
						String jsonStr;
						// makeRequestJson returns null on a malformed URL or any I/O error, so
						// null is turned into an exception and reported as a failure.
						jsonStr = WebRequest.makeRequestJson(loaderInfo.url);
						if (jsonStr == null)
							throw new Exception("Unable to download Json at the given URL");
						
						// obj carries the JSON string on success or the exception on failure;
						// jsonType stays untouched so both outcomes report it back.
						loaderInfo.obj = jsonStr;
						Message.obtain(h, DOWNLOAD_ENDED, loaderInfo).sendToTarget();
					}
					catch (Exception ex)
					{
						loaderInfo.obj = ex;
						Message.obtain(h, DOWNLOAD_FAILED, loaderInfo).sendToTarget();
					}
					
					break;
				default:
					break;
			}
			
			return ok;
		}
	};
	
	/**
	 * Runs on the main thread; returns false and delivers nothing if the loader has quit, the
	 * LoaderInfo is missing or the callback was collected.
	 */
	private Handler.Callback mMainCallback = new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			boolean ok;
			LoaderInfo loaderInfo;
			JsonLoaderCallback callback;
			
			if (mLoaderHandler == null)
				return false;
			
			// Loader info
			loaderInfo = (LoaderInfo) msg.obj;
			if (loaderInfo == null)
				return false;
			
			callback = (loaderInfo.callback == null ? null : loaderInfo.callback.get());
			if (callback == null)
				return false;
			
			ok = true;
			switch (msg.what)
			{
				case DOWNLOAD_STARTED:
					callback.onJsonLoadingStarted(HandlerThreadJsonLoader.this);
					break;
				case DOWNLOAD_ENDED:
					callback.onJsonLoadingEnded(HandlerThreadJsonLoader.this, (String) loaderInfo.obj, loaderInfo.jsonType);
					break;
				case DOWNLOAD_FAILED:
					callback.onJsonLoadingFailed(HandlerThreadJsonLoader.this, (Throwable) loaderInfo.obj, loaderInfo.jsonType);
					break;
				default:
					ok = false;
					break;
			}
			
			return ok;
		}
	};
	
	/**
	 * Tied to the main looper so every JsonLoaderCallback method runs on the UI thread.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper(), mMainCallback);
	
	public HandlerThreadJsonLoader()
	{
		super(LOG_TAG, android.os.Process.THREAD_PRIORITY_BACKGROUND);
	}
	
	@Override
	protected void onLooperPrepared()
	{
		super.onLooperPrepared();
		
		// Publishes the handler and wakes any loadJson call waiting on this same monitor.
		synchronized (this)
		{
			mLoaderHandler = new Handler(getLooper(), mLoaderCallback);
			notifyAll();
		}
	}
	
	@Override
	public boolean quit()
	{
		// Pending downloads are removed; one already in progress completes, but the null handler
		// makes the main callback discard its events.
		if (mLoaderHandler != null)
		{
			mLoaderHandler.removeMessages(MESSAGE_DOWNLOAD);
			mLoaderHandler = null;
		}
		
		return super.quit();
	}
	
	@Override
	public void loadJson(String url, JsonLoaderCallback callback, JsonType jsonType)
	{
		Message message;
		
		// Make sure the thread has started
        if (this.isAlive() == false)
            return;
        
		synchronized (this)
		{
			// Waits until the looper is ready or the thread has died; a wake-up without either
			// condition just loops again.
			while (this.isAlive() && (mLoaderHandler == null))
			{
				try
				{
					wait();
				}
				catch (InterruptedException ie)
				{
				}
			}
		}

		// Null here means the thread ended or quit ran during the wait, and the request is dropped
		// without any callback.
		if (mLoaderHandler != null)
		{
			// Send download message
			message = mLoaderHandler.obtainMessage();
			message.what = MESSAGE_DOWNLOAD;
			message.obj = new LoaderInfo(url, callback, jsonType);
			mLoaderHandler.sendMessage(message);
		}
	}
	
	private static class LoaderInfo
	{
		public String url;
		/**
		 * Held weakly, so a queued request does not keep the callback object reachable.
		 */
		public WeakReference<JsonLoaderCallback> callback;
		public Object obj;
		public JsonType jsonType;
		
		public LoaderInfo(String url, JsonLoaderCallback callback, JsonType type)
		{
			this.url = url;
			this.callback = (callback == null ? null : new WeakReference<JsonLoader.JsonLoaderCallback>(callback));
			jsonType = type;
		}
	}
}
