/*
 * Success delivers a RushAndExcellentEntity rather than a style-specific type, and failure
 * delivers a message string.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.RushAndExcellentEntity;

public interface StyleExcellentProductsView {
    void getStyleExcellentProductsOnSuccess(RushAndExcellentEntity entity);

    void getStyleExcellentProductsOnFail(String msg);
}
