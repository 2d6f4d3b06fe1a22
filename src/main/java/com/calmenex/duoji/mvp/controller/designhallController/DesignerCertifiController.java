/*
 * Submits a designer application through a DesignerCertifiModel and routes the reply to a
 * DesignerCertifiView. The application holds contact fields, a reason, two ID-card values and a
 * list of tag ids. Each call makes one model request: on success the response text is parsed into
 * a JSONObject for setDesignerCertifiOnSuccess, and on failure the model's error message goes to
 * setDesignerCertifiOnFail.
 */
package com.calmenex.duoji.mvp.controller.designhallController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerCertifiModel;
import com.calmenex.duoji.mvp.modelImpl.designhallModelImpl.DesignerCertifiModelImpl;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerCertifiView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;

public class DesignerCertifiController {


    private DesignerCertifiView view;
    private DesignerCertifiModel model;

    public DesignerCertifiController(DesignerCertifiView view) {
        this.view = view;
        model = new DesignerCertifiModelImpl();
    }


    /**
     * 设计师申请
     * @param name
     * @param weixin
     * @param qq
     * @param phone
     * @param reason
     * @param idcardFront
     * @param idcardBack
     * @param tag
     */
    public void setDesignerCertifi(String  name,
                      String  weixin,
                      String  qq,
                      String  phone,
                      String  reason,
                      String  idcardFront,
                      String  idcardBack,
                      ArrayList<Integer>  tag) {
        // Every argument reaches the model unchanged and in the same order, tag list included.
        // Nothing is checked here, so null or empty fields are passed on as they are.
        model.designerCertifi(name, weixin, qq, phone, reason, idcardFront,
                idcardBack, tag, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.setDesignerCertifiOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.setDesignerCertifiOnFail(errorMsg);
            }
        });
    }
}
