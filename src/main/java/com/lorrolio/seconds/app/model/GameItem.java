/*
 * Holds one round of a game serie as a category and a letter. parse reads the backend category id
 * t and the letter l, then fills in the local id, name and description of that category through
 * CategoryDB. toJsonString writes back only t and l, the same keys that parse reads.
 */
package com.lorrolio.seconds.app.model;

import android.content.Context;

import com.lorrolio.seconds.app.database.CategoryDB;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameItem implements Serializable{

    private static final long serialVersionUID = 7603031247872586518L;

    private String nameCategory;
    private String descriptionCategory;
    private String letter;
    /**
     * Neither parse nor toJsonString touches this field; only setExample fills it.
     */
    private String example;
    private int localId;
    private int backendId;

    public static GameItem parse(Context context, JSONObject object) throws JSONException {

        GameItem gameItem = new GameItem();

        if (!object.isNull("t")) {

            gameItem.setBackendId(object.getInt("t"));
        }

        if (!object.isNull("l")) {

            gameItem.setLetter(object.getString("l"));
        }

        // The lookup runs even when t was absent, using backendId 0. The map needs an id entry
        // that parses as an integer, or Integer.valueOf throws NumberFormatException, which
        // Challenge.getGameSerie catches for each item.
        Map<String, String> map = CategoryDB.getIdNameDescriptionCategorie(context, gameItem.getBackendId());

        gameItem.setLocalId(Integer.valueOf(map.get("id")));
        gameItem.setNameCategory(map.get("name"));
        gameItem.setDescriptionCategory(map.get("description"));

        return gameItem;
    }

    public String toJsonString(){

        // The letter is inserted between quotes as is, so backendId 7 with letter A gives
        // {"t":7,"l":"A"}.
        return "{\"t\":" + backendId + ",\"l\":\"" + letter + "\"}";
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getBackendId() {
        return backendId;
    }

    public void setBackendId(int backendId) {
        this.backendId = backendId;
    }

    public String getNameCategory() {
        return nameCategory;
    }

    public void setNameCategory(String nameCategory) {
        this.nameCategory = nameCategory;
    }

    public String getDescriptionCategory() {
        return descriptionCategory;
    }

    public void setDescriptionCategory(String descriptionCategory) {
        this.descriptionCategory = descriptionCategory;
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
