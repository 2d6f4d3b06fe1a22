/*
 * Pairs a url string with an img string through plain accessors; neither value is checked for
 * format.
 */
package com.calmenex.duoji.entity;

public class IndexInviteAd {
    private String url;
    private String img;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
