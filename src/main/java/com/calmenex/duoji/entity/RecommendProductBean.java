/*
 * Recommended product entry with names, ids, counters, tag fields, a Rebate, and several prices
 * held as primitive doubles. It has no logic: every field is set and read directly, and unset
 * numeric fields read as 0 or 0.0. The productId is a String alongside a separate productNumber
 * String, and the two are kept as independent values.
 */
package com.calmenex.duoji.entity;

public class RecommendProductBean {
    private String productName;
    private int priceType;
    private String productNumber;
    /**
     * Object reference that stays null unless set; unlike in ProdectDetailNewBean it is not
     * parceled here.
     */
    private Rebate rebate;
    private String productId;
    private int seeCount;
    private int tagType;
    /**
     * initPrice, secondKillPrice and price are three separate doubles; nothing here derives one
     * from another or checks their order.
     */
    private double initPrice;
    private double secondKillPrice;
    private String tagImg;
    private String productSubName;
    private String picture;
    private double price;
    /**
     * Primitive double, so an absent discount cannot be told apart from a value of 0.0, unlike the
     * nullable Double in ProdectDetailNewBean.
     */
    private double tagDiscount;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public Rebate getRebate() {
        return rebate;
    }

    public void setRebate(Rebate rebate) {
        this.rebate = rebate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(int seeCount) {
        this.seeCount = seeCount;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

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

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public String getProductSubName() {
        return productSubName;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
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

    public double getTagDiscount() {
        return tagDiscount;
    }

    public void setTagDiscount(double tagDiscount) {
        this.tagDiscount = tagDiscount;
    }
}
