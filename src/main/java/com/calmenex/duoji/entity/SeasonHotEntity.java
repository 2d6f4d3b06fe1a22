/*
 * Holds a bannerImg string, a name, an img string and an int id, each with a getter and setter and
 * no validation.
 */
package com.calmenex.duoji.entity;

public class SeasonHotEntity {
    private String bannerImg;
    private String name;
    private String img;
    /**
     * Primitive int, so an unset id reads 0 rather than null.
     */
    private int id;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
