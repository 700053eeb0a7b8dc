/*
 * Downloads and decodes images on a background HandlerThread and reports each stage to the caller
 * on the main thread. The thread must be started before loadImage is called; otherwise the call
 * returns without doing anything. loadImage waits until onLooperPrepared has created the loader
 * handler, then queues a download message that carries a LoaderInfo. The loader callback opens the
 * URL, decodes a Bitmap and posts started, ended or failed messages to the main handler. That
 * handler finds the caller's callback through a weak reference. quit drops queued downloads and
 * clears the loader handler, after which main-thread messages are ignored.
 */
package com.lorrolio.seconds.app.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

public class HandlerThreadImageLoader extends HandlerThread implements ImageLoader
{
	private static final String LOG_TAG = HandlerThreadImageLoader.class.getSimpleName();
	
	/**
	 * The value 1 is also used by DOWNLOAD_STARTED; they do not clash because this code goes to
	 * the loader handler and the status codes go to the main handler.
	 */
	private static final int MESSAGE_DOWNLOAD = 1;
	
	/**
	 * Status codes posted to the main handler; every such message's obj is the same LoaderInfo
	 * that came with the request.
	 */
	private static final int DOWNLOAD_STARTED = 1;
	private static final int DOWNLOAD_FAILED = 2;
	private static final int DOWNLOAD_ENDED = 4;
	
	/**
	 * Set on the background thread in onLooperPrepared and cleared by quit; loadImage blocks until
	 * it is set, and the main callback treats null as "loader has quit".
	 */
	private Handler mLoaderHandler;
	
	/**
	 * Runs on the background thread, one download at a time in queue order; it returns false only
	 * for a download message without a LoaderInfo.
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
						// This message carries the LoaderInfo so the main-thread callback can find
						// the caller's callback.
						Message.obtain(h, DOWNLOAD_STARTED, loaderInfo).sendToTarget();
						
						// Decode the bitmap
						Bitmap bitmap;
						URL imageUrl;
						imageUrl = new URL(loaderInfo.url);
						
						InputStream stream = imageUrl.openStream();
						try
						{
							bitmap = BitmapFactory.decodeStream(stream);
						}
						finally
						{
							// Closed in finally so the connection stream is released even when
							// decoding throws.
							stream.close();
						}
						// decodeStream returns null for data it cannot decode; turning that into
						// an exception makes the caller get a failure instead of an ended event
						// with a null bitmap.
						if (bitmap == null)
							throw new Exception("Unable to decode the image at the given URL");
						
						// obj holds the Bitmap here and the exception in the catch below; the main
						// callback casts it according to the message code.
						loaderInfo.obj = bitmap;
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
	 * Runs on the main thread; a message is dropped when the loader has quit, carries no
	 * LoaderInfo, or its callback has been garbage collected.
	 */
	private Handler.Callback mMainCallback = new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			boolean ok;
			LoaderInfo loaderInfo;
			ImageLoaderCallback callback;
			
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
					callback.onImageLoadingStarted(HandlerThreadImageLoader.this);
					break;
				case DOWNLOAD_ENDED:
					callback.onImageLoadingEnded(HandlerThreadImageLoader.this, (Bitmap) loaderInfo.obj);
					break;
				case DOWNLOAD_FAILED:
					callback.onImageLoadingFailed(HandlerThreadImageLoader.this, (Throwable) loaderInfo.obj);
					break;
				default:
					ok = false;
					break;
			}
			
			return ok;
		}
	};
	
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread called
	 * loadImage.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper(), mMainCallback);
	
	public HandlerThreadImageLoader()
	{
		super(LOG_TAG, android.os.Process.THREAD_PRIORITY_BACKGROUND);
	}
	
	@Override
	protected void onLooperPrepared()
	{
		super.onLooperPrepared();
		
		// notifyAll uses the same monitor that loadImage waits on, waking callers blocked until
		// the handler exists.
		synchronized (this)
		{
			mLoaderHandler = new Handler(getLooper(), mLoaderCallback);
			notifyAll();
		}
	}
	
	@Override
	public boolean quit()
	{
		// removeMessages discards downloads not yet started; one already running still finishes,
		// but its results are ignored because the main callback sees a null handler.
		if (mLoaderHandler != null)
		{
			mLoaderHandler.removeMessages(MESSAGE_DOWNLOAD);
			mLoaderHandler = null;
		}
		
		return super.quit();
	}
	
	@Override
	public void loadImage(String url, ImageLoaderCallback callback)
	{
		Message message;
		
		// Make sure the thread has started
        if (this.isAlive() == false)
            return;
        
		synchronized (this)
		{
			// The loop rechecks after each wake-up and also stops if the thread dies, so a caller
			// never waits on a dead thread.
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

		// Still null if the thread ended while waiting or quit ran in between; the request is then
		// silently dropped.
		if (mLoaderHandler != null)
		{
			// Send download message
			message = mLoaderHandler.obtainMessage();
			message.what = MESSAGE_DOWNLOAD;
			message.obj = new LoaderInfo(url, callback);
			mLoaderHandler.sendMessage(message);
		}
	}
	
	private static class LoaderInfo
	{
		public String url;
		/**
		 * Weak, so a queued download does not keep the callback object from being garbage
		 * collected; if it is collected, its results are dropped.
		 */
		public WeakReference<ImageLoaderCallback> callback;
		public Object obj;
		
		public LoaderInfo(String url, ImageLoaderCallback callback)
		{
			this.url = url;
			this.callback = (callback == null ? null : new WeakReference<ImageLoader.ImageLoaderCallback>(callback));
		}
	}
}
