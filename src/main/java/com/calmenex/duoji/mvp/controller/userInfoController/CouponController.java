/*
 * Fetches and deletes the user's coupons by handing each request to a CouponModelImpl and passing
 * the asynchronous result back to the attached CouponView. Each callback first checks
 * isViewAttached, so a response that arrives after the view is detached is dropped and never
 * delivered.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.CouponModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.CouponModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.CouponView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class CouponController extends BasePresenter<CouponView> {

    private CouponModel couponModel=new CouponModelImpl();

    /**
     * Type, status and page go to the model unchanged. The success body is parsed into a fastjson
     * JSONObject and handed over whole, and failure text goes through as a raw string.
     */
    public void getCoupon(int type,String status,int page){
        couponModel.getCoupon(type, status, page, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()){
                    getView().getCouponOnSuccess(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()){
                    getView().getCouponOnFail(result);
                }
            }
        });
    }

    public void deleteCoupon(List<Integer> idList){
        couponModel.deleteCoupon(idList, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()){
                    JSONObject object =JSON.parseObject(result);
                    // Only the "success" field of the response reaches the view, not the rest of
                    // the body.
                    getView().deleteCouponOnSuccess(object.getBoolean("success"));
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached())
                    getView().deleteCouponOnFail(result);
            }
        });
    }
}
