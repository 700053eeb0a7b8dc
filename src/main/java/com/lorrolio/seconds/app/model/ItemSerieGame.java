/*
 * Groups a Category with the list of letter and example pairs shown under it. The list passed in
 * is stored by reference, so later changes by the caller show through here. Both fields stay null
 * when the no-argument constructor is used.
 */
package com.lorrolio.seconds.app.model;

import java.util.ArrayList;

public class ItemSerieGame {
    
    private Category category = null;
    private ArrayList<ChildItemSerieGame> listChildItemSerieGame = null;
    
    public ItemSerieGame() {
        
    }
    
    public ItemSerieGame(Category category, ArrayList<ChildItemSerieGame> listChildItemSerieGame) {
        
        this.category = category;
        this.listChildItemSerieGame = listChildItemSerieGame;
    }
    
    public Category getCategory() {
        return category;
    }
    
    public void setCategory(Category category) {
        this.category = category;
    }
    
    public ArrayList<ChildItemSerieGame> getListChildItemSerieGame() {
        return listChildItemSerieGame;
    }
    
    public void setListChildItemSerieGame(ArrayList<ChildItemSerieGame> listChildItemSerieGame) {
        this.listChildItemSerieGame = listChildItemSerieGame;
    }
}
