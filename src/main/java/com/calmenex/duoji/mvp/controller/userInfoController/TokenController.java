/*
 * Sends an old token to the model for a refresh and passes the outcome to a view. A successful
 * reply string is parsed with fastjson into a JSONObject and handed to the success method. An
 * error string goes unchanged to the failure method.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.TokenModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.TokenModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.TokenView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class TokenController {
    /**
     * The model is built along with the controller, so each controller owns its own model
     * instance.
     */
    private TokenModel tokenModel = new TokenModelImpl();
    private TokenView tokenView;

    public TokenController(TokenView tokenView) {
        this.tokenView = tokenView;
    }

    /**
     * token 刷新
     *
     * @param oldToken oldToken
     */
    public void refreshToken(String oldToken) {
        tokenModel.getToken(oldToken, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSONObject resultJO = JSON.parseObject(result);
                tokenView.getTokenOnSuccess(resultJO);
            }

            @Override
            public void onErrorBack(String error) {
                tokenView.getTokenOnFail(error);
            }
        });
    }
}
