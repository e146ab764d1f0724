/*
 * Immutable value for one questions row plus two extra values, and the fourteen-argument
 * constructor is the only way to set it. Arguments are positional, so swapping two of the String
 * options in a call still compiles. The class has no setter, so recording a user's answer means
 * building a new Question.
 */
package com.zalveto.ckbok.models;

/**
 * A row of the questions table, as QuestionDB reads it. quesnum is the question's place in the
 * list that QuestionDB.ListFromCursor builds, -1 from QuestionDB.FromCursor. useranswer is the
 * answer the user picks in a quiz; the readers leave it null.
 */
public class Question {
    /**
     * Counts from 0: the tests read 0, 1 and 2 for rows whose ids are 10, 20 and 30, so this is
     * never the row id.
     */
    private int quesnum;
    private long id;
    private long categoryid;
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * Stored as text, the same type as the four options.
     */
    private String answer;
    private String explanation;
    private String imagefile;
    /**
     * Readers pass a boolean; the tests expect a stored 1 to read true and 0 false.
     */
    private boolean isbookmarked;
    private int level;
    /**
     * No getter or setter other than this getter changes it, so it keeps the constructor's value.
     */
    private String useranswer;

    /**
     * Argument order follows the field order above.
     */
    public Question(int quesnum, long id, long categoryid, String question, String optionA, String optionB, String optionC, String optionD, String answer, String explanation, String imagefile, boolean isbookmarked, int level, String useranswer) {
        this.quesnum = quesnum;
        this.id = id;
        this.categoryid = categoryid;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answer = answer;
        this.explanation = explanation;
        this.imagefile = imagefile;
        this.isbookmarked = isbookmarked;
        this.level = level;
        this.useranswer = useranswer;
    }

    public int getQuesnum() {
        return quesnum;
    }

    public long getId() {
        return id;
    }

    public long getCategoryid() {
        return categoryid;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getImagefile() {
        return imagefile;
    }

    public boolean isBookmarked() {
        return isbookmarked;
    }

    public int getLevel() {
        return level;
    }

    public String getUseranswer() {
        return useranswer;
    }
}
