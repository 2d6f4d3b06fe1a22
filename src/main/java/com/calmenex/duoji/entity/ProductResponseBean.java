/*
 * Plain data holder for one product in a list: names, brand name, pictures, country data,
 * counters, three price fields plus a price type, an optional Rebate and a header flag. It is not
 * Parcelable, even though its Rebate field is, so it cannot be passed in an Intent as is.
 * HomeNewEntity and HomeRecommendBean hold it for home screen rows.
 */
package com.calmenex.duoji.entity;

/**
 * 产品列表 实体类
 */

public class ProductResponseBean {

    private double initPrice;
    private double secondKillPrice;
    /**
     * Stored as a bare int with no constants here; nothing in this class chooses among initPrice,
     * secondKillPrice and price based on it.
     */
    private int priceType;

    public double getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(double initPrice) {
        this.initPrice = initPrice;
    }

    public double getSecondKillPrice() {
        return secondKillPrice;
    }

    public void setSecondKillPrice(double secondKillPrice) {
        this.secondKillPrice = secondKillPrice;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /**
     * 返现
     *
     */
    private Rebate rebate;

    public Rebate getRebate() {
        return rebate;
    }

    public void setRebate(Rebate rebate) {
        this.rebate = rebate;
    }

    private String bandName;
    private int commentCount;
    /**
     * An int, not a boolean, so any value can be stored; nothing here maps it to a flag.
     */
    private int isGlobal;
    private String picture;
    private double price;
    private int productId;
    private String productName;
    private String productNumber;
    private String productSubName;
    private int seeCount;

    /**
     * A String while price is a double; nothing here converts between the two.
     */
    private String priceOrg;
    private String country;
    private String countryCover;
    private String logoCover;

    /**
     * Defaults to false and is changed only through setHeader; isHeader reads it.
     */
    private boolean isHeader=false;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getLogoCover() {
        return logoCover;
    }

    public void setLogoCover(String logoCover) {
        this.logoCover = logoCover;
    }

    public String getPriceOrg() {
        return priceOrg;
    }

    public void setPriceOrg(String priceOrg) {
        this.priceOrg = priceOrg;
    }

    public String getBandName() {
        return bandName;
    }

    public void setBandName(String bandName) {
        this.bandName = bandName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsGlobal() {
        return isGlobal;
    }

    public void setIsGlobal(int isGlobal) {
        this.isGlobal = isGlobal;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getProductSubName() {
        return productSubName;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public int getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(int seeCount) {
        this.seeCount = seeCount;
    }

    public String getCountryCover() {
        return countryCover;
    }

    public void setCountryCover(String countryCover) {
        this.countryCover = countryCover;
    }

}
