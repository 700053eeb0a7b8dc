package com.gardenor.util.screen;

import android.app.Activity;
import android.view.View;

/**
 * Hides the system bars of an activity's window.
 */
public final class ImmersiveUtil {

	private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	private static final int FULLSCREEN_FLAGS = IMMERSIVE_FLAGS
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_FULLSCREEN;

	private ImmersiveUtil() {
	}

	/**
	 * Hides the navigation bar (enabled) or shows it again; the status bar stays.
	 */
	public static void setImmersiveMode(Activity activity, boolean enabled) {
		setFlags(activity, IMMERSIVE_FLAGS, enabled);
	}

	/**
	 * Hides the navigation and status bars (enabled) or shows them again.
	 */
	public static void setImmersiveFullscreenMode(Activity activity, boolean enabled) {
		setFlags(activity, FULLSCREEN_FLAGS, enabled);
	}

	private static void setFlags(Activity activity, int flags, boolean enabled) {
		// A fragment not yet attached passes a null activity: there is no window to change.
		if (activity == null) {
			return;
		}
		View decorView = activity.getWindow().getDecorView();
		int visibility = decorView.getSystemUiVisibility();
		decorView.setSystemUiVisibility(enabled ? visibility | flags : visibility & ~flags);
	}
}
