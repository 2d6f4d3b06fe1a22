/*
 * Checks for new user messages through one GET to the validateNewMessage endpoint, passing the
 * result to the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.HomeModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.homeModel.NewMessageModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class NewMessageModelImpl extends ModelParams implements NewMessageModel {
    @Override
    public void getMessageNum(IHttpCallBack commonStringCallBack) {
        String url = "https://api.mall.example/user/message/validateNewMessage";
        // Query parameters are null; the header set comes from the inherited getHeadToken.
        HttpHelper.getInstance().get(url, null, getHeadToken(), commonStringCallBack);
    }
}
