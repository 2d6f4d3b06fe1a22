/*
 * Plain data holder for one item in a list of goods: identity, names, two prices, a cover, a
 * product number, stock and counter values, a status code and a collected flag. It has no
 * behaviour beyond getters and setters and is not Parcelable, so it cannot be put into an Intent
 * as is.
 */
package com.calmenex.duoji.entity;

public class GlobalBuyListBean {

    private int id;
    private String productName;
    private String productSubName;
    /**
     * Prices are kept as double, so sums or comparisons of amounts carry binary floating-point
     * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private double carryPrice;
    private String cover;
    private String productNumber;
    /**
     * Counts and status start at 0, and the setters store any int given, including negatives;
     * nothing here checks stock against orders.
     */
    private int repertory;
    private int buyedCount;
    private int orderCount;
    private int seeCount;
    private int status;


    private boolean isCollect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public double getCarryPrice() {
        return carryPrice;
    }

    public void setCarryPrice(double carryPrice) {
        this.carryPrice = carryPrice;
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

    public int getRepertory() {
        return repertory;
    }

    public void setRepertory(int repertory) {
        this.repertory = repertory;
    }

    public int getBuyedCount() {
        return buyedCount;
    }

    public void setBuyedCount(int buyedCount) {
        this.buyedCount = buyedCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(int seeCount) {
        this.seeCount = seeCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Getter for isCollect, which stays false until setIsCollect runs.
     */
    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
