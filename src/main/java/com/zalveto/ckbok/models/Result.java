/*
 * Immutable value for one saved exam result; score and maxscore are kept separate, so a result of
 * 7 out of 10 stays as 7 and 10, and any ratio is left to callers.
 */
package com.zalveto.ckbok.models;

/**
 * A row of the results table, as ResultsDB reads it.
 */
public class Result {
    private long id;
    private String exam;
    /**
     * Read back exactly as stored, for example the tests' 1700000000000.
     */
    private long datetime;
    private int score;
    private int maxscore;

    public Result(long id, String exam, long datetime, int score, int maxscore) {
        this.id = id;
        this.exam = exam;
        this.datetime = datetime;
        this.score = score;
        this.maxscore = maxscore;
    }

    public long getId() {
        return id;
    }

    public String getExam() {
        return exam;
    }

    public long getDatetime() {
        return datetime;
    }

    public int getScore() {
        return score;
    }

    public int getMaxscore() {
        return maxscore;
    }
}
