/*
 * Receives a single StyleThemeProductsEntity on success, or a message string describing the
 * failure.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.StyleThemeProductsEntity;

public interface StyleThemeProductsView {
    void getStyleThemeProductsOnSuccess(StyleThemeProductsEntity styleThemeProductsEntity);

    void getStyleThemeProductsOnFail(String msg);
}
