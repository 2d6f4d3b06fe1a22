/*
 * Pages through one type of user message and deletes either a single message or every message of a
 * type. All values travel in the URL, never in a parameter map.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.MessageModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MessageModelImpl extends ModelParams implements MessageModel {
    @Override
    public void getMessage(int type, int page, int limit, IHttpCallBack iHttpCallBack) {
        // For type 2, page 1 and limit 20, the URL ends in /user/message/2?page=1&limit=20.
        String url = "https://shop-server.example/user/message/"+type+"?page="+page+"&limit="+limit;
        HttpHelper.getInstance().get(url, null, getHeadToken(),iHttpCallBack);
    }

    @Override
    public void deleteMessage(int messageId, int type, IHttpCallBack iHttpCallBack) {
        String url;
        // A positive id deletes that one message; type 2 and id 7 give /user/message/2/7?delete.
        // Zero or a negative id drops the id and posts /user/message/2?delete for the whole type.
        if(messageId > 0){
            url = "https://shop-server.example/user/message/"+type+"/"+messageId+"?delete";
        }else{
            url = "https://shop-server.example/user/message/"+type+"?delete";
        }
        HttpHelper.getInstance().post(url, null, getHeadTokenType(),iHttpCallBack);
    }
}
