/*
 * Extends SerachView with callback pairs for sort-last data, product labels and new messages, each
 * a JSONObject or a message. A cart count arrives separately as a String.
 */
package com.calmenex.duoji.mvp.uiView.sortLastView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.uiView.homeView.SerachView;

public interface SortLastView extends SerachView {
    void getSortLastOnSuccess(JSONObject data);
    void getSortLastOnFail(String msg);
    void getProductLabelsOnSuccess(JSONObject data);
    void getProductLabelsOnFail(String msg);

    void getCartCountSuccess(String cartCount);
    /**
     * 获取新消息
     */
    void getNewMessageOnSuccess(JSONObject data);
    void getNewMessageOnFail(String message);
}
