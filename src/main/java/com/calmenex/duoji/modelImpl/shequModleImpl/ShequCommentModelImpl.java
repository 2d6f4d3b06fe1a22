/*
 * Builds a request that posts a comment on a community id and sends it through NetUtil.post, with
 * the reply delivered to the CommonStringCallBack; sendComment builds the request and setnComment
 * sends it.
 */
package com.calmenex.duoji.modelImpl.shequModleImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.shequModel.ShequCommentModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ShequCommentModelImpl implements ShequCommentModel {
    @Override
    public void setnComment(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams sendComment(int id, String commentStr) {
        RequestParams params = new RequestParams("https://app.shop.example/community/"+id+"/comment");
        JSONObject param = new JSONObject();
        // The comment text is sent as the content field of a JSON body.
        param.put("content", commentStr);
        params.setBodyContent(param.toJSONString());
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
