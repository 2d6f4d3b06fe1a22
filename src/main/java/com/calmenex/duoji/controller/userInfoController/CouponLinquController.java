/*
 * Claims one coupon by id and reports the server reply to a CouponLinquView. couponLinqu posts a
 * Runnable to a Handler created with the controller and builds the request with
 * CouponLinquModelImpl.requestGetCoupon. It gives the model a callback that parses the reply into
 * a JSONObject on success, or forwards the exception message on failure, which may be null.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.CouponLinquModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.CouponLinquModelImpl;
import com.calmenex.duoji.uiView.userInfoView.CouponLinquView;
import com.calmenex.duoji.utils.CommonStringCallBack;

/**
 * 领取优惠卷
 */

public class CouponLinquController {
    private CouponLinquView view;
    private CouponLinquModel model;
    private Handler handler;

    public CouponLinquController(CouponLinquView couponLinquView) {
        this.view = couponLinquView;
        model = new CouponLinquModelImpl();
        handler = new Handler();
    }

    /**
     * Returns at once, because the request only starts when the Handler's Looper runs the posted
     * Runnable.
     */
    public void couponLinqu(final int id){
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.couponlingqu(CouponLinquModelImpl.requestGetCoupon(id), new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getCouponLinquOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getCouponLinquOnFail(ex.getMessage());
                    }
                });
            }
        });

    }
}
