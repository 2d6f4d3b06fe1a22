/*
 * Holds a lables string, a list of image strings, a list of ProductsBean items, a desc and an int
 * goodNum. Each ProductsBean has a name, a double price, an int id and a smallImg string.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class StyleDetailEntity {
    /**
     * One String, not a list. Nothing here splits it.
     */
    private String lables;
    private List<String> imgs;
    private List<ProductsBean> products;
    private String desc;
    /**
     * Primitive int, 0 when unset.
     */
    private int goodNum;

    public String getLables() {
        return lables;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public static class ProductsBean {
        private String name;
        /**
         * A double, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004. Format the
         * value before showing it rather than printing it raw.
         */
        private double price;
        private int id;
        private String smallImg;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(String smallImg) {
            this.smallImg = smallImg;
        }
    }
}
