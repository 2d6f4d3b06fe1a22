/*
 * Plain record of an int id, a name and an img string. id is 0 and the strings are null until set,
 * and nothing is validated.
 */
package com.calmenex.duoji.entity;

public class VenueEntity {
    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
