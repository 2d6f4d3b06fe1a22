/*
 * Callbacks a view implements to receive loaded product detail as a ProductDetailEntity, or an
 * error message when loading fails.
 */
package com.calmenex.duoji.mvp.uiView.wingmanView;

import com.calmenex.duoji.entity.ProductDetailEntity;

public interface ProductDetailView {

    /**
     * 返回数据成功
     * @param entity
     */
    void resultProductDetailOk(ProductDetailEntity entity);

    /**
     * 返回数据失败
     * @param error
     */
    void resultProductDetailError(String error);
}
