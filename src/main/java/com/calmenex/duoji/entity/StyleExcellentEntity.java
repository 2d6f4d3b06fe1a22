/*
 * Holds a name, an int id, and two separate image strings, coverImg and img. Unset strings read
 * null and an unset id reads 0.
 */
package com.calmenex.duoji.entity;

public class StyleExcellentEntity {
    private String name;
    private int id;
    private String coverImg;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
