/*
 * Receives a MainExcellentEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.MainExcellentEntity;

public interface MainExcellentView {
    void getMainExcellentOnSuccess(MainExcellentEntity mainExcellentEntity);
    void getMainExcellentOnFail(String msg);
}
