package com.lorrolio.seconds.app.web;

import android.graphics.Bitmap;

/**
 * Asynchronous image loading. Results are delivered through ImageLoaderCallback.
 */
public interface ImageLoader
{
	/**
	 * Loads the image into a bitmap. Call the listener back with the loaded bitmap.
	 * 
	 * @param url
	 *            image url
	 * @param callback
	 *            function to call when done
	 */
	void loadImage(String url, ImageLoaderCallback callback);
	
	/**
	 * HandlerThreadImageLoader invokes these on the main thread.
	 */
	public static interface ImageLoaderCallback
	{
		void onImageLoadingStarted(ImageLoader loader);
		
		void onImageLoadingFailed(ImageLoader loader, Throwable error);
		
		void onImageLoadingEnded(ImageLoader loader, Bitmap bitmap);
	}
}
