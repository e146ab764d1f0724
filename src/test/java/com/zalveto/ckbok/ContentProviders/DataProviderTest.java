/*
 * Tests DataProvider under Robolectric and SQLite. Rows for the read-only tables are written
 * straight to the database, results are inserted through the resolver, and every read comes back
 * through the resolver and is turned into models by the *DB reader methods. The helpers row,
 * category, question and result build rows, query fixes the argument shape and sort order, and
 * locked reads a single category back. Each test checks what a job changes and that neighbouring
 * rows stay as they were. The last test fixes which URI and job pairs must throw
 * IllegalArgumentException.
 */
package com.zalveto.ckbok.ContentProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zalveto.ckbok.Database.CategoryDB;
import com.zalveto.ckbok.Database.DataDB;
import com.zalveto.ckbok.Database.DataPartDB;
import com.zalveto.ckbok.Database.DatabaseHelper;
import com.zalveto.ckbok.Database.QuestionDB;
import com.zalveto.ckbok.Database.ResultsDB;
import com.zalveto.ckbok.models.Category;
import com.zalveto.ckbok.models.Data;
import com.zalveto.ckbok.models.DataPart;
import com.zalveto.ckbok.models.Question;
import com.zalveto.ckbok.models.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Runs each job through the application's ContentResolver, which reaches DataProvider only through
 * the manifest. Rows of the read-only tables go in through DatabaseHelper's database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private ContentResolver resolver;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Several tests expect ids to start at 1 and counts to start at 0, so each test relies on
        // Robolectric giving it a fresh application with empty tables.
        db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    @After
    public void tearDown() {
        // Closes only this test's handle; the resolver's provider keeps its own.
        db.close();
    }

    /**
     * Arguments alternate column name, then value; an odd count throws
     * ArrayIndexOutOfBoundsException at i + 1. A null value goes in through putNull so the column
     * is NULL rather than the text "null". Other values go in as strings, and SQLite's INTEGER
     * affinity turns numeric text such as "5" back into a number. insertOrThrow throws instead of
     * returning -1, and the return value is the new row id.
     */
    private long row(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value == null) {
                values.putNull((String) columnsAndValues[i]);
            } else {
                values.put((String) columnsAndValues[i], value.toString());
            }
        }
        return db.insertOrThrow(table, null, values);
    }

    /**
     * Type 3 and level 2 are fixed so the first test can check them against whatever row it reads
     * back.
     */
    private long category(String name, long parent, int islocked) {
        return row(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_CATEGORY_NAME, name,
                CategoryDB.KEY_PARENTCATEGORY, parent, CategoryDB.KEY_CATEGORYTYPEID, 3,
                CategoryDB.KEY_ISLOCKED, islocked, CategoryDB.KEY_LEVEL, 2);
    }

    /**
     * A null projection asks for every column. No varargs becomes null selection args. Every table
     * is sorted by CategoryDB.KEY_ROWID, so lists come back in id order.
     */
    private Cursor query(Uri uri, String selection, String... args) {
        return resolver.query(uri, null, selection, args.length == 0 ? null : args, CategoryDB.KEY_ROWID);
    }

    @Test
    public void listCategoriesByEitherUriCountingOnlyOneAsLocked() {
        long locked = category("Locked", 0, 1);
        // A stored 2 rather than 0 checks that only the value 1 reads as locked.
        category("Two", 0, 2);

        List<Category> categories = CategoryDB.listFromCursor(query(DataProvider.CONTENT_URI_CATEGORY, null));
        assertEquals(2, categories.size());
        Category first = categories.get(0);
        assertEquals(locked, first.getId());
        assertEquals("Locked", first.getCategoryname());
        assertEquals(0, first.getParentcategoryid());
        assertEquals(3, first.getCategorytypeid());
        assertEquals(2, first.getLevel());
        assertTrue(first.isLocked());
        assertFalse(categories.get(1).isLocked());

        // Querying with an id appended is expected to ignore that id: the list below still holds
        // both categories.
        Uri byId = ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, locked);
        assertEquals(2, CategoryDB.listFromCursor(query(byId, null)).size());
    }

    @Test
    public void listSubcategoriesOfOneParent() {
        long parent = category("Parent", 0, 0);
        long child = category("Child", parent, 0);
        // Parent id plus 100 gives a parent id that no row here has, so this row must be filtered
        // out.
        category("Other", parent + 100, 0);

        List<Category> children = CategoryDB.listFromCursor(query(DataProvider.CONTENT_URI_SUBCATEGORY,
                CategoryDB.KEY_PARENTCATEGORY + "=?", String.valueOf(parent)));
        assertEquals(1, children.size());
        assertEquals(child, children.get(0).getId());
    }

    @Test
    public void listDataOfOneCategory() {
        long first = row(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 5, DataDB.KEY_TITLE, "First", DataDB.KEY_ISBOOKMARKED, 1);
        // Inserted between the two matching rows, so the second match has id 3 but sits at cursor
        // position 1.
        row(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 6, DataDB.KEY_TITLE, "Elsewhere", DataDB.KEY_ISBOOKMARKED, 0);
        long second = row(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 5, DataDB.KEY_TITLE, "Second", DataDB.KEY_ISBOOKMARKED, 0);

        Cursor cursor = query(DataProvider.CONTENT_URI_DATA, DataDB.KEY_CATEGORYID + "=?", "5");
        assertEquals(2, cursor.getCount());
        // The tests expect this to read the first matching row.
        Data one = DataDB.oneFromCursor(cursor);
        assertEquals(first, one.getId());
        assertEquals(5, one.getCategoryid());
        assertEquals("First", one.getTitle());
        assertTrue(one.isBookmarked());
        Data atOne = DataDB.fromCursor(cursor, 1);
        assertEquals(second, atOne.getId());
        // With no position given, this reads wherever the cursor stands, and the previous call
        // left it at position 1, so it yields the second match again.
        assertEquals(second, DataDB.fromCursor(cursor).getId());
        assertFalse(atOne.isBookmarked());
    }

    @Test
    public void readPartsOfOneDataRowKeepingNulls() {
        long full = row(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 7, DataPartDB.KEY_HEADER, "H",
                DataPartDB.KEY_SUBHEADER, "S", DataPartDB.KEY_IMAGEFILE, "i.png", DataPartDB.KEY_CONTENT, "C");
        // Belongs to data row 8, so the filter on 7 must drop it.
        row(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 8, DataPartDB.KEY_HEADER, "Other");
        // The header is explicitly NULL and the other text columns are left out; both ways must
        // come back as null.
        long bare = row(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 7, DataPartDB.KEY_HEADER, null);

        List<DataPart> parts = DataPartDB.ListFromromCursor(query(DataProvider.CONTENT_URI_DATAPART,
                DataPartDB.KEY_DATAID + "=?", "7"));
        assertEquals(2, parts.size());
        DataPart first = parts.get(0);
        assertEquals(full, first.getId());
        assertEquals(7, first.getDataid());
        assertEquals("H", first.getHeader());
        assertEquals("S", first.getSubheader());
        assertEquals("i.png", first.getImagefile());
        assertEquals("C", first.getContent());
        DataPart second = parts.get(1);
        assertEquals(bare, second.getId());
        assertNull(second.getHeader());
        assertNull(second.getSubheader());
        assertNull(second.getImagefile());
        assertNull(second.getContent());
    }

    /**
     * The row id is set explicitly, overriding AUTOINCREMENT, so the expected ids are 10, 20 and
     * 30.
     */
    private long question(long id, String text) {
        return row(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_ROWID, id, QuestionDB.KEY_CATEGORYID, 4,
                QuestionDB.KEY_QUESTION, text, QuestionDB.KEY_OPTIONA, "a", QuestionDB.KEY_OPTIONB, "b",
                QuestionDB.KEY_OPTIONC, "c", QuestionDB.KEY_OPTIOND, "d", QuestionDB.KEY_ANSWER, "b",
                QuestionDB.KEY_EXPLANATION, "because", QuestionDB.KEY_IMAGEFILE, "q.png",
                QuestionDB.KEY_ISBOOKMARKED, 1, QuestionDB.KEY_LEVEL, 3);
    }

    @Test
    public void listQuestionsNumberedByPlace() {
        question(10, "Q10");
        // A NULL question text must survive the reader as null.
        question(20, null);
        question(30, "Q30");

        List<Question> questions = QuestionDB.ListFromCursor(query(DataProvider.CONTENT_URI_QUESTIONS, null));
        assertEquals(3, questions.size());
        // Position and id differ on purpose: index i must give quesnum i and id 10 × (i + 1), so
        // index 2 gives quesnum 2 and id 30.
        for (int i = 0; i < 3; i++) {
            assertEquals(i, questions.get(i).getQuesnum());
            assertEquals(10 * (i + 1), questions.get(i).getId());
        }
        Question first = questions.get(0);
        assertEquals(4, first.getCategoryid());
        assertEquals("Q10", first.getQuestion());
        assertEquals("a", first.getOptionA());
        assertEquals("b", first.getOptionB());
        assertEquals("c", first.getOptionC());
        assertEquals("d", first.getOptionD());
        assertEquals("b", first.getAnswer());
        assertEquals("because", first.getExplanation());
        assertEquals("q.png", first.getImagefile());
        assertTrue(first.isBookmarked());
        assertEquals(3, first.getLevel());
        assertNull(first.getUseranswer());
        assertNull(questions.get(1).getQuestion());

        Cursor cursor = query(DataProvider.CONTENT_URI_QUESTIONS, null);
        cursor.moveToPosition(2);
        // Reads the row the cursor already stands on, without moving it, and marks the question as
        // unnumbered with -1.
        Question single = QuestionDB.FromCursor(cursor);
        assertEquals(-1, single.getQuesnum());
        assertEquals(30, single.getId());
    }

    /**
     * Goes through the provider's insert rather than straight to the database, unlike row.
     */
    private void result(String exam, long datetime, int score, int maxscore) {
        ContentValues values = new ContentValues();
        values.put(ResultsDB.KEY_EXAM, exam);
        values.put(ResultsDB.KEY_DATETIME, datetime);
        values.put(ResultsDB.KEY_SCORE, score);
        values.put(ResultsDB.KEY_MAXSCORE, maxscore);
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, values);
    }

    @Test
    public void saveResultOnlyThroughResultsUri() {
        result("Exam", 1700000000000L, 7, 10);
        ContentValues category = new ContentValues();
        category.put(CategoryDB.KEY_CATEGORY_NAME, "Not inserted");
        // The test expects this insert into the category URI to be ignored without throwing; the
        // zero count at the end checks that no row was added.
        resolver.insert(DataProvider.CONTENT_URI_CATEGORY, category);

        List<Result> results = ResultsDB.ListFromCursor(query(DataProvider.CONTENT_URI_RESULTS, null));
        assertEquals(1, results.size());
        Result saved = results.get(0);
        // Id 1 holds because the table starts empty.
        assertEquals(1, saved.getId());
        assertEquals("Exam", saved.getExam());
        assertEquals(1700000000000L, saved.getDatetime());
        assertEquals(7, saved.getScore());
        assertEquals(10, saved.getMaxscore());
        assertEquals(0, query(DataProvider.CONTENT_URI_CATEGORY, null).getCount());
    }

    @Test
    public void listResults() {
        // Written straight to the database so that exam can be NULL; the other two results go
        // through the provider and get ids 2 and 3.
        row(ResultsDB.DATABASE_TABLE, ResultsDB.KEY_EXAM, null, ResultsDB.KEY_DATETIME, 5,
                ResultsDB.KEY_SCORE, 1, ResultsDB.KEY_MAXSCORE, 2);
        result("Second", 6, 3, 4);
        result("Third", 7, 5, 6);

        Cursor cursor = query(DataProvider.CONTENT_URI_RESULTS, null);
        cursor.moveToFirst();
        Result first = ResultsDB.FromCursor(cursor);
        assertNull(first.getExam());
        assertEquals(5, first.getDatetime());
        // The list is expected to continue after the current row: the cursor sits at position 0,
        // so positions 1 and 2 give "Second" and "Third" (id 3).
        List<Result> rest = ResultsDB.ListFromCursor(cursor);
        assertEquals(2, rest.size());
        assertEquals("Second", rest.get(0).getExam());
        assertEquals(3, rest.get(1).getId());
    }

    /**
     * Assumes the id exists; for an unknown id moveToFirst fails and the reader has no row to
     * read.
     */
    private boolean locked(long id) {
        Cursor cursor = query(DataProvider.CONTENT_URI_CATEGORY, CategoryDB.KEY_ROWID + "=?", String.valueOf(id));
        cursor.moveToFirst();
        return CategoryDB.fromCursor(cursor).isLocked();
    }

    @Test
    public void lockCategoryByIdOnlyWithoutSelection() {
        long target = category("Target", 0, 0);
        long other = category("Other", 0, 0);
        boolean[] notified = {false};
        // The observer watches the subcategory URI without descendants, so a category update must
        // notify exactly that URI. A null handler delivers onChange on the notifying thread, so
        // the flag is set before the assertions run.
        resolver.registerContentObserver(DataProvider.CONTENT_URI_SUBCATEGORY, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });
        ContentValues lock = new ContentValues();
        lock.put(CategoryDB.KEY_ISLOCKED, 1);
        Uri uri = ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, target);

        // An id URI with no selection must change exactly one row, and the other category must
        // stay unlocked.
        assertEquals(1, resolver.update(uri, lock, null, null));
        assertTrue(locked(target));
        assertFalse(locked(other));
        assertTrue(notified[0]);

        // The same id URI with a selection is expected to change nothing and report 0.
        assertEquals(0, resolver.update(ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, other),
                lock, CategoryDB.KEY_ROWID + "=?", new String[]{String.valueOf(other)}));
        assertFalse(locked(other));
    }

    @Test
    public void bookmarkDataRow() {
        // No category id is set; only the title and the bookmark flag matter here.
        long target = row(DataDB.DATABASE_TABLE, DataDB.KEY_TITLE, "T", DataDB.KEY_ISBOOKMARKED, 0);
        long other = row(DataDB.DATABASE_TABLE, DataDB.KEY_TITLE, "O", DataDB.KEY_ISBOOKMARKED, 0);
        ContentValues bookmark = new ContentValues();
        bookmark.put(DataDB.KEY_ISBOOKMARKED, 1);

        // Only the row named in the URI may change; the second row must keep 0.
        assertEquals(1, resolver.update(ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, target), bookmark, null, null));
        Cursor cursor = query(DataProvider.CONTENT_URI_DATA, null);
        assertTrue(DataDB.fromCursor(cursor, 0).isBookmarked());
        assertEquals(other, DataDB.fromCursor(cursor, 1).getId());
        assertFalse(DataDB.fromCursor(cursor, 1).isBookmarked());
    }

    @Test
    public void bookmarkQuestion() {
        question(1, "Q1");
        question(2, "Q2");
        ContentValues unbookmark = new ContentValues();
        unbookmark.put(QuestionDB.KEY_ISBOOKMARKED, 0);

        // Clears the flag on question 2 only; question 1 keeps the 1 set by question().
        assertEquals(1, resolver.update(ContentUris.withAppendedId(DataProvider.CONTENT_URI_QUESTIONS, 2), unbookmark, null, null));
        List<Question> questions = QuestionDB.ListFromCursor(query(DataProvider.CONTENT_URI_QUESTIONS, null));
        assertTrue(questions.get(0).isBookmarked());
        assertFalse(questions.get(1).isBookmarked());
    }

    @Test
    public void unservedUrisThrow() {
        // A path under the results URI that the provider does not serve must throw on query.
        Uri unknown = Uri.withAppendedPath(DataProvider.CONTENT_URI_RESULTS, "x");
        assertThrows(IllegalArgumentException.class, () -> query(unknown, null));
        // Querying a data row by id is expected to throw, unlike the category id URI that the
        // first test queries.
        assertThrows(IllegalArgumentException.class,
                () -> query(ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, 1), null));
        // Results accept insert and query but must throw on update.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.update(DataProvider.CONTENT_URI_RESULTS, new ContentValues(), null, null));
    }
}
