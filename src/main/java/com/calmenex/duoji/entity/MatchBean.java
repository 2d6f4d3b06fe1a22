/*
 * Holds three strings, titleIcon, picture and id; the id is text here rather than an int, so it is
 * stored and compared as a string and is null until set.
 */
package com.calmenex.duoji.entity;

public class MatchBean {
    private String titleIcon;
    private String picture;
    private String id;

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
