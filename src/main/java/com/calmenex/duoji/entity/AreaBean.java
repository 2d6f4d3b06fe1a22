/*
 * Holds one area entry: an int id plus titleIcon, cover and url strings, with plain accessors and
 * no validation. Unset strings read null and the id reads 0.
 */
package com.calmenex.duoji.entity;

public class AreaBean {
    private String titleIcon;
    private String cover;
    private String url;
    private int id;

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
