/*
 * Loads a customer's coupons page by page and deletes coupons by id, reporting each outcome to a
 * CouponView. Both operations share one Handler and one CouponModelImpl. Each posts a Runnable to
 * the Handler, builds its request with a static CouponModelImpl helper and hands the model a
 * callback. Successful replies are parsed with fastjson, while failures pass only the exception
 * message to the view, and that message can be null.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.CouponModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.CouponModelImpl;
import com.calmenex.duoji.uiView.userInfoView.CouponView;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;

import java.util.List;

public class CouponController {

    private CouponModel couponModel;
    private CouponView couponView;
    private Handler handler;

    public CouponController(CouponView couponView) {
        couponModel = new CouponModelImpl();
        this.couponView = couponView;
        handler = new Handler();
    }

    /**
     * The work runs later on the Handler's thread rather than at once. state and pageNum are
     * passed unchanged to CouponModelImpl.requestGetCoupon, and the raw reply and the error text
     * are logged before they reach the view.
     */
    public void getCoupon(final int customerId, final String state, final int pageNum) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                couponModel.getCoupon(CouponModelImpl.requestGetCoupon(customerId, state, pageNum), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Log.i("CouponController", "result " + result);
                        couponView.getCouponOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        Log.i("CouponController", "ex " + ex.getMessage());
                        couponView.getCouponOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    public void deleteCoupon(final List<Integer> couponIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                couponModel.deleteCoupon(CouponModelImpl.requestDeleteCoupon(couponIds), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        // Only the top-level "success" field reaches the view, and
                        // JSONObject.getBoolean yields null when that field is missing from the
                        // reply.
                        couponView.deleteCouponOnSuccess(jsonObject.getBoolean("success"));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        couponView.deleteCouponOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
