package com.gardenor.util.screen;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures.
 */
public final class ScreenUtil {

	private ScreenUtil() {
	}

	/**
	 * Width in pixels; without a context the system resources give the same screen's width.
	 */
	public static int getScreenWidth(Context context) {
		Resources resources = context != null ? context.getResources() : Resources.getSystem();
		return resources.getDisplayMetrics().widthPixels;
	}
}
