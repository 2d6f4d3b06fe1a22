/*
 * Holds an int id, coverImg and img strings, and a desc, with plain accessors. Its fields match
 * StyleExcellentEntity except that desc stands where name does.
 */
package com.calmenex.duoji.entity;

public class StyleThemeEntity {
    private int id;
    private String coverImg;
    private String img;
    private String desc;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
