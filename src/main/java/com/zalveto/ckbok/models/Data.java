/*
 * Immutable value for one data row; the constructor sets every field, and getters are the only
 * access.
 */
package com.zalveto.ckbok.models;

/**
 * A row of the data table, as DataDB reads it.
 */
public class Data {
    private long id;
    /**
     * Row id of the owning category; the tests select data rows by filtering on this column.
     */
    private long categoryid;
    private String title;
    private boolean isbookmarked;

    public Data(long id, long categoryid, String title, boolean isbookmarked) {
        this.id = id;
        this.categoryid = categoryid;
        this.title = title;
        this.isbookmarked = isbookmarked;
    }

    public long getId() {
        return id;
    }

    public long getCategoryid() {
        return categoryid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBookmarked() {
        return isbookmarked;
    }
}
