/*
 * Receives a PopularProductsEntity on success, or a message string when loading fails.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.PopularProductsEntity;

public interface PopularProductsView {
    void getPopularProductsOnSuccess(PopularProductsEntity popularProductsEntity);

    void getPopularProductsOnFail(String msg);
}
