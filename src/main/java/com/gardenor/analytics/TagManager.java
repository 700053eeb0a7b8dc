package com.gardenor.analytics;

import android.app.Application;
import android.util.Log;

import com.localytics.android.Localytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application's analytics entry: screens and events tagged through {@link #loca()} go to
 * Localytics.
 */
public final class TagManager {

	private static final String TAG = "TagManager";

	private static TagManager instance;
	private static final LocaTagger LOCA = new LocaTagger();

	private final boolean debug;
	private final List<String> gaTrackerIds = new ArrayList<>();

	private TagManager(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Called once from the application's onCreate; debug logs every tag.
	 */
	public static synchronized void init(Application application, boolean debug) {
		instance = new TagManager(debug);
	}

	/**
	 * The manager set up by {@link #init}; throws before it.
	 */
	public static synchronized TagManager get() {
		if (instance == null) {
			throw new IllegalStateException("TagManager.init must be called first");
		}
		return instance;
	}

	/**
	 * Adds a Google Analytics tracker id; an empty id adds nothing.
	 */
	public void addGATrackerId(String trackerId) {
		if (trackerId != null && !trackerId.isEmpty()) {
			gaTrackerIds.add(trackerId);
		}
	}

	/**
	 * The Localytics tagger.
	 */
	public static LocaTagger loca() {
		return LOCA;
	}

	private static void log(String message) {
		TagManager manager = instance;
		if (manager != null && manager.debug) {
			Log.d(TAG, message);
		}
	}

	public static final class LocaTagger {

		private LocaTagger() {
		}

		public void tagScreen(String screenName) {
			log("screen " + screenName);
			Localytics.tagScreen(screenName);
		}

		/**
		 * An event to fill with attributes, sent by {@link LocaEvent#tag()}.
		 */
		public LocaEvent event(String name) {
			return new LocaEvent(name);
		}
	}

	public static final class LocaEvent {

		private final String name;
		private final Map<String, String> attributes = new HashMap<>();

		private LocaEvent(String name) {
			this.name = name;
		}

		public LocaEvent attribute(String key, String value) {
			attributes.put(key, value);
			return this;
		}

		public LocaEvent attributes(Map<String, String> attributes) {
			this.attributes.putAll(attributes);
			return this;
		}

		public void tag() {
			log("event " + name + " " + attributes);
			Localytics.tagEvent(name, attributes);
		}
	}
}
