/*
 * Maps an integer score to a fixed percentage through a descending ladder of thresholds. The
 * result never falls as the score rises. It runs from 0.0 below 18 up to 99.99 at 200 and above.
 */
package com.lorrolio.seconds.app.utils;

public class ScorePercentUser {

	/**
	 * The first threshold the score reaches decides the value, so the checks must stay ordered
	 * from highest to lowest. Bands are one point wide from 18 to 60 and widen above that. For
	 * example, 45 gives 93.70, while anything from 120 to 159 gives 99.92.
	 */
	public static float getPercentBestScoreUser(int score) {
		// A score of 216, and any score of 200 or more however large, returns 99.99. A score of
		// 17, zero or a negative score returns 0.0.
		if (score == 216) return 99.99f;
		else  if (score >= 200) return 99.99f;
		else if (score >= 195) return 99.98f;
		else if (score >= 190) return 99.97f;
		else if (score >= 185) return 99.96f;
		else if (score >= 180) return 99.95f;
		else if (score >= 170) return 99.94f;
		else if (score >= 160) return 99.93f;
		else if (score >= 120) return 99.92f;
		else if (score >= 110) return 99.91f;
		else if (score >= 100) return 99.90f;
		else if (score >= 97) return 99.80f;
		else if (score >= 92) return 99.70f;
		else if (score >= 87) return 99.60f;
		else if (score >= 82) return 99.50f;
		else if (score >= 77) return 99.40f;
		else if (score >= 71) return 99.30f;
		else if (score >= 66) return 99.20f;
		else if (score >= 62) return 99.10f;
		else if (score >= 60) return 99.00f;
		else if (score >= 59) return 98.80f;
		else if (score >= 58) return 98.60f;
		else if (score >= 57) return 98.40f;
		else if (score >= 56) return 98.20f;
		else if (score >= 55) return 98.00f;
		else if (score >= 54) return 97.60f;
		else if (score >= 53) return 97.30f;
		else if (score >= 52) return 97.00f;
		else if (score >= 51) return 96.50f;
		else if (score >= 50) return 96.00f;
		else if (score >= 49) return 95.50f;
		else if (score >= 48) return 95.00f;
		else if (score >= 47) return 94.50f;
		else if (score >= 46) return 94.00f;
		else if (score >= 45) return 93.70f;
		else if (score >= 44) return 93.40f;
		else if (score >= 43) return 93.10f;
		else if (score >= 42) return 92.90f;
		else if (score >= 41) return 92.60f;
		else if (score >= 40) return 92.30f;
		else if (score >= 39) return 92.00f;
		else if (score >= 38) return 91.70f;
		else if (score >= 37) return 91.40f;
		else if (score >= 36) return 91.10f;
		else if (score >= 35) return 90.90f;
		else if (score >= 34) return 90.60f;
		else if (score >= 33) return 90.30f;
		else if (score >= 32) return 90.00f;
		else if (score >= 31) return 89.00f;
		else if (score >= 30) return 87.00f;
		else if (score >= 29) return 85.00f;
		else if (score >= 28) return 82.00f;
		else if (score >= 27) return 80.00f;
		else if (score >= 26) return 78.00f;
		else if (score >= 25) return 74.00f;
		else if (score >= 24) return 70.00f;
		else if (score >= 23) return 67.00f;
		else if (score >= 22) return 63.00f;
		else if (score >= 21) return 60.00f;
		else if (score >= 20) return 58.00f;
		else if (score >= 19) return 54.00f;
		else if (score >= 18) return 50.00f;
		else return 0.0f;
	}
	
}
