/*
 * Receives one TopRankingEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.TopRankingEntity;

public interface TopRankingView {
    void getTopRankingOnSuccess(TopRankingEntity topRankingEntity);

    void getTopRankingOnFail(String msg);
}
