/*
 * Models a special-icon section made of a cover string, a classifyId and a list of product cards.
 * Each nested ProductListBean bundles display, pricing and tag values with a Rebate object, and no
 * code here ties those values together.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class AppSpecialIconBean {
    private String cover;
    private List<ProductListBean> productList;
    /**
     * classifyId is an int, so an absent value reads 0 and cannot be told apart from a real id of
     * 0.
     */
    private int classifyId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    /**
     * Nothing in this bean chooses between price and secondKillPrice. priceType and tagType are
     * plain ints that this class does not interpret.
     */
    public static class ProductListBean {
        private String productName;
        private String tagName;
        private int priceType;
        /**
         * The bean only holds a reference to the Rebate, and that reference is null when unset.
         */
        private Rebate rebate;
        private int tagType;
        /**
         * Prices and tagDiscount are doubles, so arithmetic on them can pick up binary rounding;
         * for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double secondKillPrice;
        private String tagImg;
        private String picture;
        private double price;
        private double tagDiscount;
        private String productNumber;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public Rebate getRebate() {
            return rebate;
        }

        public void setRebate(Rebate rebate) {
            this.rebate = rebate;
        }

        public int getTagType() {
            return tagType;
        }

        public void setTagType(int tagType) {
            this.tagType = tagType;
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

        public String getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }
    }
}
