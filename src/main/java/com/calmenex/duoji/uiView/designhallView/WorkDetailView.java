package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：作品详情
 */

public interface WorkDetailView {

    //获取作品详情成功
    void getWorkDetailOnSuccess(JSONObject jsonObject);

    //获取作品详情失败
    void getWorkDetailOnFail(String msg);
}
