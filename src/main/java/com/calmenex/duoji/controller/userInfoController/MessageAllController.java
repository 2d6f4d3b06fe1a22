/*
 * Fetches the full set of messages for the user and hands the outcome to a MessageAllView. The
 * constructor binds a Handler to the calling thread's Looper, and getMessageAll posts the request
 * onto that thread. The model's callback then either parses the reply with fastjson into a
 * JSONObject for the success hook, or passes the exception text to the failure hook.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.MessageAllModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.MessageAllModelImpl;
import com.calmenex.duoji.uiView.userInfoView.MessageAllView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class MessageAllController {
    private MessageAllModel model;
    private Handler handler;
    private MessageAllView view;

    public MessageAllController(MessageAllView view) {
        this.view = view;
        // new Handler() attaches to the Looper of the thread running this constructor, so build
        // the controller on a thread that has one, normally the UI thread.
        handler = new Handler();
        model = new MessageAllModelImpl();
    }

    /**
     * 获取所有消息信息
     */
    public void getMessageAll() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getMessageAll(MessageAllModelImpl.getMessageAll(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getMessageAllOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getMessageAllOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
