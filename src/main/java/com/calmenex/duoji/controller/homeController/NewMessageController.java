/*
 * Fetches new-message data for a view. getNewMessage posts to a Handler made on the constructing
 * thread, builds the request with NewMessageModelImpl.getMessage and calls the model's
 * getMessageNum with a callback. The callback parses the reply into a fastjson JSONObject for
 * getNewMessageOnSuccess or passes the exception message to getNewMessageOnFail.
 */
package com.calmenex.duoji.controller.homeController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.homeModel.NewMessageModel;
import com.calmenex.duoji.modelImpl.HomeModelImpl.NewMessageModelImpl;
import com.calmenex.duoji.uiView.homeView.NewMessageView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class NewMessageController {


    private NewMessageView view;
    private Handler handler;
    private NewMessageModel model;

    public NewMessageController(NewMessageView view){
        this.view = view;
        handler = new Handler();
        model = new NewMessageModelImpl();
    }

    public void getNewMessage(){

        handler.post(new Runnable() {
            @Override
            public void run() {

                model.getMessageNum(NewMessageModelImpl.getMessage(),new CommonStringCallBack(){
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        // parseObject throws on text that is not valid JSON, and that exception
                        // leaves onSuccess before the view is called.
                        view.getNewMessageOnSuccess(JSON.parseObject(result));

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        view.getNewMessageOnFail(ex.getMessage());

                    }
                });

            }
        });

    }
}
