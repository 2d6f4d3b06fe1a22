/*
 * Claims a single coupon by id through CouponLinquModelImpl and reports the outcome to the
 * CouponLinquView given to the constructor. It holds the view directly and never checks
 * attachment, so both callbacks reach the view whenever the model answers.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.userInfoModel.CouponLinquModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.CouponLinquModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.CouponLinquView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class CouponLinquController {

    private CouponLinquView couponLinquView;
    private CouponLinquModel couponLinquModel;

    public CouponLinquController(CouponLinquView view){
        this.couponLinquView=view;
        couponLinquModel=new CouponLinquModelImpl();
    }

    public void couponLinqu(int id){

        couponLinquModel.couponlingqu(id, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // The whole body is parsed into a JSONObject, while failure text is passed on
                // unparsed.
                couponLinquView.getCouponLinquOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String result) {
                couponLinquView.getCouponLinquOnFail(result);
            }
        });
    }
}
