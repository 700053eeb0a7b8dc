package com.gardenor.util.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtil {

	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	private ThreadUtil() {
	}

	/**
	 * Always posts, even from the main thread: the runnable runs after the current message.
	 */
	public static void postInMainThread(Runnable runnable) {
		MAIN_HANDLER.post(runnable);
	}
}
