/*
 * Holds one activity entry's cover, title, url, description and creation-time text as plain
 * strings, with no validation; any field never set reads back as null.
 */
package com.calmenex.duoji.entity;

public class ActivityBean {
    private String cover;
    private String title;
    private String url;
    private String descr;
    /**
     * createTimeText is stored as a String, and this class does no date parsing on it.
     */
    private String createTimeText;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getCreateTimeText() {
        return createTimeText;
    }

    public void setCreateTimeText(String createTimeText) {
        this.createTimeText = createTimeText;
    }
}
