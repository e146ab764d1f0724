/*
 * Names the columns of the dataparts table and maps its rows to DataPart objects. Each part
 * carries its own id and the id of its parent data row, plus four text fields that may be absent.
 * fromCursor maps the current row, and ListFromromCursor applies the same mapping to every row
 * still ahead of the cursor.
 */
package com.zalveto.ckbok.Database;

import android.database.Cursor;

import com.zalveto.ckbok.models.DataPart;

import java.util.ArrayList;
import java.util.List;

public class DataPartDB {
    public static final String DATABASE_TABLE = "dataparts";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_DATAID = "dataid";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER = "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";

    /**
     * Reads the current row without moving the cursor. Header, subheader, imagefile and content
     * may be NULL in the table; they stay null in the DataPart instead of becoming empty strings,
     * so users of a part must check each one.
     */
    public static DataPart fromCursor(Cursor cursor) {
        long cursor_id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long cursor_data = cursor.getLong(cursor.getColumnIndex(KEY_DATAID));

        String cursor_header = null;
        // Each text column is tested with isNull before it is read, so an absent value is kept as
        // null.
        if(!cursor.isNull(cursor.getColumnIndex(KEY_HEADER))) {
            cursor_header = cursor.getString(cursor.getColumnIndex(KEY_HEADER));
        }

        String cursor_subheader = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER))) {
            cursor_subheader = cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER));
        }

        String cursor_imagefile = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) {
            cursor_imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
        }

        String cursor_content = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_CONTENT))) {
            cursor_content = cursor.getString(cursor.getColumnIndex(KEY_CONTENT));
        }

        return new DataPart(cursor_id, cursor_data, cursor_header, cursor_subheader, cursor_imagefile, cursor_content);
    }

    /**
     * Loops with moveToNext from the current position. A fresh cursor gives every row in query
     * order, and an empty one gives an empty list. Column indexes are looked up again for each
     * field on every row.
     */
    public static List<DataPart> ListFromromCursor(Cursor cursor) {
        List<DataPart> data = new ArrayList<>();

        while (cursor.moveToNext()) {
            long cursor_id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            long cursor_data = cursor.getLong(cursor.getColumnIndex(KEY_DATAID));

            String cursor_header = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_HEADER))) {
                cursor_header = cursor.getString(cursor.getColumnIndex(KEY_HEADER));
            }

            String cursor_subheader = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER))) {
                cursor_subheader = cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER));
            }

            String cursor_imagefile = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) {
                cursor_imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
            }

            String cursor_content = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_CONTENT))) {
                cursor_content = cursor.getString(cursor.getColumnIndex(KEY_CONTENT));
            }

            // Rows are added in cursor order, so the list keeps the query's sort order.
            data.add(new DataPart(cursor_id, cursor_data, cursor_header, cursor_subheader, cursor_imagefile, cursor_content));
        }
        return data;
    }


}
