/*
 * Holds a picture string together with a list of ProductListBean entries, each a product name,
 * cover string, double price and product number. The setter stores the given list reference as is,
 * so later changes to that list show through getProductList, and the list is null until set.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class GlobalDetailListBean {
    private String picture;
    private List<ProductListBean> productList;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Static nested, so it can be created without an outer GlobalDetailListBean instance.
     */
    public static class ProductListBean {
        private String productName;
        private String cover;
        private double price;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }
    }
}
