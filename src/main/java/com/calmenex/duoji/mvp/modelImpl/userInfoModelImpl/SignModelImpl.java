/*
 * Reads the user's sign-in status with a GET and performs a sign-in with a POST that has no body.
 * The read uses getHeadToken() headers and the post uses getHeadTokenType().
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.SignModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SignModelImpl extends ModelParams implements SignModel {
    @Override
    public void getSignInfo(IHttpCallBack iHttpCallBack) {
        String url = "https://shop-server.example/user/sign";
        HttpHelper.getInstance().get(url,null, getHeadToken(),iHttpCallBack);
    }

    @Override
    public void doSign(IHttpCallBack iHttpCallBack) {
        // This URL keeps a trailing slash and the GET URL has none, so the two calls go to
        // /user/sign/ and /user/sign respectively.
        String url = "https://shop-server.example/user/sign/";
        HttpHelper.getInstance().post(url, null,getHeadTokenType(), iHttpCallBack);
    }
}
