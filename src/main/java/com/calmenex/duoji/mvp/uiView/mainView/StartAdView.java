/*
 * Declares start ad callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.mainView;

import com.alibaba.fastjson.JSONObject;

public interface StartAdView {
    void getStartAdOnSuccess(JSONObject data);
    void getStartAdOnFail(String msg);

}
