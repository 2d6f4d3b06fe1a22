/*
 * The success callback carries no data, and only the failure callback passes a message.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

public interface TodayPromotionView {
    void getTodayPromotionOnSuccess();

    void getTodayPromotionOnFail(String msg);
}
