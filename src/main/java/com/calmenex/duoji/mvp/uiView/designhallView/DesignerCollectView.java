/*
 * Pairs for collecting a designer and cancelling that collection, each a JSONObject on success or
 * a message on failure.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

public interface DesignerCollectView {


    void designerCollectOnSuccess(JSONObject json);

    void designerCollectOnFail(String msg);

    void designerCollectCancelOnSuccess(JSONObject json);

    void designerCollectCancelOnFail(String msg);

}
