/*
 * Wraps the favorites table behind a DatabaseHelper. Rows are inserted from a four-element string
 * array, deleted by id, and read back as five-column string arrays in table column order. The
 * helper is created once in the constructor, and each data method asks it for a handle itself, so
 * these methods do not depend on open() having run first. close() closes the helper they all
 * share.
 */
package com.zenvafen.technology.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class DbActions {

    /**
     * Set by open() and by deleteFavorite. addNewItem and getFavorites use their own local handles
     * instead.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public DbActions(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Expects arr as name, URL, a numeric string for the Music column and the category, e.g.
     * {name, url, "10000", "Favorites"}. It returns false only when something throws, such as an
     * array shorter than four elements or a non-numeric arr[2] rejected by Integer.parseInt.
     */
    public Boolean addNewItem(String arr[]) {
        Boolean result = true;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("Name", arr[0]);
            values.put("Url", arr[1]);
            values.put("Music", Integer.parseInt(arr[2]));
            values.put("Category", arr[3]);

            database.insert("Favorites", null, values);
            result=true;
        } catch (Exception e) {
            result=false;
        }

        return result;

    }

    /**
     * Returns true whenever delete does not throw, including when no row has that id. Any
     * exception is logged and turns into false.
     */
    public boolean deleteFavorite(String id) {
        boolean result = false;

        database = dbHelper.getWritableDatabase();
        try {
            // bind the id instead of concatenating it into the clause
            database.delete("Favorites",
                    "_id = ?", new String[]{id});

            result = true;
        } catch (Exception e) {
            Log.d("deleteFavorite", e.toString());
        }

        return result;
    }

    //Returns favorites in an arraylist
    public ArrayList<String[]> getFavorites() {
        // An empty table yields an empty list, because moveToFirst returns false and the loop body
        // never runs.
        ArrayList<String[]> elementList = new ArrayList<String[]>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + "Favorites";

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                elementList.add(getElementFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return elementList;
    }

    /**
     * Reads columns 0 to 4 by position, so their meaning follows the table's column order.
     * SiteList reads index 0 as the row id it passes to deleteFavorite, 1 as the name and 2 as the
     * URL.
     */
    private String[] getElementFromCursor(Cursor cursor) {
        String params[] = new String[]{
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4)
        };
        return params;
    }

}
