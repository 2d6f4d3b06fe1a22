/*
 * Plain holder of an integer id and an image URL string, with getters and setters and no checks.
 */
package com.calmenex.duoji.entity;

public class PopularKeyEntity {
    private int id;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
