/*
 * Wraps a single picture string in a mutable holder, which is null until setPicture is called.
 */
package com.calmenex.duoji.entity;

public class CommunityPictureBean {
    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
