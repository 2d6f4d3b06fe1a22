/*
 * Rush-sale stock entry with product name, number, cover and property collection strings, an int
 * id, a remind count and two primitive double prices, robPrice and price. progress is a boxed
 * Double, so it alone can be null. The class holds values only and does not compute progress or
 * compare the two prices.
 */
package com.calmenex.duoji.entity;

public class RushRepertoryBean {
    private String productName;
    /**
     * Separate from price; nothing here checks which of the two is lower.
     */
    private double robPrice;
    private String productNumber;
    private String cover;
    private String propertyCollection;
    private int id;
    /**
     * Boxed, so a missing progress stays null; unboxing it into a double without a null check
     * throws NullPointerException.
     */
    private Double progress;
    /**
     * Primitive int, so it starts at 0 and cannot be null.
     */
    private int remindCount;
    private double price;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getRobPrice() {
        return robPrice;
    }

    public void setRobPrice(double robPrice) {
        this.robPrice = robPrice;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Double getProgress() {
        return progress;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
