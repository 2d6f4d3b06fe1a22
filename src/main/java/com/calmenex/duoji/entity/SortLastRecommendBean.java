/*
 * Wraps a list of ProductPreviewEntity in a field named object, exposed through accessors named
 * getProductResponses and setProductResponses.
 */
package com.calmenex.duoji.entity;

import java.util.List;

/**
 * 分田细地 最后的推荐
 */

public class SortLastRecommendBean {


    private List<ProductPreviewEntity> object;

    public List<ProductPreviewEntity> getProductResponses() {
        return object;
    }

    public void setProductResponses(List<ProductPreviewEntity> productResponses) {
        this.object = productResponses;
    }

}
