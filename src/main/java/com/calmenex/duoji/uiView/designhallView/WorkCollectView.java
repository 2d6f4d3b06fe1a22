package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：作品收藏
 */

public interface WorkCollectView {
    //作品收藏
    void workCollectOnSuccess(JSONObject jsonObject);

    //作品收藏
    void workCollectOnFail(String msg);

    //作品取消
    void workCollectCancelOnSuccess(JSONObject jsonObject);

    //作品取消
    void workCollectCancelOnFail(String msg);
}
