/*
 * Static helpers that read and write the category table in the app's SQLite database, mapping
 * Category objects to columns and back and storing boolean flags as 1 or 0 integers. Methods that
 * open a DatabaseHelper from the Context close both the database and the helper before returning,
 * while those given an SQLiteDatabase use the caller's handle and leave it open. Purchase state
 * lives in the premium and is_bought columns, partly driven by the "premium_bought" and
 * "elite_bought" preference flags. The selected and ponderation columns decide which categories
 * feed the weighted random draw and the join with wordTable.
 */
package com.lorrolio.seconds.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.model.Category;
import com.lorrolio.seconds.app.model.RelaxItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CategoryDB {
    public static final String ID_COLUMN = "_id";
    public static final String NAME_COLUMN = "name";
    public static final String DESCRIPTION_COLUMN = "description";
    /**
     * Integer weight of a category. In getRandomCategories it is overwritten in memory with
     * running totals for the weighted draw.
     */
    public static final String PONDERATION_COLUMN = "ponderation";
    public static final String PREMIUM_COLUMN = "premium";
    public static final String ID_BACKEND_COLUMN = "idBackend";
    public static final String SELECTED_COLUMN = "selected";
    public static final String IS_BOUGHT_COLUMN = "is_bought";
    /**
     * Holds whatever string Category.getLettersDic() returns; it is copied into each Category
     * built by getRandomCategories.
     */
    public static final String LETTERS_PONDERATION_COLUMN = "letter_ponderation";
    public static final String CATEGORIES_TABLE_NAME = "categoryTable";

    /**
     * Inserts one category on its own short-lived connection and returns the row id from
     * SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    public static long addCategory(Context context, Category category){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Capacity 8 matches the eight columns put below; _id is not set here.
        ContentValues cv = new ContentValues(8);
        cv.put(NAME_COLUMN, category.getName());
        cv.put(DESCRIPTION_COLUMN, category.getDescription());
        cv.put(PONDERATION_COLUMN, category.getPonderation());
        cv.put(PREMIUM_COLUMN, category.isPaidCategory() ? 1 : 0);
        cv.put(ID_BACKEND_COLUMN, category.getIdBackend());
        cv.put(SELECTED_COLUMN, category.isSelected() ? 1 : 0);
        cv.put(IS_BOUGHT_COLUMN, category.isBought() ? 1 : 0);
        cv.put(LETTERS_PONDERATION_COLUMN, category.getLettersDic());

        long idInserted = db.insert(CATEGORIES_TABLE_NAME, null, cv);

        db.close();
        dbHelper.close();

        return idInserted;
    }

    /**
     * Same column mapping as the Context overload, but it writes through the caller's open
     * database and does not close it.
     */
    public static long addCategory(SQLiteDatabase db, Category category){
        ContentValues cv = new ContentValues(8);
        cv.put(NAME_COLUMN, category.getName());
        cv.put(DESCRIPTION_COLUMN, category.getDescription());
        cv.put(PONDERATION_COLUMN, category.getPonderation());
        cv.put(PREMIUM_COLUMN, category.isPaidCategory() ? 1 : 0);
        cv.put(ID_BACKEND_COLUMN, category.getIdBackend());
        cv.put(SELECTED_COLUMN, category.isSelected() ? 1 : 0);
        cv.put(IS_BOUGHT_COLUMN, category.isBought() ? 1 : 0);
        cv.put(LETTERS_PONDERATION_COLUMN, category.getLettersDic());

        return db.insert(CATEGORIES_TABLE_NAME, null, cv);
    }

    /**
     * Looks up the category's local _id by name, then deletes the category rows and the wordTable
     * rows whose category_id equals that id. An unknown name leaves both tables untouched.
     */
    public static void deleteCategoryAndRelatedWords(Context context, String nameCategory){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int idCategorie = -1;

        // The name is bound as a LIKE pattern, so SQLite compares ASCII letters case-insensitively
        // and treats % and _ in the name as wildcards.
        Cursor c = db.query(CATEGORIES_TABLE_NAME, new String[]{ID_COLUMN}, NAME_COLUMN + " LIKE ?", new String[]{nameCategory}, null, null, null);

        if(c.getCount() > 0){
            c.moveToFirst();
            idCategorie = c.getInt(c.getColumnIndex(ID_COLUMN));

            db.delete(CATEGORIES_TABLE_NAME, NAME_COLUMN + " LIKE ?", new String[]{nameCategory});
            // Only the _id of the first matching row is used here, while the category delete above
            // removes every row the pattern matches.
            db.delete("wordTable", "category_id=" + idCategorie, null);
        }

        c.close();

        db.close();
        dbHelper.close();
    }

    /**
     * Returns the _id of the last row whose name matches the LIKE pattern, or -1 when none does;
     * the caller owns and closes db.
     */
    public static int getIdCategorie(SQLiteDatabase db, String categorieName){
        int id = -1;
        Cursor c = db.query(CATEGORIES_TABLE_NAME, new String[]{ID_COLUMN}, NAME_COLUMN + " LIKE ?", new String[]{categorieName}, null, null, null);

        if(c.getCount() > 0){
            while (c.moveToNext()) {
                id = c.getInt(c.getColumnIndex(ID_COLUMN));
            }
        }

        c.close();

        return id;
    }


    /**
     * Returns a map with keys "id", "name" and "description", all as strings, for the row with the
     * given backend id. The map is empty when no row matches.
     */
    public static Map<String, String> getIdNameDescriptionCategorie(Context context, int idBackendCategorie){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Map<String, String> map = new HashMap<>();

        // The backend id is an int concatenated into the where clause, and the limit "1" means at
        // most one row fills the map.
        Cursor c = db.query(CATEGORIES_TABLE_NAME, new String[]{ID_COLUMN, NAME_COLUMN, DESCRIPTION_COLUMN}, ID_BACKEND_COLUMN + " = " + idBackendCategorie, null, null, null, null, "1");

        if(c.getCount() > 0){
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex(ID_COLUMN));
                String name = c.getString(c.getColumnIndex(NAME_COLUMN));
                String description = c.getString(c.getColumnIndex(DESCRIPTION_COLUMN));
                map.put("id", String.valueOf(id));
                map.put("name", name);
                map.put("description", description);
            }
        }

        c.close();

        db.close();
        dbHelper.close();

        return map;
    }

    /**
     * Returns the category name for a backend id, or the empty string when no row matches.
     */
    public static String getNameCategorie(Context context, int idBackendCategorie){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String name = "";

        Cursor c = db.query(CATEGORIES_TABLE_NAME, new String[]{NAME_COLUMN}, ID_BACKEND_COLUMN + " = " + idBackendCategorie, null, null, null, null, "1");

        if(c.getCount() > 0){
            while (c.moveToNext()) {
                name = c.getString(c.getColumnIndex(NAME_COLUMN));
            }
        }

        c.close();

        db.close();
        dbHelper.close();

        return name;
    }

    /**
     * Lists the names of premium categories whose weight is above zero, bought or not, in cursor
     * order.
     */
    public static ArrayList<String> getNamePaidCategory(Context context){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<String> listNamePaidCategory = new ArrayList<>();



        Cursor c = db.query(CATEGORIES_TABLE_NAME, new String[]{NAME_COLUMN}, PREMIUM_COLUMN + " = 1 AND " + PONDERATION_COLUMN + " > 0", null, null, null, null);

        if(c.getCount() > 0){
            while (c.moveToNext()) {
                listNamePaidCategory.add(c.getString(c.getColumnIndex(NAME_COLUMN)));
            }
        }

        c.close();

        db.close();
        dbHelper.close();

        return listNamePaidCategory;
    }

    public static void buyCategory(Context context, int idBackendCategorie){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues(1);
        cv.put(IS_BOUGHT_COLUMN, 1);
        // The is_bought != 1 guard means a row that is already bought is not rewritten, so
        // repeated calls change nothing.
        db.update(CATEGORIES_TABLE_NAME, cv, ID_BACKEND_COLUMN + " = " + idBackendCategorie + " AND " + IS_BOUGHT_COLUMN + " != 1", null);

        db.close();
        dbHelper.close();
    }

    /**
     * Same update as buyCategory, but on the caller's open database, which stays open.
     */
    public static void buyDbCategory(Context context, int idBackendCategorie, SQLiteDatabase db){
        ContentValues cv = new ContentValues(1);
        cv.put(IS_BOUGHT_COLUMN, 1);
        db.update(CATEGORIES_TABLE_NAME, cv, ID_BACKEND_COLUMN + " = " + idBackendCategorie + " AND " + IS_BOUGHT_COLUMN + " != 1", null);
    }

    /**
     * Clears the bought flag on every category, so premium rows go back to not bought.
     */
    public static void resetBuyCategory(Context context){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues(1);
        cv.put(IS_BOUGHT_COLUMN, 0);
        db.update(CATEGORIES_TABLE_NAME, cv, IS_BOUGHT_COLUMN + " = 1", null);

        db.close();
        dbHelper.close();
    }

    public static int nbCategoriesNotYetBought(Context context){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();



        // Counts premium, positive-weight categories not yet bought using only getCount, without
        // reading the rows.
        Cursor c = db.query(CATEGORIES_TABLE_NAME, new String[]{ID_COLUMN}, IS_BOUGHT_COLUMN + " != 1 AND " + PREMIUM_COLUMN + " = 1 AND " + PONDERATION_COLUMN + " > 0", null, null, null, null);
        int nbCategoriesNotYetBought = c.getCount();
        c.close();

        db.close();
        dbHelper.close();

        return nbCategoriesNotYetBought;
    }

    /**
     * Marks the backend category as premium. When isOldPaidCategorie is true and either purchase
     * preference is set, it also marks it bought and returns true; otherwise it returns false.
     */
    public static boolean setPremiumCategory(SQLiteDatabase db, int idBackendCategorie, boolean isOldPaidCategorie){
        ContentValues cv;
        boolean result = false;

        if(!isOldPaidCategorie){
            cv = new ContentValues(1);
            cv.put(PREMIUM_COLUMN, 1);
        }
        else{
            // Both preference flags default to false when absent, so with neither stored the row
            // only gets premium = 1.
            if(!LorroLioSecondsApp.prefs.getBoolean("premium_bought", false) && !LorroLioSecondsApp.prefs.getBoolean("elite_bought", false)){
                cv = new ContentValues(1);
                cv.put(PREMIUM_COLUMN, 1);
            }
            else{
                cv = new ContentValues(2);
                cv.put(PREMIUM_COLUMN, 1);
                cv.put(IS_BOUGHT_COLUMN, 1);

                result = true;
            }
        }
        // Unlike the Context overload below, this update has no is_bought filter and runs whatever
        // the row's current state is.
        db.update(CATEGORIES_TABLE_NAME, cv, ID_BACKEND_COLUMN + " = " + idBackendCategorie, null);

        return result;
    }

    /**
     * Sets is_bought only when isOldPaidCategorie is true and at least one purchase flag is
     * stored; in every other case it just opens and closes the database.
     */
    public static void setBoughtCategoryAfterInappRestore(Context context, int idBackendCategorie, boolean isOldPaidCategorie){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if(isOldPaidCategorie) {
            if(LorroLioSecondsApp.prefs.getBoolean("premium_bought", false) || LorroLioSecondsApp.prefs.getBoolean("elite_bought", false)) {
                ContentValues cv = new ContentValues(1);
                cv.put(IS_BOUGHT_COLUMN, 1);
                db.update(CATEGORIES_TABLE_NAME, cv, ID_BACKEND_COLUMN + " = " + idBackendCategorie, null);
            }
        }

        db.close();
        dbHelper.close();
    }

    /**
     * Sets premium = 1 only on rows not already bought, so a bought row is left unchanged.
     */
    public static void setPremiumCategory(Context context, int idBackendCategorie){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues(1);
        cv.put(PREMIUM_COLUMN, 1);
        db.update(CATEGORIES_TABLE_NAME, cv, ID_BACKEND_COLUMN + " = " + idBackendCategorie + " AND " + IS_BOUGHT_COLUMN + " != 1", null);

        db.close();
        dbHelper.close();
    }

    /**
     * Returns premium categories that are bought and have a positive weight, with their selected
     * flag, for a list where the user toggles them.
     */
    public static ArrayList<Category> getListCategoriesBought(Context context){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<Category> listCategories = new ArrayList<>();

        String nameCategory;
        int idCategory;
        boolean isSelected;

        Cursor c = db.query(CATEGORIES_TABLE_NAME, new String[]{ID_COLUMN, NAME_COLUMN, SELECTED_COLUMN}, PREMIUM_COLUMN + " = 1 AND " + IS_BOUGHT_COLUMN + " = 1 AND " + PONDERATION_COLUMN + " > 0", null, null, null, null);

        if(c.getCount() > 0){
            while (c.moveToNext()) {
                idCategory = c.getInt(c.getColumnIndex(ID_COLUMN));
                nameCategory = c.getString(c.getColumnIndex(NAME_COLUMN));
                isSelected = c.getInt(c.getColumnIndex(SELECTED_COLUMN)) == 1;
                // Only id, name and the selected flag come from the row; the description and
                // letters are empty and the weight is 0.
                Category cat = new Category(idCategory, nameCategory, "", 0, "");
                cat.setSelected(isSelected);
                listCategories.add(cat);
            }
        }

        c.close();

        db.close();
        dbHelper.close();

        return listCategories;
    }

    /**
     * Writes the in-memory selected flag back, matching on the local _id from category.getId()
     * rather than the backend id.
     */
    public static void setSelected(Context context, Category category){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues(1);
        cv.put(SELECTED_COLUMN, category.isSelected() ? 1 : 0);
        db.update(CATEGORIES_TABLE_NAME, cv, ID_COLUMN + " = " + category.getId(), null);

        db.close();
        dbHelper.close();
    }

    /**
     * Picks up to nbCategories playable categories without repeats, each with probability
     * proportional to its ponderation, and returns null when the query finds no rows.
     */
    public static ArrayList<Category> getRandomCategories(Context context, int nbCategories) throws IllegalStateException{
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Category> listCategories = null;

        Cursor c = db.query(CATEGORIES_TABLE_NAME, null, PREMIUM_COLUMN + " = 0 OR (" + PREMIUM_COLUMN + " = 1 AND " + IS_BOUGHT_COLUMN + " = 1 AND " + SELECTED_COLUMN + " = 1) AND " + PONDERATION_COLUMN + " > 0", null, null, null, null);

        if (c.getCount() > 0) {
            ArrayList<Category> listCategoriesTmp = new ArrayList<>();
            int id;
            String name;
            String description;
            int ponderation;
            String letterPonderation;
            int idBackend;

            int totalWeight = 0;
            Category category;

            while (c.moveToNext()) {
                id = c.getInt(c.getColumnIndex(ID_COLUMN));
                name = c.getString(c.getColumnIndex(NAME_COLUMN));
                description = c.getString(c.getColumnIndex(DESCRIPTION_COLUMN));
                ponderation = c.getInt(c.getColumnIndex(PONDERATION_COLUMN));
                idBackend = c.getInt(c.getColumnIndex(ID_BACKEND_COLUMN));
                letterPonderation = c.getString(c.getColumnIndex(LETTERS_PONDERATION_COLUMN));

                // Each Category gets the running total instead of its own weight. For weights 3, 5
                // and 2 it stores 3, 8 and 10, and totalWeight ends at 10.
                totalWeight += ponderation;
                category = new Category(id, name, description, totalWeight, letterPonderation);
                category.setIdBackend(idBackend);

                listCategoriesTmp.add(category);
            }

            // When no more categories exist than are requested, all of them are returned in cursor
            // order, still holding their running totals.
            if (listCategoriesTmp.size() > nbCategories) {
                // Randomised weighted draw on cumulative weights.
                Random rand = new Random();

                listCategories = new ArrayList<>();
                int weightSelected;

                int randomWeight;
                boolean categorySelected;

                // Math.max keeps nextInt from receiving 0. If every weight is 0, the draw is 0 and
                // no running total exceeds it, so that round adds nothing and fewer categories
                // come back.
                for (int i = 0; i < nbCategories; i++) {

                    // Draws a value from 0 to totalWeight - 1.
                    randomWeight = rand.nextInt(Math.max(totalWeight, 1));
                    weightSelected = 0;
                    categorySelected = false;

                    for (int j = 0; j < listCategoriesTmp.size(); j++) {

                        // The first entry whose running total exceeds the draw is taken. With
                        // totals 3, 8 and 10, a draw of 4 skips 3 and takes the entry at 8.
                        if (listCategoriesTmp.get(j).getPonderation() > randomWeight && !categorySelected) {
                            listCategories.add(listCategoriesTmp.get(j));

                            // The chosen entry's own weight is its total minus the previous total,
                            // here 8 - 3 = 5; the first entry's weight is its total.
                            if (j == 0)
                                weightSelected = listCategoriesTmp.get(j).getPonderation();
                            else
                                weightSelected = listCategoriesTmp.get(j).getPonderation() - listCategoriesTmp.get(j - 1).getPonderation();
                            // Removing that weight keeps the next draw's range equal to the sum of
                            // the remaining weights, 10 - 5 = 5 in the example.
                            totalWeight -= weightSelected;
                            categorySelected = true;
                            // After removal the next entry shifts into index j, so j-- makes the
                            // loop visit it instead of skipping it.
                            listCategoriesTmp.remove(j);
                            j--;
                        } else {
                            // Entries after the chosen one drop by its weight, so 10 becomes 5 and
                            // the totals 3 and 5 stay contiguous. Entries before it subtract 0 and
                            // are unchanged.
                            listCategoriesTmp.get(j).setPonderation(listCategoriesTmp.get(j).getPonderation() - weightSelected);
                        }
                    }
                }
            } else {
                listCategories = listCategoriesTmp;
            }

        }
        c.close();

        db.close();
        dbHelper.close();

        return listCategories;
    }

    public static void getListCategories(Context context){

    }

    /**
     * Joins categories with wordTable on category_id and returns one RelaxItem per distinct
     * category and letter, or null when the join yields no rows.
     */
    public static ArrayList<RelaxItem> getRelaxItem(Context context){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<RelaxItem> listRelaxItem = null;
        // DISTINCT runs over id, name, description and letter, so a category with words under
        // three letters produces three items.
        String sqlQuery = "SELECT DISTINCT c." + ID_COLUMN + ", " + NAME_COLUMN + ", " + DESCRIPTION_COLUMN + ", letter FROM " + CATEGORIES_TABLE_NAME + " c, wordTable w WHERE " +
                "c." + ID_COLUMN + " = w.category_id AND (c." + PREMIUM_COLUMN + " = 0 OR (c." + PREMIUM_COLUMN + " = 1 AND c." + IS_BOUGHT_COLUMN + " = 1 AND c." + SELECTED_COLUMN + " = 1) AND " + PONDERATION_COLUMN + " > 0);";
        RelaxItem relaxItem;

        Cursor cursorCategories = db.rawQuery(sqlQuery, null);

        if(cursorCategories.getCount() > 0) {

            listRelaxItem = new ArrayList<>();

            while (cursorCategories.moveToNext()) {

                String nameCategory = cursorCategories.getString(cursorCategories.getColumnIndex(NAME_COLUMN));
                String descriptionCategory = cursorCategories.getString(cursorCategories.getColumnIndex(DESCRIPTION_COLUMN));
                int idCategory = cursorCategories.getInt(cursorCategories.getColumnIndex(ID_COLUMN));
                // The letter column comes from wordTable and is attached to the item after
                // construction.
                String letter = cursorCategories.getString(cursorCategories.getColumnIndex("letter"));

                relaxItem = new RelaxItem(idCategory, nameCategory, descriptionCategory);
                relaxItem.setLetter(letter);
                listRelaxItem.add(relaxItem);
            }
        }
        cursorCategories.close();

        db.close();
        dbHelper.close();

        return listRelaxItem;
    }
}
