/*
 * Holds a cover string and a url string, each with a getter and setter and no checks.
 */
package com.calmenex.duoji.entity;

public class StartAdBean {
    private String cover;
    private String url;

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
}
