package com.lorrolio.seconds.app.model;

import org.json.JSONObject;

/**
 * A friend from a social network (Facebook, Google+ or Twitter) that can be challenged. Friends
 * sort by name, ignoring case.
 */
public class Friend implements Comparable<Friend> {

	private String id;
	private String username;
	private String urlPicture;

	public Friend(String id, String name) {
		this(id, name, null);
	}

	public Friend(String id, String name, String urlPicture) {
		this.id = id;
		this.username = name;
		this.urlPicture = urlPicture;
	}

	/**
	 * Reads a friend saved as {"id", "name"[, "urlPicture"]}; a missing key gives null.
	 */
	public static Friend getFriend(JSONObject json) {
		return new Friend(json.optString("id", null), json.optString("name", null), json.optString("urlPicture", null));
	}

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getUrlPicture() {
		return urlPicture;
	}

	@Override
	public int compareTo(Friend other) {
		String name = username != null ? username : "";
		String otherName = other.username != null ? other.username : "";
		return name.compareToIgnoreCase(otherName);
	}
}
