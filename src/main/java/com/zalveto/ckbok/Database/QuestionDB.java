/*
 * Names the columns of the questions table and maps rows to Question objects holding the question
 * text, four options, answer, explanation, image file, bookmark flag and level. FromCursor maps
 * the current row, and ListFromCursor maps every remaining row. The two differ in the first
 * constructor argument: the single-row form passes -1, while the list form passes each question's
 * place in the list.
 */
package com.zalveto.ckbok.Database;

import android.database.Cursor;

import com.zalveto.ckbok.models.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionDB {
    public static final String DATABASE_TABLE = "questions";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_QUESTION = "question";
    /**
     * The four option columns are named with an upper-case letter, and these exact strings are the
     * keys used to read them.
     */
    public static final String KEY_OPTIONA = "optionA";
    public static final String KEY_OPTIONB = "optionB";
    public static final String KEY_OPTIONC = "optionC";
    public static final String KEY_OPTIOND = "optionD";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_EXPLANATION = "explanation";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String KEY_LEVEL = "level";

    /**
     * Reads the current row without moving the cursor. The -1 passed first sets this question
     * apart from those built by ListFromCursor, which receive 0 or more there.
     */
    public static Question FromCursor(Cursor cursor) {

        long tmp_quesid = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long tmp_catid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));

        // Text columns that hold NULL stay null instead of becoming empty strings; this applies to
        // the question, options, answer, explanation and image file alike.
        String tmp_question = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_QUESTION))) {
            tmp_question = cursor.getString(cursor.getColumnIndex(KEY_QUESTION));
        }

        String tmp_optiona = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONA))) {
            tmp_optiona = cursor.getString(cursor.getColumnIndex(KEY_OPTIONA));
        }

        String tmp_optionb = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONB))) {
            tmp_optionb = cursor.getString(cursor.getColumnIndex(KEY_OPTIONB));
        }

        String tmp_optionc = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONC))) {
            tmp_optionc = cursor.getString(cursor.getColumnIndex(KEY_OPTIONC));
        }

        String tmp_optiond = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_OPTIOND))) {
            tmp_optiond = cursor.getString(cursor.getColumnIndex(KEY_OPTIOND));
        }

        String tmp_answer = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_ANSWER))) {
            tmp_answer = cursor.getString(cursor.getColumnIndex(KEY_ANSWER));
        }

        String tmp_explanation = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_EXPLANATION))) {
            tmp_explanation = cursor.getString(cursor.getColumnIndex(KEY_EXPLANATION));
        }

        String tmp_imagefile = null;
        if(!cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) {
            tmp_imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
        }

        // Bookmarked only when the stored value is exactly 1.
        boolean tmp_isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);

        int tmp_level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));
        // level is read as a plain int, and the last constructor argument is always null here.
        return new Question(-1, tmp_quesid, tmp_catid, tmp_question, tmp_optiona, tmp_optionb, tmp_optionc, tmp_optiond, tmp_answer, tmp_explanation, tmp_imagefile, tmp_isbookmarked, tmp_level, null);
    }

    /**
     * Builds one Question per remaining row and numbers them by list position, not by _id. Three
     * rows with ids 17, 4 and 9 get numbers 0, 1 and 2. Numbering starts at 0 even if the cursor
     * was already past its first row, and an empty cursor returns an empty list.
     */
    public static List<Question> ListFromCursor(Cursor cursor) {
        List<Question> data = new ArrayList<>();
        int quesnum = 0;
        // moveToNext starts from the current position, so a fresh cursor is read from its first
        // row.
        while (cursor.moveToNext()) {

            long tmp_quesid = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            long tmp_catid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));


            String tmp_question = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_QUESTION))) {
                tmp_question = cursor.getString(cursor.getColumnIndex(KEY_QUESTION));
            }

            String tmp_optiona = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONA))) {
                tmp_optiona = cursor.getString(cursor.getColumnIndex(KEY_OPTIONA));
            }

            String tmp_optionb = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONB))) {
                tmp_optionb = cursor.getString(cursor.getColumnIndex(KEY_OPTIONB));
            }

            String tmp_optionc = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONC))) {
                tmp_optionc = cursor.getString(cursor.getColumnIndex(KEY_OPTIONC));
            }

            String tmp_optiond = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_OPTIOND))) {
                tmp_optiond = cursor.getString(cursor.getColumnIndex(KEY_OPTIOND));
            }

            String tmp_answer = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_ANSWER))) {
                tmp_answer = cursor.getString(cursor.getColumnIndex(KEY_ANSWER));
            }

            String tmp_explanation = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_EXPLANATION))) {
                tmp_explanation = cursor.getString(cursor.getColumnIndex(KEY_EXPLANATION));
            }

            String tmp_imagefile = null;
            if(!cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) {
                tmp_imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
            }

            boolean tmp_isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);

            int tmp_level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));
            // quesnum is used before it is incremented, which is why the first question gets 0.
            data.add(new Question(quesnum, tmp_quesid, tmp_catid, tmp_question, tmp_optiona, tmp_optionb, tmp_optionc, tmp_optiond, tmp_answer, tmp_explanation, tmp_imagefile, tmp_isbookmarked, tmp_level, null));
            quesnum++;

        }
        return data;
    }




}
