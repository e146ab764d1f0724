/*
 * Names the columns of the categories table and turns cursor rows into Category objects.
 * fromCursor maps the row at the cursor's current position, and listFromCursor maps every row
 * still ahead of it. DataProvider takes DATABASE_TABLE and KEY_ROWID from here to select the table
 * and to match row ids.
 */
package com.zalveto.ckbok.Database;

import android.database.Cursor;

import com.zalveto.ckbok.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryDB {
    public static final String DATABASE_TABLE = "categories";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORY_NAME = "categoryname";
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";
    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    public static final String KEY_ISLOCKED = "islocked";
    public static final String KEY_LEVEL = "level";

    /**
     * Reads the row the cursor already points at without moving it, so the caller must position it
     * first. The locked flag is true only for a stored 1; a 0 or a 2 gives false.
     */
    public static Category fromCursor(Cursor cursor) {
        long cursor_id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        String cursor_cat = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME));
        long cursor_parentcategoryid = cursor.getLong(cursor.getColumnIndex(KEY_PARENTCATEGORY));
        long cursor_categorytypeid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYTYPEID));
        boolean cursor_islocked = (cursor.getInt(cursor.getColumnIndex(KEY_ISLOCKED)) == 1);
        int cursor_level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));
        return new Category(cursor_id, cursor_cat, cursor_parentcategoryid, cursor_categorytypeid, cursor_islocked, cursor_level);
    }

    /**
     * Advances with moveToNext from wherever the cursor stands. A fresh cursor at position -1
     * yields every row, while one already on row 2 yields rows 3 onward; an empty cursor gives an
     * empty list.
     */
    public static List<Category> listFromCursor(Cursor cursor) {
        List<Category> data = new ArrayList<>();

        // Get the index for every column
        int columnRowIndex = cursor.getColumnIndex(KEY_ROWID);
        int columnTitleIndex = cursor.getColumnIndex(KEY_CATEGORY_NAME);
        int columnCategoryIndex = cursor.getColumnIndex(KEY_PARENTCATEGORY);
        int columnIsLockedIndex = cursor.getColumnIndex(KEY_ISLOCKED);
        int columnCategoryTypeIndex = cursor.getColumnIndex(KEY_CATEGORYTYPEID);
        int columnLevelIndex = cursor.getColumnIndex(KEY_LEVEL);

        // Iterate through each row in the cursor.
        while (cursor.moveToNext()) {
            // For every attribute, call the right cursor method to get it from the current row, and put the attribute in the object
            long tmp_id = cursor.getLong(columnRowIndex);
            String tmp_title = cursor.getString(columnTitleIndex);
            long tmp_category = cursor.getLong(columnCategoryIndex);
            long tmp_category_type = cursor.getLong(columnCategoryTypeIndex);
            // As in fromCursor, only a stored 1 counts as locked.
            boolean tmp_islocked = (cursor.getInt(columnIsLockedIndex) == 1);
            int tmp_level = cursor.getInt(columnLevelIndex);

            data.add(new Category(tmp_id, tmp_title, tmp_category, tmp_category_type, tmp_islocked, tmp_level));
        }

        return data;
    }
}
