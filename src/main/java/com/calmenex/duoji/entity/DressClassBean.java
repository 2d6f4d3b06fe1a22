/*
 * Describes one clothing category: name, descriptions, tag, picture, three individually named
 * featured products and a longer product list. Everything is plain storage with pass-through
 * accessors, and no method reads another field, so nothing keeps the featured products in step
 * with the list. Each nested bean is a static class, so product entries hold no link back to their
 * category.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class DressClassBean {
    private String moreDescr;
    private String name;
    private String descr;
    /**
     * The three featured slots use three separate types with the same cover and productNumber
     * fields. They are not interchangeable, so code handling all three must treat each type on its
     * own or copy fields across.
     */
    private ProductEntityThreeBean productEntityThree;
    /**
     * Null until set and returned by reference, so edits made through the getter change this
     * category's list.
     */
    private List<ProductListBean> productList;
    private String tag;
    private String picture;
    private ProductEntityOneBean productEntityOne;
    private ProductEntityTwoBean productEntityTwo;

    public String getMoreDescr() {
        return moreDescr;
    }

    public void setMoreDescr(String moreDescr) {
        this.moreDescr = moreDescr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public ProductEntityThreeBean getProductEntityThree() {
        return productEntityThree;
    }

    public void setProductEntityThree(ProductEntityThreeBean productEntityThree) {
        this.productEntityThree = productEntityThree;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public ProductEntityOneBean getProductEntityOne() {
        return productEntityOne;
    }

    public void setProductEntityOne(ProductEntityOneBean productEntityOne) {
        this.productEntityOne = productEntityOne;
    }

    public ProductEntityTwoBean getProductEntityTwo() {
        return productEntityTwo;
    }

    public void setProductEntityTwo(ProductEntityTwoBean productEntityTwo) {
        this.productEntityTwo = productEntityTwo;
    }

    /**
     * The same shape as ProductEntityTwoBean and ProductEntityThreeBean but a distinct type, so an
     * instance of one cannot be stored in another slot.
     */
    public static class ProductEntityOneBean {
        private String cover;
        /**
         * productNumber is a String in every product type here, so values are matched as text;
         * "007" and "7" are different.
         */
        private String productNumber;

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
    }

    public static class ProductEntityThreeBean {
        private String cover;
        private String productNumber;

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
    }

    public static class ProductEntityTwoBean {
        private String cover;
        private String productNumber;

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
    }

    /**
     * A fuller product entry than the featured slots, adding name, view count and price.
     */
    public static class ProductListBean {
        private String productName;
        private String cover;
        private String productNumber;
        private int seeCount;
        /**
         * A double, so sums of prices carry binary rounding; 0.1 + 0.2 gives 0.30000000000000004
         * rather than 0.3.
         */
        private double price;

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
