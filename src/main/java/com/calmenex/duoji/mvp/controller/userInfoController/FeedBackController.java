/*
 * Submits user feedback through FeedBackModelImpl and reports the result to the attached
 * FeedBackView. On success the body is parsed into a JSONObject and delivered, and on failure the
 * raw text is delivered. Neither happens once the view is detached.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.FeedBackModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.FeedBackModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.FeedBackView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/**
 * Sends feedback made of an image list, content, type and contact. All of them go to the model
 * unchanged.
 */
public class FeedBackController extends BasePresenter<FeedBackView> {

    private FeedBackModel model = new FeedBackModelImpl();

    public void setFeedBack(List<String> list, String content, String type, String contact) {
        model.setFeedBack(list, content, type, contact, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()) {
                    // The view gets the whole parsed body, and it is left to the view to judge
                    // whether the server accepted the feedback.
                    getView().setFeedBackOnSueecss(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()) {
                    getView().setFeedBackOnFail(result);
                }
            }
        });
    }
}
