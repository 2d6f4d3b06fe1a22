/*
 * Flat product preview with names, a cover, counters, tag fields, an id and a price. Price, spike,
 * id and tagDiscount are all Strings, so a caller has to parse them before comparing or computing,
 * and unset ones are null rather than 0.
 */
package com.calmenex.duoji.entity;

public class ProductPreviewEntity {
    private String productName;
    private String cover;
    private String productNumber;
    /**
     * Primitive int counters, so unset values read as 0.
     */
    private int seeCount;
    private int tagType;
    /**
     * A String here, whereas ProdectDetailNewBean holds spike as a Spike object, so the two cannot
     * be copied field for field.
     */
    private String spike;
    private String tagImg;
    private String id;
    private int buyedCount;
    private String price;
    /**
     * Text form of the discount, unlike the Double in ProdectDetailNewBean and the double in
     * RecommendProductBean.
     */
    private String tagDiscount;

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

    public String getSpike() {
        return spike;
    }

    public void setSpike(String spike) {
        this.spike = spike;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBuyedCount() {
        return buyedCount;
    }

    public void setBuyedCount(int buyedCount) {
        this.buyedCount = buyedCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTagDiscount() {
        return tagDiscount;
    }

    public void setTagDiscount(String tagDiscount) {
        this.tagDiscount = tagDiscount;
    }
}
