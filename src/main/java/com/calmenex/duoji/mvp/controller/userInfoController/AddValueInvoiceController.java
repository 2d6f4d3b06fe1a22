/*
 * Controller for submitting value-added invoice details and for loading existing data, both
 * through an AddValueInvoiceModel. The view comes in through the constructor and is called
 * directly from each callback, with no attachment check, so results reach it whenever the model
 * replies. Success text is parsed into a fastjson JSONObject, and failure messages are forwarded
 * unchanged.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.AddValueInvoiceModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.AddValueInvoiceModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.AddValueInvoiceView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class AddValueInvoiceController {

    private AddValueInvoiceView view;
    private AddValueInvoiceModel model;

    public AddValueInvoiceController(AddValueInvoiceView view) {
        this.view = view;
        model = new AddValueInvoiceModelImpl();
    }

    public void addValueInvoice(String unitName, String taxNo, String address, String tell, String bankName, String bankAccount, String attorneyImgUrl){
        // All seven strings go to the model in declaration order, with the attorney image URL
        // last. No field is checked or trimmed here.
        model.addValueParams(unitName, taxNo, address, tell, bankName, bankAccount, attorneyImgUrl, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                JSONObject jsonObject = JSON.parseObject(results);
                view.addValueInvoiceOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String msg) {
                view.addValueInvoiceOnFail(msg);
            }
        });
    }

    public void getData(){
        model.getData(new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                // A malformed reply makes parseObject throw inside the callback, and then neither
                // view method runs.
                JSONObject jsonObject = JSON.parseObject(results);
                view.getDataOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String msg) {
                view.getDataOnFail(msg);
            }
        });
    }
}
