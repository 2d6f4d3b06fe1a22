/*
 * Declares callbacks for home data and for the home invite ad, each passing JSON on success and a
 * message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface HomeView {

    void getHomeOnSuccess(JSONObject data);

    void getHomeOnFail(String msg);


    void getHomeInviteAdSuccess(JSONObject data);

    void getHomeInviteAdFail(String msg);
}
