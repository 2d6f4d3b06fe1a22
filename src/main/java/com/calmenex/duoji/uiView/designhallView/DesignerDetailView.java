package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：Designer
 */

public interface DesignerDetailView {

    //获取设计师成功
    void getDetailOnSuccess(JSONObject jsonObject);

    //获取设计师失败
    void getDetailOnFail(String msg);
}
