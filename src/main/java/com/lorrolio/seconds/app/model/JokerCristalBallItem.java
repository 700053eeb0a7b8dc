/*
 * Pairs a category name with a letter as two strings that stay null until the two-argument
 * constructor or the setters fill them. The class holds no logic beyond these accessors.
 */
package com.lorrolio.seconds.app.model;

public class JokerCristalBallItem {
    
    private String nameCategory = null;
    private String letter = null;

    public JokerCristalBallItem() {

    }

    public JokerCristalBallItem(String nameCategory, String letter) {
        
        this.nameCategory = nameCategory;
        this.letter = letter;
    }

    public String getNameCategory() {
        return nameCategory;
    }
    public void setNameCategory(String nameCategory) {
        this.nameCategory = nameCategory;
    }

    public String getLetter() {
        return letter;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }
}
