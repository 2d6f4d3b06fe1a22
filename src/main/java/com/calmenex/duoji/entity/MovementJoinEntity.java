/*
 * Groups an integer total with a list of nested product records. Both levels are plain data
 * holders whose fields change only through their setters. Nothing here computes the total from the
 * list or checks one against the other.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class MovementJoinEntity {
    private int totalAmount;
    /**
     * Null until setProducts runs; getProducts returns this same reference, so edits made through
     * the returned list show up here.
     */
    private List<ProductsBean> products;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Per-product row in which the two price fields are strings while soldAmount is a double, so
     * callers must parse prePrice and price before any arithmetic.
     */
    public static class ProductsBean {
        private String name;
        private String prePrice;
        private double soldAmount;
        private String price;
        private String smallImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrePrice() {
            return prePrice;
        }

        public void setPrePrice(String prePrice) {
            this.prePrice = prePrice;
        }

        public double getSoldAmount() {
            return soldAmount;
        }

        public void setSoldAmount(double soldAmount) {
            this.soldAmount = soldAmount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(String smallImg) {
            this.smallImg = smallImg;
        }
    }
}
