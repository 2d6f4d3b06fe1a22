/*
 * Loads a paged list of messages and deletes single messages, passing the server replies to a
 * MessageView given at construction. Both methods take the same path: the model request carries an
 * IHttpCallBack, a success reply is parsed into a JSONObject and passed on whole, and an error
 * string goes to the matching fail method.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.MessageModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.MessageModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MessageController {

    private MessageView messageView;
    private MessageModel messageModel;

    public MessageController(MessageView messageView) {
        this.messageView = messageView;
        messageModel = new MessageModelImpl();
    }

    /**
     * type, page and limit go to the model unchanged, and no range check is made here.
     */
    public void getMessageList(int type, int page, int limit){
        messageModel.getMessage(type, page, limit, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject object = JSON.parseObject(result);
                messageView.getMessageListOnSuccess(object);
            }

            @Override
            public void onErrorBack(String error) {
                messageView.getMessageListOnFail(error);
            }
        });
    }

    /**
     * Both the message id and its type go to the model, so the caller must know the type of the
     * message it deletes.
     */
    public void getDeleteMessage(int messageId, int type){
        messageModel.deleteMessage(messageId, type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject object = JSON.parseObject(result);
                messageView.getDeleteMessageOnSuccess(object);
            }

            @Override
            public void onErrorBack(String error) {
                messageView.getDeleteMessageOnFail(error);
            }
        });
    }
}
