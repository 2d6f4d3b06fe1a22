package com.calmenex.duoji.utils;

/**
 * 说明: 客服聊天页面(EchatJsBridge)调用原生的接口, 参数是 JSON 文本
 */
public interface EchatJavaScriptInterface {
    void callEchatNative(String jsonString);
}
