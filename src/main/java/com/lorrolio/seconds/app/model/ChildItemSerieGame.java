/*
 * Pairs a letter with an example answer as two strings that start null and are set through the
 * two-argument constructor or the setters. ItemSerieGame keeps a list of these under each
 * category.
 */
package com.lorrolio.seconds.app.model;

public class ChildItemSerieGame {
    
    private String letter = null;
    private String example = null;
    
    public ChildItemSerieGame() {
        
    }
    
    public ChildItemSerieGame(String letter, String example) {
        
        this.letter = letter;
        this.example = example;
    }

    public String getLetter() {
        return letter;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getExample() {
        return example;
    }
    public void setExample(String example) {
        this.example = example;
    }

}
