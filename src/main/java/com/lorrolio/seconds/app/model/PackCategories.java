package com.lorrolio.seconds.app.model;

import android.content.Context;

import com.lorrolio.seconds.app.database.CategoryDB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pack of categories that sorts itself for display: packs not yet bought come before bought
 * ones, and within each group packs go by ascending order.
 */
public class PackCategories implements Comparable<PackCategories>{
	
	private int id;
	private int price;
	private int order;
	private String title;
	private boolean havePaidCategorie;
	private int idCategories[];
	private String lang;
	private ArrayList<String> listNameCategories;
	private boolean alreadyBought;
	
	
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the price
	 */
	public int getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(int price) {
		this.price = price;
	}

	/**
	 * @return the order
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * @param order the order to set
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the lang
	 */
	public String getLang() {
		return lang;
	}

	/**
	 * @param lang the lang to set
	 */
	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * @return the havePaidCategorie
	 */
	public boolean isHavePaidCategorie() {
		return havePaidCategorie;
	}

	/**
	 * @param havePaidCategorie the havePaidCategorie to set
	 */
	public void setHavePaidCategorie(boolean havePaidCategorie) {
		this.havePaidCategorie = havePaidCategorie;
	}

	/**
	 * @return the idCategories
	 */
	public int[] getIdCategories() {
		return idCategories;
	}

	/**
	 * @param idCategories the idCategories to set
	 */
	public void setIdCategories(int[] idCategories) {
		this.idCategories = idCategories;
	}

	/**
	 * @return the listNameCategories
	 */
	public ArrayList<String> getListNameCategories() {
		return listNameCategories;
	}

	/**
	 * @param listNameCategories the listNameCategories to set
	 */
	public void setListNameCategories(ArrayList<String> listNameCategories) {
		this.listNameCategories = listNameCategories;
	}
	
	/**
	 * Joins the names as "A, B." by writing ", " after each name and then swapping the last
	 * separator for a period. Needs at least one name: an empty list makes deleteCharAt throw, and
	 * a null list (no "ids" key) throws NullPointerException.
	 */
	public String listNameCategoriesToString() {
		StringBuilder sb = new StringBuilder();
		for(String str : listNameCategories) {
			sb.append(str).append(", ");
		}
		// These two deletes remove the trailing space and comma left after the last name.
		sb.deleteCharAt(sb.length()-1);
		sb.deleteCharAt(sb.length()-1);
		sb.append(".");
		return sb.toString();
	}

	/**
	 * @return the alreadyBought
	 */
	public boolean isAlreadyBought() {
		return alreadyBought;
	}

	/**
	 * @param alreadyBought the alreadyBought to set
	 */
	public void setAlreadyBought(boolean alreadyBought) {
		this.alreadyBought = alreadyBought;
	}

	/**
	 * Keys missing from the JSON leave their defaults (0, null or false), so a pack with no "ids"
	 * has null idCategories and listNameCategories. A malformed value prints the stack trace and
	 * returns null, so callers must check for null.
	 */
	public static PackCategories parse(Context context, JSONObject jsonObj) {
		try {
			PackCategories p = new PackCategories(); 
			
			if(jsonObj.has("id")) {
				p.setId(jsonObj.getInt("id"));
			}
			if(jsonObj.has("n")) {
				p.setTitle(jsonObj.getString("n"));
			}
			if(jsonObj.has("p")) {
				p.setPrice(jsonObj.getInt("p"));
			}
			if(jsonObj.has("lg")) {
				p.setLang(jsonObj.getString("lg"));
			}
			if(jsonObj.has("wpc")) {
				p.setHavePaidCategorie(jsonObj.getBoolean("wpc"));
			}
			if(jsonObj.has("ids")) {
				JSONArray arrayIdCategories = jsonObj.getJSONArray("ids");
				p.idCategories = new int[arrayIdCategories.length()];
				p.listNameCategories = new ArrayList<String>();
				for(int i=0; i<p.idCategories.length; i++) {
					p.idCategories[i] = arrayIdCategories.getInt(i);
					// Names are looked up per id. Empty names are skipped, so listNameCategories
					// can be shorter than idCategories, and its positions may not line up with the
					// ids.
					String nameCategorie = CategoryDB.getNameCategorie(context, p.idCategories[i]);
					if(nameCategorie.length() > 0) {
						p.listNameCategories.add(nameCategorie);
					}
				}
			}
			
			return p;
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int compareTo(PackCategories packCategories) {
		// Uses comparisons, not subtraction, so extreme order values cannot overflow. Two unbought
		// packs with equal order compare as 0.
		int ret = 0;
		if(alreadyBought && !packCategories.alreadyBought) {
			ret = 1;
		} else if(!alreadyBought && packCategories.alreadyBought) {
			ret = -1;
		} else {
			if(order > packCategories.order) { 
				ret = 1;
			} else if(order < packCategories.order) {
				ret = -1;
			}
		}
		return ret;
	}
}
