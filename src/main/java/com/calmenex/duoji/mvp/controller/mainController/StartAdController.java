/*
 * Asks the model for the start-up ad and gives the parsed JSON reply or the error message to the
 * StartAdView passed to the constructor.
 */
package com.calmenex.duoji.mvp.controller.mainController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.mainModel.StartAdModel;
import com.calmenex.duoji.mvp.modelImpl.mainModelImpl.StartAdModelImpl;
import com.calmenex.duoji.mvp.uiView.mainView.StartAdView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class StartAdController {

    private StartAdView view;

    private StartAdModel model;

    public StartAdController(StartAdView startAdView) {
        view = startAdView;
        model = new StartAdModelImpl();
    }

    public void startAd(){
        model.getStartAd(new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                // The reply text is parsed straight into a JSONObject for the view; text that is
                // not valid JSON makes fastjson throw here.
                view.getStartAdOnSuccess(JSON.parseObject(data));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getStartAdOnFail(errorMsg);
            }
        });
    }

}
