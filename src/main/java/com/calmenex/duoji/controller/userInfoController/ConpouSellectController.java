/*
 * Fetches the coupons that can be used for a request described by a ChoiceCopouBean and hands the
 * parsed reply to a ConpouSellectView. The constructor creates a Handler and a
 * ConpouSellectModelImpl. getConpouSellect posts work to that Handler and builds the request with
 * the static ConpouSellectModelImpl.requestConpouSellect. It then passes the model a callback that
 * parses the reply into a JSONObject on success or forwards the exception message on failure.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.ChoiceCopouBean;
import com.calmenex.duoji.model.userInfoModel.ConpouSellectModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.ConpouSellectModelImpl;
import com.calmenex.duoji.uiView.userInfoView.ConpouSellectView;
import com.calmenex.duoji.utils.CommonStringCallBack;

/**
 * 可使用的优惠券
 */

public class ConpouSellectController {
    private ConpouSellectView view;
    private ConpouSellectModel model;
    private Handler handler;

    public ConpouSellectController(ConpouSellectView conpouSellectView) {
        this.view = conpouSellectView;
        // new Handler() binds to the Looper of the constructing thread and throws if that thread
        // has none, so build this controller on the main thread or another Looper thread.
        handler = new Handler();
        model = new ConpouSellectModelImpl();
    }

    /**
     * 获取优惠券接口
     * @param bean 上传参数
     */
    public void getConpouSellect(final ChoiceCopouBean bean){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.conpousellect(ConpouSellectModelImpl.requestConpouSellect(bean), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // A reply that is not valid JSON makes JSON.parseObject throw here, so the
                        // view gets neither callback.
                        view.getCouponSellectOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getCouponSellectOnFail(ex.getMessage());
                    }
                });
            }
        });

    }
}
