/*
 * Presenter for the user-center screen that fetches two kinds of data, the center summary and the
 * base info, through one shared model. Each reply goes to the view obtained from the parent
 * presenter, but only while isViewAttached() returns true. Replies that come after the view is
 * detached are dropped.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.PersonInfoModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.PersonInfoModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.UserInfoView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class UserCenterController extends BasePresenter<UserInfoView> {
    private PersonInfoModel personInfoModel = new PersonInfoModelImpl();

    //用户中心的信息
    public void getUserCenter(){
        personInfoModel.getPersonCenter(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // The check runs when the reply arrives, not when the request is sent, because the
                // view can be detached while the request is in flight. When the view is not
                // attached, the parse is skipped too.
                if(isViewAttached()){
                    JSONObject resultJo = JSON.parseObject(result);
                    getView().getPersonCenterOnSuccess(resultJo);
                }
            }

            @Override
            public void onErrorBack(String error) {
                // Error replies get the same attachment check, so a failure after detach is
                // silently ignored.
                if(isViewAttached()){
                    getView().getPersonCenterOnFail(error);
                }
            }
        });
    }

    //用户中心的基本的信息
    public void getUserInfo(){
        personInfoModel.getPersonInfo(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    JSONObject resultJO = JSON.parseObject(result);
                    getView().getPersonInfoOnSuccess(resultJO);
                }

            }

            @Override
            public void onErrorBack(String error) {
                if(isViewAttached()){
                    getView().getPersonInfoOnFail(error);
                }
            }
        });
    }
}
