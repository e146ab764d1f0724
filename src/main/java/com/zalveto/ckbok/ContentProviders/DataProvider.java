/*
 * Exposes the app's SQLite tables through content URIs. A static UriMatcher turns each request URI
 * into one of the integer codes below, and query, insert and update switch on that code to pick a
 * table from the column-constant classes. Every request opens its database through the
 * DatabaseHelper created in onCreate, so requests rely on onCreate having run first. Reads
 * register their URI for change notification, and writes call notifyChange so that cursors
 * registered on that URI reload.
 */
package com.zalveto.ckbok.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zalveto.ckbok.Database.CategoryDB;
import com.zalveto.ckbok.Database.DataDB;
import com.zalveto.ckbok.Database.DataPartDB;
import com.zalveto.ckbok.Database.DatabaseHelper;
import com.zalveto.ckbok.Database.QuestionDB;
import com.zalveto.ckbok.Database.ResultsDB;

public class DataProvider extends ContentProvider {
    /**
     * Set once in onCreate; it stays null until the framework has created the provider, and every
     * request method opens its database through it.
     */
    private DatabaseHelper database;
    /**
     * Codes that sURIMatcher returns and that query, insert and update switch on; they must stay
     * distinct and must not equal UriMatcher.NO_MATCH (-1).
     */
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;
    private static final int DATA = 3;
    private static final int DATAID = 4;
    private static final int DATAPART = 5;
    private static final int QUESTIONS = 6;
    private static final int QUESTIONID = 7;
    private static final int RESULTS = 8;

    /**
     * Shared by every public URI and matcher rule below; resolvers reach this class only if it
     * agrees with the authority the provider is registered under.
     */
    private static final String AUTHORITY = "com.zalveto.ckbok.ContentProviders.DataProvider";

    private static final String PATH_CATEGORY = "categories";
    private static final String PATH_SUBCATEGORY = "subcategories";
    private static final String PATH_DATA = "data";
    private static final String PATH_DATAPART = "dataparts";
    private static final String PATH_QUESTIONS = "questions";
    private static final String PATH_RESULTS = "results";

    /**
     * Each public URI is the authority plus one path, so CONTENT_URI_DATA ends in "/data";
     * appending a numeric id, as in "/data/12", gives the single-row form that the matcher maps to
     * DATAID.
     */
    public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORY);
    public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_SUBCATEGORY);
    public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATA);
    public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATAPART);
    public static final Uri CONTENT_URI_QUESTIONS = Uri.parse("content://" + AUTHORITY + "/" + PATH_QUESTIONS);
    public static final Uri CONTENT_URI_RESULTS = Uri.parse("content://" + AUTHORITY + "/" + PATH_RESULTS);

    /**
     * Starting from NO_MATCH means a URI not added below matches -1. Query and update reject that
     * code with IllegalArgumentException, and insert ignores it.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    // Captures all content uri requests.
    static {
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        // A trailing numeric id on categories maps to the same CATEGORIES code as the bare path.
        // "#" matches digits only, so "categories/abc" does not match.
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
        // Only categories, data and questions accept an id segment, and update reads the row id
        // from that last segment.
        sURIMatcher.addURI(AUTHORITY, PATH_DATA + "/#", DATAID);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS, QUESTIONS);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS + "/#", QUESTIONID);
        sURIMatcher.addURI(AUTHORITY, PATH_RESULTS, RESULTS);
    }

    public DataProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting is not supported; nothing is removed.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Only the results URI writes a row; any other URI, unknown ones included, inserts nothing but
     * still fires notifyChange and returns null. KEY_ROWID is the null-column hack, so an empty
     * ContentValues still inserts a row, with _id given as NULL.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        // Only results can be inserted
        if (uriType == RESULTS) {
                Log.d("INSERTING DATA", ">>>>>");
                sqlDB.insert(ResultsDB.DATABASE_TABLE, ResultsDB.KEY_ROWID, values);
        }

        // A cursor that query returned for CONTENT_URI_RESULTS is registered on this URI, so it is
        // told to reload.
        getContext().getContentResolver().notifyChange(uri, null);
        return null;

    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database is opened by the first request that calls
        // getWritableDatabase.
        database = new DatabaseHelper(getContext());
        return false;
    }

    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Using SQLiteQueryBuilder instead of query() method

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // Set the table
        queryBuilder.setTables(CategoryDB.DATABASE_TABLE);

        // Both categories and subcategories read the categories table, so the caller's selection
        // alone tells them apart. An id segment on categories is not turned into a WHERE clause,
        // and the DATAID and QUESTIONID codes have no case here, so "data/12" throws.
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case CATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case SUBCATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case DATA:
                queryBuilder.setTables(DataDB.DATABASE_TABLE);
                break;
            case DATAPART:
                queryBuilder.setTables(DataPartDB.DATABASE_TABLE);
                break;
            case QUESTIONS:
                queryBuilder.setTables(QuestionDB.DATABASE_TABLE);
                break;
            case RESULTS:
                queryBuilder.setTables(ResultsDB.DATABASE_TABLE);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }


        SQLiteDatabase db = database.getWritableDatabase();
        // Projection, selection, arguments and sort order pass straight through, with no GROUP BY
        // or HAVING.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * Each case takes the row id from the last path segment and updates only when selection is
     * empty, binding the id as the single argument of "_id=?". A non-empty selection leaves the
     * table untouched and 0 is returned. Example: "questions/42" with isbookmarked=1 updates the
     * row whose _id is 42 and returns 1 if that row exists.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
            case CATEGORIES:
                // For the bare "categories" URI the last segment is the word "categories", so
                // "_id=?" matches no numeric id and no row changes.
                String id = uri.getLastPathSegment();
                Log.d("change locked category", id);

                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(CategoryDB.DATABASE_TABLE,
                            values,
                            CategoryDB.KEY_ROWID + "=?",
                            new String[]{id});
                }
                // Subcategory cursors also read the categories table, so they are notified here as
                // well as through the request URI below.
                getContext().getContentResolver().notifyChange(DataProvider.CONTENT_URI_SUBCATEGORY, null);
                break;
            case DATAID:
                String bookmarkdataid = uri.getLastPathSegment();
                Log.d("UPDATINGDATA", bookmarkdataid);
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(DataDB.DATABASE_TABLE,
                            values,
                            DataDB.KEY_ROWID + "=?",
                            new String[]{bookmarkdataid});
                }
                break;
            case QUESTIONID:
                String bookmarkquestionid = uri.getLastPathSegment();
                Log.d("UPDATINGQUESTION", bookmarkquestionid);
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(QuestionDB.DATABASE_TABLE,
                            values,
                            QuestionDB.KEY_ROWID + "=?",
                            new String[]{bookmarkquestionid});
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }
        // Runs for every matched case, so a request that changed zero rows still notifies.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
