/*
 * Holds one category's data as a plain bean, with accessors and no logic. The first constructor
 * sets the local id and leaves the paid, backend id, selected and bought fields at their defaults.
 * The second sets those fields instead and leaves id at 0.
 */
package com.lorrolio.seconds.app.model;

public class Category {

	/**
	 * Stays 0 for objects built with the second constructor unless setId is called.
	 */
	private int id = 0;
	private int ponderation = 0;
	private String name = null;
	private String description = null;
	/**
	 * No constructor sets this flag, so it is false until setBetaCategory is called.
	 */
	private boolean isBetaCategory = false;
	private boolean isPaidCategory = false;
	private int idBackend = 0;
	private boolean isSelected = false;
	private boolean isBought = false;
	/**
	 * The default "" is always replaced by whatever either constructor receives, null included.
	 */
	private String lettersDic = "";

	public Category(int id, String name, String description, int ponderation, String lettersDic) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.ponderation = ponderation;
		this.lettersDic = lettersDic;
	}

	public Category(String name, String description, int ponderation, boolean isPaidCategory, int idBackend, boolean isSelected, boolean isBought, String lettersDic) {
		this.name = name;
		this.description = description;
		this.ponderation = ponderation;
		this.isPaidCategory = isPaidCategory;
		this.idBackend = idBackend;
		this.isSelected = isSelected;
		this.isBought = isBought;
		this.lettersDic = lettersDic;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPonderation() {
		return this.ponderation;
	}

	public void setPonderation(int ponderation) {
		this.ponderation = ponderation;
	}

	public boolean isBetaCategory() {
		return isBetaCategory;
	}

	public void setBetaCategory(boolean isBetaCategory) {
		this.isBetaCategory = isBetaCategory;
	}

	public boolean isPaidCategory() {
		return isPaidCategory;
	}

	public void setPaidCategory(boolean isPaidCategory) {
		this.isPaidCategory = isPaidCategory;
	}

	public int getIdBackend() {
		return idBackend;
	}

	public void setIdBackend(int idBackend) {
		this.idBackend = idBackend;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isBought() {
		return isBought;
	}

	public void setBought(boolean isBought) {
		this.isBought = isBought;
	}

	public String getLettersDic() {
		return lettersDic;
	}

	public void setLettersDic(String lettersDic) {
		this.lettersDic = lettersDic;
	}
}
