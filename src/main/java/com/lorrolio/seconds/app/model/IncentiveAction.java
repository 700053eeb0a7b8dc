/*
 * Carries the display text and reward settings of one incentive action. It is filled entirely
 * through its constructors and exposed through getters and setters, with no logic of its own. The
 * two constructors set the same fields except totalPonderation, which only the nine-argument one
 * supplies.
 */
package com.lorrolio.seconds.app.model;

public class IncentiveAction {
    
    private int id;
    private int percentage;
    private String title;
    private String explanation;
    private int jokerWin;
    private String appName;
    private boolean lifecycle;
    /**
     * Stays 0 when the eight-argument constructor is used. A caller that needs it must pass it to
     * the nine-argument constructor or call setTotalPonderation.
     */
    private int totalPonderation;
    private String action;
    
    public IncentiveAction(int id, int percentage, String title, String explanation, int jokerWin, String appName, boolean lifecycle, int totalPonderation, String action) {
        
        this.id = id;
        this.percentage = percentage;
        this.title = title;
        this.explanation = explanation;
        this.jokerWin = jokerWin;
        this.appName = appName;
        this.lifecycle = lifecycle;
        this.totalPonderation = totalPonderation;
        this.action = action;
    }

    /**
     * Leaves totalPonderation at its default of 0; every other field is assigned as in the
     * nine-argument constructor.
     */
    public IncentiveAction(int id, int percentage, String title, String explanation, int jokerWin, String appName, boolean lifecycle, String action) {
        
        this.id = id;
        this.percentage = percentage;
        this.title = title;
        this.explanation = explanation;
        this.jokerWin = jokerWin;
        this.appName = appName;
        this.lifecycle = lifecycle;
        this.action = action;
    }
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public int getPercentage() {
        return percentage;
    }
    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplanation() {
        return explanation;
    }
    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public int getJokerWin() {
        return jokerWin;
    }
    public void setJokerWin(int jokerWin) {
        this.jokerWin = jokerWin;
    }
    
    public String getAppName() {
        return appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isLifecycle() {
        return lifecycle;
    }
    public void setLifecycle(boolean lifecycle) {
        this.lifecycle = lifecycle;
    }

    public int getTotalPonderation() {
        return totalPonderation;
    }
    public void setTotalPonderation(int totalPonderation) {
        this.totalPonderation = totalPonderation;
    }

    public String getAction() {
        return action;
    }
    public void setAction(String action) {
        this.action = action;
    }
}
