/*
 * Loads one designer's detail by id through a DesignerDetailModel and reports to a
 * DesignerDetailView. The response text becomes a JSONObject for getDetailOnSuccess, and an error
 * message goes straight to getDetailOnFail.
 */
package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerDetailModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.DesignerDetailModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerDetailView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 设计师详情
 */
public class DesignerDetailController {

    private DesignerDetailView view;
    private DesignerDetailModel model;

    public DesignerDetailController(DesignerDetailView view) {
        this.view = view;
        model = new DesignerDetailModelImpl();
    }

    public void getDeatil(int designerId){
        // The request uses the model's getDesigners method, passing only the designer id and this
        // callback.
        model.getDesigners(designerId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.getDetailOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getDetailOnFail(errorMsg);
            }
        });
    }
}
