/*
 * Wraps a list of ProductsBean items, each with a name, a bigImg string, and two double prices,
 * prePrice and price. The list is null until set and is returned by reference.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class StyleThemeProductsEntity {
    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public static class ProductsBean {
        private String name;
        /**
         * Nothing here orders prePrice against price. Arithmetic on doubles drifts, e.g. 19.9 -
         * 9.9 yields 9.999999999999998, so round before display.
         */
        private double prePrice;
        private String bigImg;
        private double price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrePrice() {
            return prePrice;
        }

        public void setPrePrice(double prePrice) {
            this.prePrice = prePrice;
        }

        public String getBigImg() {
            return bigImg;
        }

        public void setBigImg(String bigImg) {
            this.bigImg = bigImg;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
