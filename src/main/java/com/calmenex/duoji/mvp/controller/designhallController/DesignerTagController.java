/*
 * Loads the designer tag list through a DesignerTagModel, with no parameters, and reports to a
 * DesignerTagView. A parsed JSONObject goes to getTagOnSuccess, or the error message goes to
 * getTagOnFail.
 */
package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerTagModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.DesignerTagModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerTagView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 *  设计师标签
 */
public class DesignerTagController {

    private DesignerTagView view;
    private DesignerTagModel model;

    public DesignerTagController(DesignerTagView view) {
        this.view = view;
        model = new DesignerTagModelImpl();
    }

    /**
     *  设计师标签
     */
    public void getTag() {
        model.getDesignerTag( new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // JSON.parseObject turns the raw response text into a JSONObject. Text that is not
                // a JSON object makes it throw here rather than reach getTagOnFail.
                view.getTagOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getTagOnFail(errorMsg);
            }
        });
    }
}
