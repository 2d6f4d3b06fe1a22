/*
 * Callbacks returning the designer list response as JSON, or a failure message.
 */
package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述:设计师列表获取接口
 */

public interface DesignersView {

    //成功获取设计师列表
    void getCesignersOnSuccess(JSONObject jsonObject);
    void getCesignersOnFail(String msg);

}
