/*
 * Holds a cover image string and an id string; each is read and written only through its plain
 * getter and setter, and the class has no other logic.
 */
package com.calmenex.duoji.entity;

public class MovementEntity {
    private String coverImg;
    private String id;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
