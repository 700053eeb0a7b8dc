package com.gardenor.util.io;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard control.
 */
public final class KeyboardUtil {

	private KeyboardUtil() {
	}

	/**
	 * Hides the soft keyboard shown for the fragment's views; does nothing once the fragment has no
	 * view or context.
	 */
	public static void closeKeyboard(Fragment fragment) {
		View view = fragment.getView();
		Context context = fragment.getContext();
		if (view == null || context == null) {
			return;
		}
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
