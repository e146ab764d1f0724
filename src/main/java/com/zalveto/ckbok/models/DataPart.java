package com.zalveto.ckbok.models;

/**
 * A row of the dataparts table, as DataPartDB reads it. Header, subheader, imagefile and content
 * are null where the column is NULL.
 */
public class DataPart {
    private long id;
    private long dataid;
    private String header;
    private String subheader;
    private String imagefile;
    private String content;

    public DataPart(long id, long dataid, String header, String subheader, String imagefile, String content) {
        this.id = id;
        this.dataid = dataid;
        this.header = header;
        this.subheader = subheader;
        this.imagefile = imagefile;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public long getDataid() {
        return dataid;
    }

    public String getHeader() {
        return header;
    }

    public String getSubheader() {
        return subheader;
    }

    public String getImagefile() {
        return imagefile;
    }

    public String getContent() {
        return content;
    }
}
