/*
 * Extends BaseView with callback pairs for two requests, sort-last data and product labels. Each
 * success carries a JSONObject.
 */
package com.calmenex.duoji.mvp.uiView.sortLastView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface ProductListView extends BaseView{
    void getSortLastOnSuccess(JSONObject data);
    void getSortLastOnFail(String msg);
    void getProductLabelsOnSuccess(JSONObject data);
    void getProductLabelsOnFail(String msg);
}
