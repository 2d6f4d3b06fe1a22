package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：我的作品列表数据获取
 */

public interface DesignWorksView {

    //我的作品库列表数据返回
    void getCesignWorksOnSuccess(JSONObject jsonObject);

    //我的作品库列表失败
    void getCesignWorksOnFail(String msg);
}
