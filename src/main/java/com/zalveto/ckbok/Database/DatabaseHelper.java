/*
 * Builds the app's SQLite schema with one CREATE TABLE statement per table. Each table starts with
 * an auto-incrementing integer row id, followed by columns whose names come from the CategoryDB,
 * DataDB, DataPartDB, QuestionDB and ResultsDB constants. SQLiteOpenHelper calls onCreate only
 * when no database file with this name exists yet, and onUpgrade when the stored version is lower
 * than DATABASE_VERSION.
 */
package com.zalveto.ckbok.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database behind DataProvider and creates its five tables, with the columns that the
 * *DB classes name. It ships no rows.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Every helper opens this one file inside the application's database directory.
     */
    private static final String DATABASE_NAME = "ckbok.db";
    /**
     * Raising this sends existing databases through onUpgrade instead of onCreate, and onUpgrade
     * as written leaves their tables unchanged.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Type clause placed after each table's row-id column name; it ends in a comma and space, so
     * every table must list at least one more column after it. AUTOINCREMENT never reuses a
     * deleted id, so an empty new table hands out 1 first, which the tests rely on.
     */
    private static final String ID_COLUMN = " INTEGER PRIMARY KEY AUTOINCREMENT, ";

    /**
     * The null factory gives default cursors; the file is opened or created only on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs onCreate inside a transaction, so if any statement throws, none of the
     * five tables is kept.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + CategoryDB.DATABASE_TABLE + " ("
                + CategoryDB.KEY_ROWID + ID_COLUMN
                + CategoryDB.KEY_CATEGORY_NAME + " TEXT, "
                + CategoryDB.KEY_CATEGORYTYPEID + " INTEGER, "
                + CategoryDB.KEY_PARENTCATEGORY + " INTEGER, "
                + CategoryDB.KEY_ISLOCKED + " INTEGER, "
                + CategoryDB.KEY_LEVEL + " INTEGER)");
        // No REFERENCES clause is declared, so SQLite does not check that a category id here
        // matches a categories row.
        db.execSQL("CREATE TABLE " + DataDB.DATABASE_TABLE + " ("
                + DataDB.KEY_ROWID + ID_COLUMN
                + DataDB.KEY_TITLE + " TEXT, "
                + DataDB.KEY_CATEGORYID + " INTEGER, "
                + DataDB.KEY_ISBOOKMARKED + " INTEGER)");
        // Each part points at its data row through this id; parts of one row are found by
        // filtering on it.
        db.execSQL("CREATE TABLE " + DataPartDB.DATABASE_TABLE + " ("
                + DataPartDB.KEY_ROWID + ID_COLUMN
                + DataPartDB.KEY_DATAID + " INTEGER, "
                + DataPartDB.KEY_HEADER + " TEXT, "
                + DataPartDB.KEY_SUBHEADER + " TEXT, "
                + DataPartDB.KEY_IMAGEFILE + " TEXT, "
                + DataPartDB.KEY_CONTENT + " TEXT)");
        // Flag and level columns are INTEGER, while the answer and the four options are TEXT.
        db.execSQL("CREATE TABLE " + QuestionDB.DATABASE_TABLE + " ("
                + QuestionDB.KEY_ROWID + ID_COLUMN
                + QuestionDB.KEY_CATEGORYID + " INTEGER, "
                + QuestionDB.KEY_QUESTION + " TEXT, "
                + QuestionDB.KEY_OPTIONA + " TEXT, "
                + QuestionDB.KEY_OPTIONB + " TEXT, "
                + QuestionDB.KEY_OPTIONC + " TEXT, "
                + QuestionDB.KEY_OPTIOND + " TEXT, "
                + QuestionDB.KEY_ANSWER + " TEXT, "
                + QuestionDB.KEY_EXPLANATION + " TEXT, "
                + QuestionDB.KEY_IMAGEFILE + " TEXT, "
                + QuestionDB.KEY_ISBOOKMARKED + " INTEGER, "
                + QuestionDB.KEY_LEVEL + " INTEGER)");
        // INTEGER holds 64-bit values, so a millisecond-sized long timestamp fits in the datetime
        // column.
        db.execSQL("CREATE TABLE " + ResultsDB.DATABASE_TABLE + " ("
                + ResultsDB.KEY_ROWID + ID_COLUMN
                + ResultsDB.KEY_EXAM + " TEXT, "
                + ResultsDB.KEY_DATETIME + " INTEGER, "
                + ResultsDB.KEY_SCORE + " INTEGER, "
                + ResultsDB.KEY_MAXSCORE + " INTEGER)");
    }

    /**
     * Left empty: a database already at version 1 never reaches this, and a raised version would
     * keep its old tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only version; there is nothing to migrate.
    }
}
