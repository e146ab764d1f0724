/*
 * Immutable holder for one category row: the constructor takes every column and only getters
 * follow, so a Category never changes once a reader builds it.
 */
package com.zalveto.ckbok.models;

/**
 * A row of the categories table, as CategoryDB reads it.
 */
public class Category {
    private long id;
    private String categoryname;
    /**
     * The tests give top-level categories 0 here; a subcategory holds its parent's row id.
     */
    private long parentcategoryid;
    private long categorytypeid;
    /**
     * The tests expect a stored 1 to read as true and a stored 2 as false.
     */
    private boolean islocked;
    private int level;

    public Category(long id, String categoryname, long parentcategoryid, long categorytypeid, boolean islocked, int level) {
        this.id = id;
        this.categoryname = categoryname;
        this.parentcategoryid = parentcategoryid;
        this.categorytypeid = categorytypeid;
        this.islocked = islocked;
        this.level = level;
    }

    public long getId() {
        return id;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public long getParentcategoryid() {
        return parentcategoryid;
    }

    public long getCategorytypeid() {
        return categorytypeid;
    }

    public boolean isLocked() {
        return islocked;
    }

    public int getLevel() {
        return level;
    }
}
