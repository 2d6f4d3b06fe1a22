/*
 * Controller that sends a ChoiceCopouBean to a ConpouSellectModel and reports the coupon selection
 * reply to a ConpouSellectView set in the constructor. The success text becomes a fastjson
 * JSONObject and the failure message passes through. Both are delivered with no attachment check.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.ChoiceCopouBean;
import com.calmenex.duoji.mvp.model.userInfoModel.ConpouSellectModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ConpouSellectModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.ConpouSellectView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ConpouSellectController {

    private ConpouSellectView view;
    private ConpouSellectModel model;


    public ConpouSellectController(ConpouSellectView view) {
        this.view = view;
        model = new ConpouSellectModelImpl();
    }

    public void getConpouSellect(ChoiceCopouBean choiceCopouBean){
        // The bean is passed as one argument, and this method reads none of its fields.
        model.conpousellect(choiceCopouBean, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                JSONObject jsonObject = JSON.parseObject(results);
                view.getCouponSellectOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String msg) {
                view.getCouponSellectOnFail(msg);
            }
        });
    }
}
