/*
 * Requests a token using a refresh token and reports the result to a TokenView. refreshToken posts
 * onto the Handler bound to the constructing thread and sends the request built by
 * TokenModelImpl.refreshToken. It forwards the parsed JSONObject, or the exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.TokenModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.TokenModelImpl;
import com.calmenex.duoji.uiView.userInfoView.TokenView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class TokenController {
    private Handler handler;
    private TokenModel tokenModel;
    private TokenView tokenView;

    public TokenController(TokenView tokenView) {
        this.tokenView = tokenView;
        tokenModel = new TokenModelImpl();
        handler = new Handler();
    }

    /**
     * The argument goes unchanged to the static factory TokenModelImpl.refreshToken. That factory
     * shares this method's name, but its result is handed to getToken as the request rather than
     * being sent by itself.
     */
    public void refreshToken(final String refreshToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                tokenModel.getToken(TokenModelImpl.refreshToken(refreshToken), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject object = JSON.parseObject(result);
                        tokenView.getTokenOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        tokenView.getTokenOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

}
