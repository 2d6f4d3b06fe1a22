/*
 * Callbacks delivering a loaded ProductDetailEntity on success, or an error message on failure.
 */
package com.calmenex.duoji.uiView.wingmanView;

import com.calmenex.duoji.entity.ProductDetailEntity;

public interface ProductDetailView {

    void resultProductDetailOk(ProductDetailEntity productDetailEntity);
    void resultProductDetailError(String msg);
}
