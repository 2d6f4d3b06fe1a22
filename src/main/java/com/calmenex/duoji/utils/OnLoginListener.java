package com.calmenex.duoji.utils;

import com.calmenex.duoji.entity.UserInfo;

import java.util.HashMap;

/**
 * 登录的回调接口
 */

public interface OnLoginListener {

    /**
     * 当账号登录时触发此方法
     *
     * @param platform 当前登录的平台名称
     * @param platformJson 平台导出的授权数据
     * @param res      平台方返回的用户信息
     * @return
     */
    boolean onLogin(String platform, String platformJson,
                    HashMap<String, Object> res);

    /**
     * 注册用户
     *
     * @param info 当前用户的信息
     * @return
     */
    boolean onRegister(UserInfo info);
}
