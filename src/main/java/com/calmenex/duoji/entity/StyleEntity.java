/*
 * Holds a title, a url, an int goodNum and an int id. The ints read 0 and the strings null when
 * never set.
 */
package com.calmenex.duoji.entity;

public class StyleEntity {
    private String title;
    private String url;
    private int goodNum;
    private int id;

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

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
