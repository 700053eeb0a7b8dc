package com.gardenor.util.context;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AppCompatActivity;

/**
 * Finds the activity behind a context.
 */
public final class ContextUtil {

	private ContextUtil() {
	}

	/**
	 * Unwraps context wrappers (such as a view's themed context) down to the activity; null when the
	 * chain ends without an AppCompatActivity (application or service contexts).
	 */
	public static AppCompatActivity scanForActivity(Context context) {
		Context each = context;
		while (each instanceof ContextWrapper) {
			if (each instanceof AppCompatActivity) {
				return (AppCompatActivity) each;
			}
			each = ((ContextWrapper) each).getBaseContext();
		}
		return null;
	}
}
