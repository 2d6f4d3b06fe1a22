package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：判断是否是设计师
 */

public interface IsDesignerView {

    //判断是否是设计师成功返回
    void isDesignerOnSuccess(JSONObject jsonObject);

    //判断是否是设计师失败返回
    void isDesignerOnFail(String msg);
}
