/*
 * Extends BaseView with one Updata callback pair, passing JSON on success and a message string on
 * failure.
 */
package com.calmenex.duoji.mvp.uiView.mainView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface UpdataView extends BaseView {
    void getUpdataOnSuccess(JSONObject data);
    void getUpdataOnFail(String msg);
}
