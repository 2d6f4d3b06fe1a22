/*
 * Asks for the user's coupon count and passes the result to a CouponNumView. getCouponNum takes no
 * arguments, and its request comes from the static CouponNumModelImpl.getCouponNum. The call is
 * posted to a Handler bound to the Looper of the thread that built the controller. The success
 * path parses the reply into a JSONObject, and the error path forwards only the exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.CouponNumModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.CouponNumModelImpl;
import com.calmenex.duoji.uiView.userInfoView.CouponNumView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class CouponNumController {

    private CouponNumView view;
    private Handler handler;
    private CouponNumModel model;

    public CouponNumController(CouponNumView couponNumView) {
        this.view = couponNumView;
        handler = new Handler();
        model = new CouponNumModelImpl();
    }

    public void getCouponNum(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getCouponNum(CouponNumModelImpl.getCouponNum(), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Invalid JSON makes parseObject throw here, so the view gets neither
                        // callback.
                        view.getCouponNumOnSueecss(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getCouponNumOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
