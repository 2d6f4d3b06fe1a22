/*
 * Callback pair: success receives a fastjson JSONObject, and failure an error string.
 */
package com.calmenex.duoji.uiView.publicView;

import com.alibaba.fastjson.JSONObject;

public interface RecommendView{
    void getRecommendOnSuccess(JSONObject jsonObject);
    void getRecommendOnFail(String error);
}
