/*
 * Fetches message-center data for a MessageCenterView, logging each outcome. getMessageCenter
 * posts onto the Handler bound to the constructing thread and sends the request from
 * MessageCenterModelImpl.requestMessage. It passes the reply as a JSONObject, or the exception
 * message, to the view.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.MessageCenterModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.MessageCenterModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageCenterView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

/*获取消息信息*/
public class MessageCenterController {
    private MessageCenterView centerView;
    private Handler handler;
    private MessageCenterModel centerModel;
    public MessageCenterController(MessageCenterView centerView){
        this.centerView = centerView;
        centerModel = new MessageCenterModelImpl();
        handler = new Handler();
    }

    public void getMessageCenter(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                centerModel.getMessage(MessageCenterModelImpl.requestMessage(), new CommonStringCallBack() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // String.valueOf turns a null message into the text "null", since
                        // android.util.Log rejects a null message.
                        Log.e("chqu",String.valueOf(ex.getMessage()));
                        centerView.getMessageOnFail(ex.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The raw reply is logged before parsing, so it still appears in the log
                        // if parsing fails.
                        Log.e("chqu",result);
                        JSONObject object = JSON.parseObject(result);
                        centerView.getMessageOnSuccess(object);
                    }
                });
            }
        });


    }

}
