/*
 * Receives a list of PopularKeyEntity on success, or a message string through getPopularKeysFail.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.PopularKeyEntity;

import java.util.List;

public interface PopularKeysView {
    void getPopularKeysOnSuccess(List<PopularKeyEntity> popularKeyEntity);

    void getPopularKeysFail(String msg);
}
