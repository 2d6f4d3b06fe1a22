/*
 * Posts a new comment on a community post: the text goes into a map under "content" as the request
 * body, and the post id fixes the URL path.
 */
package com.calmenex.duoji.mvp.modelImpl.shequModleImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.shequModel.ShequCommentModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 提交评论
 */

public class ShequCommentModelImpl extends ModelParams implements ShequCommentModel {
    @Override
    public void setnComment(int id, String content, IHttpCallBack iHttpCallBack) {
        // A new map is built on each call, so no body data is shared between requests.
        ArrayMap<String,Object> param = new ArrayMap<>();
        param.put("content",content);
        HttpHelper.getInstance().post("https://api.store.example/"+"community"+"/"+id+"/comment", param, getHeadToken(), iHttpCallBack);
    }
}
