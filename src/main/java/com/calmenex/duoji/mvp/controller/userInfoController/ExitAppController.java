/*
 * Asks the server to end the session through ExitAppModelImpl and reports the outcome to the
 * attached EixtAppView. A successful body is parsed into a JSONObject and passed whole, and
 * failure text is passed raw. Both are dropped if the view has been detached by the time the model
 * answers.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.ExitAppModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ExitAppModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.EixtAppView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ExitAppController extends BasePresenter<EixtAppView> {

    private ExitAppModel appModel=new ExitAppModelImpl();

    public void exitApp(){
        appModel.exitApp(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()){
                    JSONObject object =JSON.parseObject(result);
                    getView().setExitAppOnSuccess(object);
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()){
                    getView().setExitAppOnFail(result);
                }
            }
        });
    }
}
