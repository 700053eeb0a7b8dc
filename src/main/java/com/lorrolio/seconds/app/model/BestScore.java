package com.lorrolio.seconds.app.model;

/**
 * One line of the player's records: a title, an optional subtitle (null hides it) and the value.
 */
public class BestScore {

	private String title;
	private String subTitle;
	private String score;

	public BestScore(String title, String subTitle, String score) {
		this.title = title;
		this.subTitle = subTitle;
		this.score = score;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getScore() {
		return score;
	}
}
