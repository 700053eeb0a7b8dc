package com.lorrolio.seconds.app.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardenor.cmp.manager.ConsentManager;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.lorrolio.sdk.data.consent.ConsentEventListener;
import com.lorrolio.sdk.data.manager.AdsManager;
import com.lorrolio.sdk.data.manager.IncentiveManager;
import com.lorrolio.seconds.app.shared.constants.SharedPreferencesConstants;
import com.lorrolio.seconds.app.shared.service.MainDeepLinkingResolver;

/**
 * The application of the current version. It holds the application preferences the screens read
 * and starts the managers no screen starts: consent, ads, incentives and the deep-link resolver.
 */
public class MainApplication extends BaseApplication {

	/**
	 * Set at the start of onCreate, so it is there before any activity or view model runs.
	 */
	public static MainApplication app;

	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor sharedPreferencesEditor;

	public static MainApplication getApp() {
		return app;
	}

	@Override
	public void onCreate() {
		app = this;
		// One shared editor: what a caller puts is written when that caller applies or commits.
		sharedPreferences = getSharedPreferences(SharedPreferencesConstants.NAME_APPLICATION, Context.MODE_PRIVATE);
		sharedPreferencesEditor = sharedPreferences.edit();

		super.onCreate();

		ConsentManager.INSTANCE.init(this);
		ConsentManager.INSTANCE.setEventListener(ConsentEventListener.INSTANCE);
		// Users with a recorded consent open the consent popup on its specific screen, which lists
		// the vendors, so the vendor list is parsed once, off the main thread, at start.
		new Thread(ConsentManager.INSTANCE::loadVendors).start();

		AdsManager.Companion.init(sharedPreferences);
		IncentiveManager.Companion.init(sharedPreferences);

		DeepLinkingManager.get().setDeepLinkingResolver(new MainDeepLinkingResolver());
	}

	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	public SharedPreferences.Editor getSharedPreferencesEditor() {
		return sharedPreferencesEditor;
	}
}
