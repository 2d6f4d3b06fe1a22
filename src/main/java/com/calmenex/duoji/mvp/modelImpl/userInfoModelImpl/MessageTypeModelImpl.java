/*
 * Fetches one page of a community message list with a GET and the inherited getHeadToken()
 * headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.MessageTypeModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MessageTypeModelImpl extends ModelParams implements MessageTypeModel {
    @Override
    public void getMessageList(String type, int page, int limit, IHttpCallBack iHttpCallBack) {
        // type is appended straight after /community/v2 with no separator, so it must start with a
        // slash; "/likes" with page 1 and limit 10 gives /community/v2/likes?page=1&limit=10.
        String url = "https://shop-server.example/community/v2"+type+"?page="+page+"&limit="+limit;
        HttpHelper.getInstance().get(url, null, getHeadToken(),iHttpCallBack);
    }
}
