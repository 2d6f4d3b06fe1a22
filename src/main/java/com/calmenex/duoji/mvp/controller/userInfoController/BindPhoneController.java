/*
 * Presenter for binding a phone number to a login identified by openid, and for sending the code
 * that binding needs. bind posts phone, code, openid and type. A reply whose result is "ok" stores
 * the returned token, refresh token and expiry through TokenUtil, then calls getUserInfo and posts
 * update events for cart count and unread messages on RxBus. Any other result, or a network error,
 * goes to bindFail. getUserInfo forwards the parsed profile JSON to the view.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.LoginResponse;
import com.calmenex.duoji.entity.ResponseBaseBean;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.BindPhoneModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.IBindPhoneView;
import com.calmenex.duoji.utils.Json;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.TokenUtil;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class BindPhoneController extends BasePresenter<IBindPhoneView> {
    private BindPhoneModelImpl mBindPhoneModelImpl = new BindPhoneModelImpl();
    public void bind(String phone, String code, String openid ,int type) {
        mBindPhoneModelImpl.bind(phone, code, openid,type, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()){
                // The reply is mapped to a ResponseBaseBean wrapping a LoginResponse, so the token
                // fields can be read from getObject().
                ResponseBaseBean<LoginResponse> responseBaseBean = Json.fromJsonToObj(LoginResponse.class, results);
                    // "ok".equals keeps a null result from throwing. A null result then takes the
                    // fail branch with the server's error message.
                    if ("ok".equals(responseBaseBean.getResult())) {
                        ToastUtil.show(R.string.login_sucess_txt);
                        // The tokens are saved before getUserInfo runs, so the profile request is
                        // made after the new token is stored.
                        TokenUtil.saveToken(responseBaseBean.getObject().getToken(),
                                responseBaseBean.getObject().getRefreshToken(),
                                responseBaseBean.getObject().getExpiresIn());
                        getUserInfo();
                        RxBus.get().post("CART_NUM", "updata");// 更新购物车数量
                        RxBus.get().post("MESSAGE", "updata");// 更新未读消息
                    } else {
                        getView().bindFail(responseBaseBean.getErrorMsg());
                    }
            }
                // the response carries tokens, so it is not logged
                Log.i("onErrorBack", "successBack");
            }

            @Override
            public void onErrorBack(String msg) {
                // Network failures are logged and passed to the view.
                Log.i("onErrorBack", "onErrorBack: "+msg);
                if (isViewAttached()) {
                    getView().bindFail(msg);
                }
            }
        });
    }

    public void getUserInfo() {
        mBindPhoneModelImpl.getPersonInfo(new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()) {
                    getView().getUserCenterBaseInfoOnSuccess(JSON.parseObject(results));
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()) {
                    getView().getUserCenterBaseInfoOnFail(msg);
                }
            }
        });
    }
    public void getCode(String phone) {
        // The SMS type is fixed at 2 here. Only success reaches the view, through getCodeSuccess,
        // which receives no data.
        mBindPhoneModelImpl.sendSms(phone,2, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()) {
                    getView(). getCodeSuccess();
                }
                

            }

            @Override
            public void onErrorBack(String msg) {

            }
        });
    }
}
