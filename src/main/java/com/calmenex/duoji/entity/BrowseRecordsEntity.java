/*
 * Represents one product row in a browsing-history list built on MultiItemEntity. It carries
 * display fields, stock, price and a mutable selected flag. Its row type is fixed in getItemType
 * rather than stored.
 */
package com.calmenex.duoji.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BrowseRecordsEntity implements MultiItemEntity {
    private String productName;
    private String cover;
    private String productNumber;
    private String propertyCollection;
    private int id;
    /**
     * selected starts as false on every new instance, and setSelected changes only this object.
     */
    private boolean selected;
    /**
     * repertory is an int count that reads 0 when unset.
     */
    private int repertory;
    private double price;

    /**
     * Product row under a date header: HistoryAdapter.TYPE_LEVEL_TWO.
     */
    @Override
    public int getItemType() {
        // Hard-coded, so every instance reports type 2 and no setter can change it. Rows of
        // another type must come from a different entity.
        return 2;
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

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getPropertyCollection() {
        return propertyCollection;
    }

    public void setPropertyCollection(String propertyCollection) {
        this.propertyCollection = propertyCollection;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getRepertory() {
        return repertory;
    }

    public void setRepertory(int repertory) {
        this.repertory = repertory;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
