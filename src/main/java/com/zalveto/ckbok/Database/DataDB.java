/*
 * Names the columns of the data table and builds Data objects from cursor rows. The three builders
 * read the same four columns and differ only in how they place the cursor: not at all, at the
 * first row, or at a given position.
 */
package com.zalveto.ckbok.Database;

import android.database.Cursor;

import com.zalveto.ckbok.models.Data;

public class DataDB {
    public static final String DATABASE_TABLE = "data";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";

    /**
     * Uses the cursor's current position unchanged, so the caller must already be on a valid row.
     */
    public static Data fromCursor(Cursor cursor) {
        long cursor_id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long cursor_catid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String cursor_title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        // The bookmark flag is true only when the stored value is 1.
        boolean cursor_isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);

        return new Data(cursor_id, cursor_catid, cursor_title, cursor_isbookmarked);
    }

    /**
     * Moves to the first row itself, which suits a cursor from a single-row query. On an empty
     * cursor moveToFirst fails and the column reads that follow throw.
     */
    public static Data oneFromCursor(Cursor cursor) {
        cursor.moveToFirst();
        long cursor_id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long cursor_catid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String cursor_title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean cursor_isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);

        return new Data(cursor_id, cursor_catid, cursor_title, cursor_isbookmarked);
    }


    /**
     * The result of moveToPosition is not checked, so pos must lie in 0 to getCount()-1, such as 0
     * to 4 for five rows, or the reads that follow fail.
     */
    public static Data fromCursor(Cursor cursor, int pos) {
        cursor.moveToPosition(pos);
        long cursor_id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long cursor_catid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String cursor_title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean cursor_isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);

        return new Data(cursor_id, cursor_catid, cursor_title, cursor_isbookmarked);
    }
}
