/*
 * Sets up crash reporting, tag-based analytics and Localytics when the process starts. It installs
 * MultiDex while the base context is attached, which happens ahead of onCreate.
 */
package com.lorrolio.seconds.app.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.GoogleApiAvailability;
import com.localytics.android.Localytics;
import com.gardenor.analytics.TagManager;
import com.gardenor.core.application.EasyApplication;

import io.fabric.sdk.android.Fabric;

/**
 * An entry point for framework
 */
public abstract class BaseApplication extends EasyApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		Fabric.with(this, new Crashlytics());

		TagManager.init(this, false);
		// Subclasses supply the Google Analytics tracker id by overriding getGATrackerId; the
		// default is an empty string.
		TagManager.get().addGATrackerId(getGATrackerId());

		Localytics.autoIntegrate(this);
		Localytics.setLoggingEnabled(true);

		try {
			/*
			 * Report if Google Play Services are corrupt or not installed
			 */
			Crashlytics.setInt("PlayServices code", GoogleApiAvailability.getInstance()
					.isGooglePlayServicesAvailable(getBaseContext()));
			// getPackageInfo throws NameNotFoundException when the Play Services package is
			// absent, so this key stays unset while the availability code above is still recorded.
			Crashlytics.setInt("PlayServices version",
					getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	public String getGATrackerId() {
		return "";
	}

	@Override
	protected boolean useLocalytics() {
		return false;
	}
}
