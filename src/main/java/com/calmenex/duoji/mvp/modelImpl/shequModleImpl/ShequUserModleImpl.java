/*
 * Lists, ten per page, the users who liked a community post: a GET carries the post id in the path
 * and the page in the query, with getHeadTokenType's header options.
 */
package com.calmenex.duoji.mvp.modelImpl.shequModleImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.shequModel.ShequUserModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 点赞用户列表
 */

public class ShequUserModleImpl extends ModelParams implements ShequUserModel {
    @Override
    public void getUser(int id, int page, IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/" + "community" + "/" + id + "/like?page=" + page + "&limit=10", null, getHeadTokenType(), iHttpCallBack);
    }
}
