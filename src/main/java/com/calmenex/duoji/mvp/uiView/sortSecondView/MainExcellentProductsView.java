/*
 * Receives a ProductPreviewEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.ProductPreviewEntity;

public interface MainExcellentProductsView {
    void getMainExcellentProductsOnSuccess(ProductPreviewEntity entity);

    void getMainExcellentProductsOnFail(String msg);
}
