/*
 * Sends a like for one comment: doZan posts with no body parameters, puts commentId in the request
 * path and adds the header from getHeadToken, and the outcome reaches the caller only through the
 * callback.
 */
package com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.wingmanModel.ZanModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ZanModelImpl extends ModelParams implements ZanModel {


    /**
     * 点赞
     *
     * @param commentId
     * @param iHttpCallBack
     */
    @Override
    public void doZan(int commentId, IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().post("https://api.mall.example/order/" + commentId + "/comment/like", null, getHeadToken(), iHttpCallBack);
    }
}
