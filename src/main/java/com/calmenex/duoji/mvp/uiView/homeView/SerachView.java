/*
 * Extends BaseView with hot-word and keyword callback pairs, each passing JSON on success and a
 * message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface SerachView extends BaseView{

    void getHotWordOnSuccess(JSONObject data);
    void getHotWordOnFail(String msg);

    void getKeyWordOnSuccess(JSONObject data);
    void getKeyWordOnFail(String msg);
}
