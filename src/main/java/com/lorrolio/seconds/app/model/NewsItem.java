package com.lorrolio.seconds.app.model;

import android.support.annotation.DrawableRes;

/**
 * One page of the news shown at start: a picture and a text.
 */
public class NewsItem {

	private int idDrawable;
	private String text;

	public NewsItem(@DrawableRes int idDrawable, String text) {
		this.idDrawable = idDrawable;
		this.text = text;
	}

	public int getIdDrawable() {
		return idDrawable;
	}

	public String getText() {
		return text;
	}
}
