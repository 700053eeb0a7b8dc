package com.gardenor.util.application;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Facts about this installed application, and the Play Store page of an application.
 */
public final class AppsUtil {

	private AppsUtil() {
	}

	/**
	 * The package info of the running application (its versionName and versionCode).
	 */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The running application's own package is always installed.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * True while the application has never been updated since it was installed.
	 */
	public static boolean isFirstInstall(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		return packageInfo.firstInstallTime == packageInfo.lastUpdateTime;
	}

	/**
	 * Opens the store application on the package's page, or the store's web page when no store
	 * application is installed.
	 */
	public static void launchPlayStore(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			context.startActivity(intent);
		}
	}
}
