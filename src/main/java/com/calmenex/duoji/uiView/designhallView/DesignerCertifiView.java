package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：个人认证
 */

public interface DesignerCertifiView {

    //个人认证数据返回
    void setDesignerCertifiOnSuccess(JSONObject jsonObject);

    //个人认证数据返回
    void setDesignerCertifiOnFail(String msg);
}
