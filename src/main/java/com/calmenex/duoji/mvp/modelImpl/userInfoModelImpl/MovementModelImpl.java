/*
 * Requests the activity list with a GET that carries neither parameters nor a header map, so it
 * uses the HttpHelper.get overload without headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.MovementModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MovementModelImpl extends ModelParams implements MovementModel {
    @Override
    public void getMovement(IHttpCallBack iHttpCallBack) {
        String movementListUrl = "https://shop-server.example//activity/list";
        HttpHelper.getInstance().get(movementListUrl,null,iHttpCallBack);
    }
}
