/*
 * Loads a paged message list and deletes single messages, reporting each result to a MessageView.
 * Both calls share one Handler bound to the constructing thread. Each posts a Runnable that builds
 * its request through a static MessageModelImpl factory and sends it via the model. The callback
 * then routes to a success hook with the reply parsed as a JSONObject, or to a failure hook with
 * the exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.MessageModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.MessageModelImpl;
import com.calmenex.duoji.uiView.userInfoView.MessageView;
import com.calmenex.duoji.utils.CommonStringCallBack;

/*消息*/
public class MessageController {
    private Handler handler;
    private MessageModel messageModel;
    private MessageView messageView;

    public MessageController(MessageView messageView) {
        this.messageView = messageView;
        // Posting through this Handler means the request starts later on the constructing thread's
        // message queue, not inside the caller's own call.
        handler = new Handler();
        messageModel = new MessageModelImpl();
    }


    /**
     * 获取记录列表
     *
     * @param type
     * @param page
     * @param limit
     */
    public void getMessageList(final int type, final int page, final int limit) {
        // The parameters are final so the anonymous Runnable can capture them; type, page and
        // limit go unchanged to the request factory.
        handler.post(new Runnable() {
            @Override
            public void run() {
                messageModel.getMessage(MessageModelImpl.requestMessage(type, page, limit), new CommonStringCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        messageView.getMessageListOnSuccess(object);

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Throwable.getMessage() may return null, so the view's failure hook must
                        // accept a null message.
                        messageView.getMessageListOnFail(ex.getMessage());
                    }
                });
            }
        });

    }

    /**
     * 删除消息
     *
     * @param id
     * @param type
     */
    public void getDeleteMessage(final int id, final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                messageModel.deleteMessage(MessageModelImpl.requestDeleteMessage(id, type), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        messageView.getDeleteMessageOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        messageView.getDeleteMessageOnFail(ex.getMessage());
                    }
                });
            }
        });
    }


}
