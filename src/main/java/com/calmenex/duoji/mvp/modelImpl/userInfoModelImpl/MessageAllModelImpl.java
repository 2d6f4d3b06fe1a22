/*
 * Loads the message home data, choosing the endpoint by user type, and sends a GET with the
 * inherited getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.MessageAllModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MessageAllModelImpl extends ModelParams implements MessageAllModel {
    @Override
    public void getMessageAll(int utype, IHttpCallBack iHttpCallBack) {
        String url;
        // Only utype 1 uses /user/message; every other value, including 0 or a negative one, goes
        // to the community v2 msg/home endpoint.
        if(utype == 1){
            url = "https://shop-server.example/user/message";
        }else{
            url = "https://shop-server.example/community/v2/msg/home";
        }
        HttpHelper.getInstance().get(url, null, getHeadToken(),iHttpCallBack);
    }
}
