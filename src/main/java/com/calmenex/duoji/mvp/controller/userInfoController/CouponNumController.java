/*
 * Requests the user's coupon count through CouponNumModelImpl and delivers it to the attached
 * CouponNumView. The success body is parsed into a JSONObject before delivery and failure text is
 * passed as is. Both are dropped when no view is attached at the moment the model calls back.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.CouponNumModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.CouponNumModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.CouponNumView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class CouponNumController extends BasePresenter<CouponNumView> {

    private  CouponNumModel model =new CouponNumModelImpl();

    public void getCouponNum(){
        model.getCouponNum(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()){
                    getView().getCouponNumOnSueecss(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()){
                    getView().getCouponNumOnFail(result);
                }
            }
        });
    }
}
