/*
 * Builds and sends requests that list messages and delete messages. requestMessage pairs with
 * getMessage over NetUtil.get, and requestDeleteMessage pairs with deleteMessage over
 * NetUtil.post. Both builders attach Constants.TOKEN_VALUE as the token header.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.MessageModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 获取消息列表Model的实现类
 *
 */

public class MessageModelImpl implements MessageModel {
    @Override
    public void getMessage(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void deleteMessage(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams requestMessage(int type, int page, int limit) {
        // Type, page and limit go straight into the URL without range checks, e.g. type 1, page 2
        // and limit 10 give message/1?page=2&limit=10.
        String url = "https://app.shop.example/user/message/" + type + "?page=" + page + "&limit=" + limit;
        RequestParams params = new RequestParams(url);
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }


    public static RequestParams requestDeleteMessage(int id, int type) {
        String url;
        // 没有指定消息id时删除该类型下的全部消息
        if (id > 0) {
            // Any id of zero or below takes the type-wide branch. For example, type 3 with id 5
            // gives message/3/5?delete, and type 3 with id 0 gives message/3?delete.
            url = "https://app.shop.example/user/message/" + type + "/" + id + "?delete";
        } else {
            url = "https://app.shop.example/user/message/" + type + "?delete";
        }
        RequestParams params = new RequestParams(url);
        params.addHeader("token", Constants.TOKEN_VALUE);
        params.addHeader("Content-Type", "application/json");
        return params;
    }
}
