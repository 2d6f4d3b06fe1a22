package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSONObject;

/**
 * 个人页面的View层接口
 *
 */

public interface UserCenterBaseInfoView {
    /**
     * 获取个人中心基本信息成功的回调
     *
     * @param result
     */
    void getUserCenterBaseInfoOnSuccess(JSONObject result);

    /**
     * 获取个人中心基本信息失败的回调
     *
     * @param errMsg 错误信息
     */
    void getUserCenterBaseInfoOnFail(String errMsg);

}
