/*
 * Receives a list of SeasonHotEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.SeasonHotEntity;

import java.util.List;

public interface SeasonHotView {
    void getSeasonHotOnFail(String msg);

    void getSeasonHotOnSuccess(List<SeasonHotEntity> data);
}
