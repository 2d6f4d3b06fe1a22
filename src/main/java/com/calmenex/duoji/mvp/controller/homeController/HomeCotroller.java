/*
 * Loads home-page data through a HomeModeImpl for the HomeView passed in. It covers two variants
 * of the home data and an invite-ad request. The two home-data requests differ only in the number
 * handed to the model and share the getHome callbacks. The invite ad has its own success and
 * failure callbacks. Success bodies are parsed by fastjson, and errors pass through unchanged.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.homeModel.HomeModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.HomeModeImpl;
import com.calmenex.duoji.mvp.uiView.homeView.HomeView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class HomeCotroller {
    private HomeModel model;
    private HomeView view;

    public HomeCotroller(HomeView view) {
        this.view = view;
        model = new HomeModeImpl();
    }

    public void getHomeData() {
        // The model receives 0 here. getHome2Data is identical apart from passing 1, so the view
        // cannot tell the two replies apart by callback.
        model.getHomeData(0, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getHomeOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getHomeOnFail(error);
            }
        });
    }

    public void getHome2Data() {
        // Passing 1 instead of 0 is the only difference from getHomeData.
        model.getHomeData(1, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getHomeOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getHomeOnFail(error);
            }
        });
    }

    public void getIndexInviteAd() {
        model.getIndexInviteAd(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                // JSONObject.parseObject is fastjson's static parse inherited from JSON, so it
                // behaves like the JSON.parseObject calls above.
                view.getHomeInviteAdSuccess(JSONObject.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getHomeInviteAdFail(error);
            }
        });
    }

}
