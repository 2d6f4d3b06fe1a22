package com.calmenex.duoji.utils;

/**
 * 说明: 提供给H5的原生接口, 在页面里的名字是 DuojiAppNativeJsInterface
 */
public interface DuojiAppNativeJsInterface {

    /** 返回 token */
    String getTokenData();

    /** 未登录时打开登录页面, 返回是否已登录 */
    Boolean loginApp();

    /** 设备信息 */
    String deviceData();

    /** 生成分享海报 */
    void buildPoster(String params);
}
