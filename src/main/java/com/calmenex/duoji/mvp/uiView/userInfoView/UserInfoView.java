/*
 * Extends BaseView with callback pairs for the person-center and person-info requests. Both
 * deliver JSONObjects on success and message strings on failure.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface UserInfoView extends BaseView {
    void getPersonCenterOnSuccess(JSONObject data);
    void getPersonCenterOnFail(String msg);
    void getPersonInfoOnSuccess(JSONObject data);
    void getPersonInfoOnFail(String msg);
}
