/*
 * Names the columns of the results table and maps its rows to Result objects holding an id, an
 * exam name, a datetime, a score and a maximum score. FromCursor maps the current row, and
 * ListFromCursor maps every remaining row. DataProvider inserts into this table and reads from it
 * through the results URI.
 */
package com.zalveto.ckbok.Database;

import android.database.Cursor;

import com.zalveto.ckbok.models.Result;

import java.util.ArrayList;
import java.util.List;

public class ResultsDB {
    public static final String DATABASE_TABLE = "results";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_EXAM = "exam";
    public static final String KEY_DATETIME = "datetime";
    public static final String KEY_SCORE = "score";
    public static final String KEY_MAXSCORE = "maxscore";

    /**
     * Reads the current row without moving the cursor. Only exam is null-checked; the numeric
     * columns are read directly.
     */
    public static Result FromCursor(Cursor cursor) {

        long tmp_id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));

        String tmp_exam = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_EXAM))) {
            tmp_exam = cursor.getString(cursor.getColumnIndex(KEY_EXAM));
        }

        // datetime is read as a long and passed through unchanged, with no unit conversion here.
        long tmp_datetime = cursor.getLong(cursor.getColumnIndex(KEY_DATETIME));


        int tmp_score = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));


        // score and maxscore are kept as two separate ints, so any ratio such as 7 of 10 is left
        // to the caller.
        int tmp_maxscore = cursor.getInt(cursor.getColumnIndex(KEY_MAXSCORE));

        return new Result(tmp_id, tmp_exam, tmp_datetime, tmp_score, tmp_maxscore);
    }

    /**
     * Collects each remaining row in cursor order. A fresh cursor yields all results, and an empty
     * one yields an empty list.
     */
    public static List<Result> ListFromCursor(Cursor cursor) {
        List<Result> data = new ArrayList<>();
        while (cursor.moveToNext()) {

            long tmp_id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));

            String tmp_exam = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_EXAM))) {
                tmp_exam = cursor.getString(cursor.getColumnIndex(KEY_EXAM));
            }

            long tmp_datetime = cursor.getLong(cursor.getColumnIndex(KEY_DATETIME));


            int tmp_score = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));


            int tmp_maxscore = cursor.getInt(cursor.getColumnIndex(KEY_MAXSCORE));

            data.add(new Result(tmp_id, tmp_exam, tmp_datetime, tmp_score, tmp_maxscore));

        }
        return data;
    }




}
