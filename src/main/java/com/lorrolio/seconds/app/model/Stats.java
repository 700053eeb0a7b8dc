package com.lorrolio.seconds.app.model;

/**
 * A pearl (a fine answer) or a trap (a frequent wrong answer) from the players' statistics.
 */
public class Stats {

	public enum TYPE_STATS {
		TYPE_PEARL, TYPE_TRAP
	}

	private String date;
	private String title;
	private String category;
	private String letter;
	private String explanation;
	private String slug;
	private TYPE_STATS type;

	public Stats(String date, String title, String category, String letter, String explanation, String slug, TYPE_STATS type) {
		this.date = date;
		this.title = title;
		this.category = category;
		this.letter = letter;
		this.explanation = explanation;
		this.slug = slug;
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public String getExplanation() {
		return explanation;
	}
}
