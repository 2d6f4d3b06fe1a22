/*
 * Extends BaseView with one recommend callback pair, passing JSON on success and a message string
 * on failure.
 */
package com.calmenex.duoji.mvp.uiView.publicView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface RecommendView extends BaseView {

    void getRecommendOnSuccess(JSONObject jsonObject);
    void getRecommendOnFail(String msg);

}
