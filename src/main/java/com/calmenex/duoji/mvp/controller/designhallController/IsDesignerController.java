/*
 * Runs the no-argument isDesigner request on an IsDesignerModel and reports to an IsDesignerView.
 * The response is parsed into a JSONObject for isDesignerOnSuccess, and errors go to
 * isDesignerOnFail.
 */
package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.IsDesignerModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.IsDesignerModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.IsDesignerView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 判断是否是设计师
 */
public class IsDesignerController {


    private IsDesignerView view;
    private IsDesignerModel model;

    public IsDesignerController(IsDesignerView view) {
        this.view = view;
        model = new IsDesignerModelImpl();
    }

    /**
     * Takes no arguments: whatever the answer refers to is settled inside the model, and the
     * controller only relays the reply.
     */
    public void isDesigner() {
        model.isDesigner(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.isDesignerOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.isDesignerOnFail(errorMsg);
            }
        });
    }
}
