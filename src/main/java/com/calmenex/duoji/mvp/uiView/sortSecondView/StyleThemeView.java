/*
 * Receives a list of StyleThemeEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.StyleThemeEntity;

import java.util.List;

public interface StyleThemeView {
    void getStyleThemeOnSuccess(List<StyleThemeEntity> data);

    void getStyleThemeOnFail(String msg);
}
