/*
 * Presenter that asks a NewMessageModelImpl for the unread-message count. It delivers the
 * fastjson-parsed reply, or the error string, to the attached NewMessageView and drops both when
 * no view is attached.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.homeModel.NewMessageModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.NewMessageModelImpl;
import com.calmenex.duoji.mvp.uiView.homeView.NewMessageView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class NewMessageController extends BasePresenter<NewMessageView> {
    private NewMessageModel model;

    public NewMessageController() {
        model = new NewMessageModelImpl();
    }

    public void getNewMessage() {
        model.getMessageNum(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                // The check is made at reply time because the view may have detached after the
                // request was sent.
                if (isViewAttached()) {
                    getView().getNewMessageOnSuccess(JSON.parseObject(str));
                }
            }

            @Override
            public void onErrorBack(String error) {
                if (isViewAttached()) {
                    getView().getNewMessageOnFail(error);
                }
            }
        });
    }
}
