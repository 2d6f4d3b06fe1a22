package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：成为设计师提交
 */

public interface DesignerSumbitView {
    //成为设计师
    void setDesignerSumbitOnSuccess(JSONObject jsonObject);

    //成为设计师
    void setDesignerSumbitOnFail(String msg);
}
