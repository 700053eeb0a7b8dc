package com.lorrolio.seconds.app.utils;

import com.lorrolio.sdk.data.utils.Levenshtein;

/**
 * Edit distance between an answer and a word (the sdk's Levenshtein).
 */
public class LevenshteinDistance {

	public static int computeLevenshteinDistance(String str1, String str2) {
		return Levenshtein.INSTANCE.compute(str1, str2);
	}
}
