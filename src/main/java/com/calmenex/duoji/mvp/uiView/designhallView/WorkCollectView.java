/*
 * Pairs for collecting a work and cancelling that collection, each a JSONObject on success or a
 * message on failure, in the same shape as DesignerCollectView.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 作用： 作品收藏
 */
public interface WorkCollectView {


    void workCollectOnSuccess(JSONObject json);

    void workCollectOnFail(String msg);

    void workCollectCancelOnSuccess(JSONObject json);

    void workCollectCancelOnFail(String msg);

}
