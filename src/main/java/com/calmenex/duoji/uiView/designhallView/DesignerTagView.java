package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：Designs/Tags
 */

public interface DesignerTagView {

    //获取标签成功
    void getTagOnSuccess(JSONObject jsonObject);

    //获取标签失败
    void getTagOnFail(String msg);
}
