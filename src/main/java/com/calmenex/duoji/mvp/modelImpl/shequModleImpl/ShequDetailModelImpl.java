/*
 * Fetches the detail of one community post by GET on a path ending in the post id, using
 * getHeadTokenType's options rather than getHeadToken's, and returns the reply through the
 * callback.
 */
package com.calmenex.duoji.mvp.modelImpl.shequModleImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.shequModel.ShequDetailModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 帖子详情
 */

public class ShequDetailModelImpl extends ModelParams implements ShequDetailModel {
    @Override
    public void getDetail(int id, IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/"+"community"+"/"+id,null,getHeadTokenType(),iHttpCallBack);
    }
}
