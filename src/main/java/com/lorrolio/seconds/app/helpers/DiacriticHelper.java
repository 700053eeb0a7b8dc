package com.lorrolio.seconds.app.helpers;

import java.text.Normalizer;

/**
 * Letters without their accents ("Éé" gives "Ee"), and words with a capital first letter.
 */
public class DiacriticHelper {

	public static String removeAccents(String text) {
		// Decomposing splits each accented letter into the letter and its combining marks, which
		// are then dropped; the case is kept.
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{Mn}+", "");
	}

	public static String firstLetterUpperCase(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		return text.substring(0, 1).toUpperCase() + text.substring(1);
	}
}
