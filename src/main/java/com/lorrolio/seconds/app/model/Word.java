/*
 * Holds one word of a category: its id, its text, the category id, example and bonus flags, and a
 * letter, with no behaviour beyond getters and setters.
 */
package com.lorrolio.seconds.app.model;

/*
 * A word of a category
 */
public class Word {

    /**
     * Stays 0 unless set through the full constructor or setId.
     */
    private int id = 0 ;
    private String word = null ;
    private int categoryId = 0 ;
    private boolean isExample = false ;
    private boolean isBonus = false ;
    private String letter = null ;

    public Word() {}

    public Word(int id, String word, int categoryId, boolean isExample, boolean isBonus, String letter) {
        this.id = id;
        this.word = word;
        this.categoryId = categoryId;
        this.isExample = isExample;
        this.isBonus = isBonus;
        this.letter = letter;
    }

    /**
     * Leaves id at its default 0, unlike the full constructor above.
     */
    public Word(String word, int categoryId, boolean isExample, boolean isBonus, String letter) {
        this.word = word;
        this.categoryId = categoryId;
        this.isExample = isExample;
        this.isBonus = isBonus;
        this.letter = letter;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean isExample) {
        this.isExample = isExample;
    }

    public boolean isBonus() {
        return isBonus;
    }

    public void setBonus(boolean isBonus) {
        this.isBonus = isBonus;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
