/*
 * Receives a list of StyleExcellentEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.StyleExcellentEntity;

import java.util.List;

public interface StyleExcellentView {
    void getStyleExcellentOnSuccess(List<StyleExcellentEntity> data);

    void getStyleExcellentOnFail(String msg);
}
