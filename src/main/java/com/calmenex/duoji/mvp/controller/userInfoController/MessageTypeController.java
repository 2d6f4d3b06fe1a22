/*
 * Requests a page of messages for a message type given as a string, and hands the parsed reply or
 * the error text to the MessageTypeView given at construction.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.userInfoModel.MessageTypeModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.MessageTypeModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageTypeView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MessageTypeController {
    /**
     * Named messageView, but it holds a MessageTypeView; the callbacks call it directly, without
     * the attachment check that BasePresenter subclasses use.
     */
    private MessageTypeView messageView;
    private MessageTypeModel messageModel;

    public MessageTypeController(MessageTypeView messageView) {
        this.messageView = messageView;
        messageModel = new MessageTypeModelImpl();
    }

    public void getMessageList(String messageType, int page, int limit){
        messageModel.getMessageList(messageType, page, limit, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                messageView.getMessageListOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                messageView.getMessageListOnFail(error);
            }
        });
    }
}
