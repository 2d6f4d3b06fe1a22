/*
 * Wrapper that holds a list of RecommendProductBean items under productResponses and does nothing
 * beyond its getter and setter.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class CartRecomendBean {


    private List<RecommendProductBean> productResponses;

    public List<RecommendProductBean> getProductResponses() {
        return productResponses;
    }

    public void setProductResponses(List<RecommendProductBean> productResponses) {
        this.productResponses = productResponses;
    }
}
