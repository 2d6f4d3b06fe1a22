/*
 * Fetches all messages of one type and delivers the parsed JSON reply to the view held by
 * BasePresenter.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.MessageAllModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.MessageAllModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageAllView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MessageAllController extends BasePresenter<MessageAllView> {
    private MessageAllModel model = new MessageAllModelImpl();

    public void getMessageAll(int type){
        model.getMessageAll(type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // The reply may come back after the view is gone, so getView() is only reached
                // when isViewAttached() holds; otherwise the result is dropped.
                if(isViewAttached()){
                    getView().getMessageAllOnSuccess(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String error) {
                if(isViewAttached()){
                    getView().getMessageAllOnFail(error);
                }
            }
        });
    }
}
