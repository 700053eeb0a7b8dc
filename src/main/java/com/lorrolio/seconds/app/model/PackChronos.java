/*
 * Holds one chronos pack of the credit store as plain fields filled by setters after the empty
 * constructor, so every string stays null and idDrawable stays 0 until it is set. idInapp and
 * idInappFree are kept side by side, and only idInappFree decides isFree.
 */
package com.lorrolio.seconds.app.model;

/**
 * A chronos pack of the credit store. It is free while a free operation id is set for it.
 */
public class PackChronos {

	private String title;
	private String subtitle;
	private String price;
	private String reduc;
	private String idInapp;
	private String idInappFree;
	private int idDrawable;

	public PackChronos() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getReduc() {
		return reduc;
	}

	public void setReduc(String reduc) {
		this.reduc = reduc;
	}

	public String getIdInapp() {
		return idInapp;
	}

	public void setIdInapp(String idInapp) {
		this.idInapp = idInapp;
	}

	public String getIdInappFree() {
		return idInappFree;
	}

	public void setIdInappFree(String idInappFree) {
		this.idInappFree = idInappFree;
	}

	public int getIdDrawable() {
		return idDrawable;
	}

	public void setIdDrawable(int idDrawable) {
		this.idDrawable = idDrawable;
	}

	/**
	 * Only null means not free. idInapp is not looked at here.
	 */
	public boolean isFree() {
		return idInappFree != null;
	}
}
