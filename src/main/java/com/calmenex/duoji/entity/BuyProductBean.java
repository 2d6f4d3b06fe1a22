/*
 * Carries a product's name, cover and product number as plain strings that read null until set.
 */
package com.calmenex.duoji.entity;

public class BuyProductBean {
    private String productName;
    private String cover;
    private String productNumber;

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
}
