package com.lorrolio.seconds.app.model;

import java.util.ArrayList;

/**
 * A titled group of actions with a header and footer text.
 */
public class SectionScimobWall {

	private String headerStr;
	private String footerStr;
	private ArrayList<ActionScimobWall> listActions;
	
	/**
	 * listActions stays null with this constructor, so getListActions can return null until a list
	 * is set.
	 */
	public SectionScimobWall(String _headerStr, String _footerStr) {
		headerStr = _headerStr;
		footerStr = _footerStr;
	}
	
	public SectionScimobWall(String _headerStr, String _footerStr, ArrayList<ActionScimobWall> _listActions) {
		headerStr = _headerStr;
		footerStr = _footerStr;
		listActions = _listActions;
	}
	
	/**
	 * A null list and a list with no actions both count as empty, so callers can test with this
	 * instead of checking for null.
	 */
	public boolean isEmpty() {
		return listActions == null || listActions.size() == 0;
	}

	/**
	 * @return the headerStr
	 */
	public String getHeaderStr() {
		return headerStr;
	}

	/**
	 * @param headerStr the headerStr to set
	 */
	public void setHeaderStr(String headerStr) {
		this.headerStr = headerStr;
	}

	/**
	 * @return the footerStr
	 */
	public String getFooterStr() {
		return footerStr;
	}

	/**
	 * @param footerStr the footerStr to set
	 */
	public void setFooterStr(String footerStr) {
		this.footerStr = footerStr;
	}

	/**
	 * @return the listActions
	 */
	public ArrayList<ActionScimobWall> getListActions() {
		return listActions;
	}

	/**
	 * @param listActions the listActions to set
	 */
	public void setListActions(ArrayList<ActionScimobWall> listActions) {
		this.listActions = listActions;
	}
}
