/*
 * Wraps a list of ProductResponseBean; the list is null until setProductResponses is called.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class HomeRecommendBean {


    private List<ProductResponseBean> productResponses;

    public List<ProductResponseBean> getProductResponses() {
        return productResponses;
    }

    public void setProductResponses(List<ProductResponseBean> productResponses) {
        this.productResponses = productResponses;
    }
}
