/*
 * Holds a letter with its ponderation, both given at construction, and a score that starts at 0
 * and changes only through setScore. No method here combines ponderation and score.
 */
package com.lorrolio.seconds.app.model;

public class Letter {
    
    private String  letter = null;
    private int ponderation = 0;
    private int score = 0;
    
    public Letter(String letter, int ponderation) {
        
        this.letter = letter;
        this.ponderation = ponderation;
    }
    
    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getPonderation() {
        return ponderation;
    }

    public void setPonderation(int ponderation) {
        this.ponderation = ponderation;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
