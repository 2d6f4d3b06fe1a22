/*
 * Submits a work (an id, a title, a description and a list of image strings) through a
 * DesignerSubmitModel and reports the outcome to a DesignerSumbitView. The model's callback
 * decides the branch. A response string is parsed into a JSONObject for
 * setDesignerSumbitOnSuccess, and an error message is passed unchanged to setDesignerSumbitOnFail.
 */
package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerSubmitModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.DesignerSubmitModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerSumbitView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/**
 * 设计师提交作品
 *
 */
public class DesignerSubmitController {

    private DesignerSumbitView view;
    private DesignerSubmitModel model;

    public DesignerSubmitController(DesignerSumbitView view) {
        this.view = view;
        model = new DesignerSubmitModelImpl();
    }

    /**
     * 提交作品
     *
     * @param workId
     * @param title
     * @param description
     * @param images
     */
    public void setDesignerSubmit(int workId,
                                  String title,
                                  String description,
                                  List<String> images) {
        // All four values pass through unchanged. The controller does no checks, so an empty
        // images list or a null title reaches the model as is.
        model.designerSubmit(workId, title, description, images, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.setDesignerSumbitOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.setDesignerSumbitOnFail(errorMsg);
            }
        });
    }


}
