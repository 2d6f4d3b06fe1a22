/*
 * Requests an update check for a device type and current version, and reports the parsed reply or
 * error to the view held by BasePresenter. Unlike the constructor-injected controllers, the view
 * here is not passed in but comes from the base class, so results are delivered only while
 * isViewAttached() is true.
 */
package com.calmenex.duoji.mvp.controller.mainController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.mainModel.UpdataModel;
import com.calmenex.duoji.mvp.modelImpl.mainModelImpl.UpdataModelImpl;
import com.calmenex.duoji.mvp.uiView.mainView.UpdataView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class UpdataController extends BasePresenter<UpdataView> {

    private UpdataModel model;

    public UpdataController() {
        model = new UpdataModelImpl();
    }

    public void updata(String deviceType , String currentVersion){
        model.updata(deviceType, currentVersion, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                // A reply that arrives while no view is attached is dropped; getView() is called
                // only after this check passes.
                if (isViewAttached()){
                    getView().getUpdataOnSuccess(JSON.parseObject(data));
                }
            }

            @Override
            public void onErrorBack(String errorMsg) {
                if (isViewAttached()){
                    getView().getUpdataOnFail(errorMsg);
                }
            }
        });
    }

}
