package com.lorrolio.seconds.app.model;

/**
 * An avatar the player can pick: free when its price is 0, available once bought.
 */
public class Avatar {

	private int id;
	private int price;
	private boolean available = false;

	public Avatar(int id, int price) {
		this.id = id;
		this.price = price;
	}

	public int getId() {
		return id;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public boolean isFree() {
		return price == 0;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}
}
