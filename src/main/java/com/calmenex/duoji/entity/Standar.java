/*
 * Pairs a display name with an ItemsBean and is Serializable, so it can be passed as a
 * Serializable value; getName turns a missing name into an empty string.
 */
package com.calmenex.duoji.entity;

import java.io.Serializable;

public class Standar implements Serializable {
    private String name;
    private ProductDetailEntity.ProductDetailBean.StandardsBean.ItemsBean itemsBean;

    public ProductDetailEntity.ProductDetailBean.StandardsBean.ItemsBean getItemsBean() {
        return itemsBean;
    }

    public void setItemsBean(ProductDetailEntity.ProductDetailBean.StandardsBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }

    public String getName() {
        // Both null and the literal text "null" come back as "": after setName("null"), getName()
        // returns "", while after setName("M") it returns "M".
        return name != null && !"null".equals(name) ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }
}
