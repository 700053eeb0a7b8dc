package com.lorrolio.seconds.app.model;

/**
 * Pairs the local player's answer with the opponent's for one letter and category. Both responses
 * are null until they are set.
 */
public class ResponseMulti {

	private String letter;
	private String nameCategory;
	
	private Response responseLocal;
	private Response responseOpponent;
	
	/**
	 * False until set. Nothing in this class resets it.
	 */
	private boolean isConsummed;
	
	/**
	 * @return the letter
	 */
	public String getLetter() {
		return letter;
	}
	/**
	 * @param letter the letter to set
	 */
	public void setLetter(String letter) {
		this.letter = letter;
	}
	/**
	 * @return the nameCategory
	 */
	public String getNameCategory() {
		return nameCategory;
	}
	/**
	 * @param nameCategory the nameCategory to set
	 */
	public void setNameCategory(String nameCategory) {
		this.nameCategory = nameCategory;
	}
	/**
	 * @return the responseLocal
	 */
	public Response getResponseLocal() {
		return responseLocal;
	}
	/**
	 * @param responseLocal the responseLocal to set
	 */
	public void setResponseLocal(Response responseLocal) {
		this.responseLocal = responseLocal;
	}
	/**
	 * @return the responseOpponent
	 */
	public Response getResponseOpponent() {
		return responseOpponent;
	}
	/**
	 * @param responseOpponent the responseOpponent to set
	 */
	public void setResponseOpponent(Response responseOpponent) {
		this.responseOpponent = responseOpponent;
	}
	/**
	 * @return the isConsummed
	 */
	public boolean isConsummed() {
		return isConsummed;
	}
	/**
	 * @param isConsummed the isConsummed to set
	 */
	public void setConsummed(boolean isConsummed) {
		this.isConsummed = isConsummed;
	}
}
