/*
 * Submits feedback text with a list of file strings and a customer type, and reports the reply to
 * a FeedBackView. setFeedBack posts a Runnable to a Handler bound to the constructing thread's
 * Looper, and that Runnable builds the request with FeedBackModelImpl.requestNum. It calls the
 * model with a callback that parses the reply into a JSONObject or forwards the exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.FeedBackModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.FeedBackModelImpl;
import com.calmenex.duoji.uiView.userInfoView.FeedBackView;
import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.List;

/**
 * 问题反馈
 */

public class FeedBackController {

    private FeedBackView view;

    private FeedBackModel model;

    private Handler handler;

    public FeedBackController(FeedBackView feedBackView) {
        this.view = feedBackView;
        model = new FeedBackModelImpl();
        handler = new Handler();
    }

    public void setFeedBack(final List<String> files, final String content, final String customerType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // files is passed by reference and read only when this Runnable runs, so the list
                // should stay unchanged until then.
                model.setFeedBack(FeedBackModelImpl.requestNum(files, content, customerType), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.setFeedBackOnSueecss(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.setFeedBackOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
