/*
 * Sends a like for one comment id through a model and reports to a view. The reply string is
 * parsed with fastjson into a JSONObject for the success method, and an error string goes
 * unchanged to the failure method.
 */
package com.calmenex.duoji.mvp.controller.wingmanController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.wingmanModel.ZanModel;
import com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl.ZanModelImpl;
import com.calmenex.duoji.mvp.uiView.wingmanView.ZanView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ZanController {
    private ZanView view;
    private ZanModel model;

    public ZanController(ZanView view){
        this.view=view;
        model=new ZanModelImpl();
    }

    /**
     * The controller keeps no record of liked ids, so each call sends a request regardless of
     * earlier calls.
     */
    public void zan(int commentId){
        model.doZan(commentId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject resultJO = JSON.parseObject(result);
                view.zanSuccess(resultJO);
            }

            @Override
            public void onErrorBack(String error) {
                view.zanOnFail(error);
            }
        });
    }
}
