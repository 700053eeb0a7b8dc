/*
 * Holds a friend's ranking entry with name, id, rank, score and profile image. The constructor
 * reads the rank last saved for this id under friend_fb_rank_<id>, works out the change against
 * the new rank and saves the new rank at once. Building the same friend twice in a row with the
 * same rank therefore shows no change the second time.
 */
package com.lorrolio.seconds.app.model;

import android.graphics.Bitmap;

import com.lorrolio.seconds.app.LorroLioSecondsApp;

public class FbUser {

    private String name = null;
    private String id = null;
    private int rank = 0;
    private int oldRank = 0;
    private int score = 0;
    private int variationRank = 0;

    private Bitmap profilImg = null;



    public FbUser(String nameT, String idT, int rankT, int scoreT){

        name = nameT;
        id = idT;
        rank = rankT;
        score = scoreT;

        oldRank = LorroLioSecondsApp.prefs.getInt(String.format("friend_fb_rank_%s", idT), 0);

        // Old rank minus new rank: old 5 and new 3 give 2, which isUpVariation reports as up.
        variationRank = oldRank - rank;

        saveRank();
    }

    public void saveRank(){

        LorroLioSecondsApp.editor.putInt(String.format("friend_fb_rank_%s", String.valueOf(id)), rank).commit();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getOldRank() {
        return oldRank;
    }

    public void setOldRank(int oldRank) {
        this.oldRank = oldRank;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getVariationRank(){

        return variationRank;
    }

    /**
     * Returns the magnitude of the change: a variation of -4 gives 4.
     */
    public int getAbsoluteVariationRank(){

        return isUpVariation() ? variationRank : variationRank * -1;
    }

    public boolean isUpVariation(){

        return variationRank >= 0 ? true : false;
    }

    /**
     * A saved rank of 0, the default when none was stored, counts as no change whatever the new
     * rank is.
     */
    public boolean isEqualsVariation(){

        return oldRank == 0 || variationRank == 0 ? true : false;
    }

    public void setVariationRank(int variationRank){

        this.variationRank = variationRank;
    }

    public Bitmap getProfilImg() {
        return profilImg;
    }

    public void setProfilImg(Bitmap profilImg) {
        this.profilImg = profilImg;
    }
}
