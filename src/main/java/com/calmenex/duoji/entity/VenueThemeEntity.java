/*
 * Plain record of an int id, three strings and a list of ProductPreviewEntity items, each stored
 * and returned unchanged.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class VenueThemeEntity {
    /**
     * Null until setProducts runs. The list passed in is kept by reference, so later changes by
     * the caller are visible here.
     */
    private List<ProductPreviewEntity> products;
    private String title;
    private String img;
    private String coverImg;
    private int id;

    public List<ProductPreviewEntity> getProducts() {
        return products;
    }

    public void setProducts(List<ProductPreviewEntity> products) {
        this.products = products;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
