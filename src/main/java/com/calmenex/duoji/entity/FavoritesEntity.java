/*
 * Mutable record for one favorited product, holding text fields, a double price, an int count and
 * status, and the global and selected flags. Every field is set and read through its own accessor
 * with no validation, so numbers default to 0, flags to false and strings to null until set.
 */
package com.calmenex.duoji.entity;

public class FavoritesEntity {
    private int count;
    private boolean global;
    private String productName;
    private String cover;
    /**
     * Kept as a single string; this class neither splits nor parses it.
     */
    private String propertyCollection;
    private String productNumber;
    /**
     * Raw int code; nothing in this class maps it to a meaning or limits its range.
     */
    private int status;
    /**
     * Only changed through setSelected; a new instance starts unselected.
     */
    private boolean selected;
    private String productSubName;
    private double price;
    private String repertoryPic;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPropertyCollection() {
        return propertyCollection;
    }

    public void setPropertyCollection(String propertyCollection) {
        this.propertyCollection = propertyCollection;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getProductSubName() {
        return productSubName;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRepertoryPic() {
        return repertoryPic;
    }

    public void setRepertoryPic(String repertoryPic) {
        this.repertoryPic = repertoryPic;
    }
}
