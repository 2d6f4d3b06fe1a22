/*
 * Holds a list of image strings and a list of ProductsBean records, each a name, a description, an
 * image string and a double price. Both lists are stored and returned by reference and are null
 * until set.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class TopRankingEntity {
    private List<String> topImgs;
    private List<ProductsBean> products;

    public List<String> getTopImgs() {
        return topImgs;
    }

    public void setTopImgs(List<String> topImgs) {
        this.topImgs = topImgs;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Static nested record, buildable without a TopRankingEntity instance.
     */
    public static class ProductsBean {
        private String bigImgs;
        private String name;
        /**
         * Stored as a double with no scale or currency attached, so formatting is left to the
         * caller.
         */
        private double price;
        private String desc;

        public String getBigImgs() {
            return bigImgs;
        }

        public void setBigImgs(String bigImgs) {
            this.bigImgs = bigImgs;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
