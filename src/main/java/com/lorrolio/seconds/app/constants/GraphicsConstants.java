package com.lorrolio.seconds.app.constants;

import java.util.HashMap;

/**
 * hashLetterGame stays null until filled elsewhere, so read it only after that.
 */
public class GraphicsConstants {

	/**
	 * HashMap of the letters pictures
	 */
	public static HashMap<String, Integer> hashLetterGame = null;
	
}
