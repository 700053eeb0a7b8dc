package com.lorrolio.seconds.app.model;

public class RelaxItem {

	private int idCategory = 0;
	private String nameCategory = null;
	private String descriptionCategory = null;
	private String letter = null;
	private String example = null;
	
	public RelaxItem() {
		
	}
	
	public RelaxItem(int _idCategory, String _nameCategory, String _descriptionCategory) {
		idCategory = _idCategory;
		nameCategory = _nameCategory;
		descriptionCategory = _descriptionCategory;
	}

	/**
	 * @return the idCategory
	 */
	public int getIdCategory() {
		return idCategory;
	}

	/**
	 * @param idCategory the idCategory to set
	 */
	public void setIdCategory(int idCategory) {
		this.idCategory = idCategory;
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
	 * @return the descriptionCategory
	 */
	public String getDescriptionCategory() {
		return descriptionCategory;
	}

	/**
	 * @param descriptionCategory the descriptionCategory to set
	 */
	public void setDescriptionCategory(String descriptionCategory) {
		this.descriptionCategory = descriptionCategory;
	}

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
	 * @return the example
	 */
	public String getExample() {
		return example;
	}

	/**
	 * @param example the example to set
	 */
	public void setExample(String example) {
		this.example = example;
	}
	
	/**
	 * Builds the JSON by hand. Double quotes in the name and description become single quotes so
	 * they cannot end the string early. Letter and example are written as they are. Name and
	 * description must not be null.
	 */
	public String toJsonString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// The id is written as a quoted string, for example "i":"3".
		sb.append("\"i\":"+"\""+idCategory+"\""+",");
		sb.append("\"n\":"+"\""+nameCategory.replaceAll("\"", "'")+"\""+",");
		sb.append("\"d\":"+"\""+descriptionCategory.replaceAll("\"", "'")+"\""+",");
		// "l" is always written. "e" is added only when an example exists, so the comma after "l"
		// appears only in that case and the object never ends with a trailing comma.
		if(example != null) {
			sb.append("\"l\":"+"\""+letter+"\""+",");
			sb.append("\"e\":"+"\""+example+"\"");
		} else {
			sb.append("\"l\":"+"\""+letter+"\"");
		}
		sb.append("}");
		return sb.toString();
	}
}
