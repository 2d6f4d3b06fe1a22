/*
 * Receives the base user info as a JSON object, or an error message on failure.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSONObject;

public interface UserCenterBaseInfoView {
    void getUserCenterBaseInfoOnSuccess(JSONObject jsonObject);
    void getUserCenterBaseInfoOnFail(String errorMsg);
}
