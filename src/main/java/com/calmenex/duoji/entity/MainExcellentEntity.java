/*
 * Holds a list of ChoiceSuperiorsBean groups, each with an int id, coverImg and img strings and
 * its own list of products. Lists are stored by reference as given and are null until set.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class MainExcellentEntity {
    private List<ChoiceSuperiorsBean> choiceSuperiors;

    public List<ChoiceSuperiorsBean> getChoiceSuperiors() {
        return choiceSuperiors;
    }

    public void setChoiceSuperiors(List<ChoiceSuperiorsBean> choiceSuperiors) {
        this.choiceSuperiors = choiceSuperiors;
    }

    public static class ChoiceSuperiorsBean {
        private List<ProductsBean> products;
        private int id;
        private String coverImg;
        private String img;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Adds no members: each product is a ProductPreviewEntity under this nested type name, so
         * anything that takes a ProductPreviewEntity also accepts it.
         */
        public static class ProductsBean extends ProductPreviewEntity {
        }
    }
}
