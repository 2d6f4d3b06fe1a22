/*
 * Requests the comment list of one community post by GET, with the post id in the path and the
 * page number in the query; the page size is fixed at 10 per request.
 */
package com.calmenex.duoji.mvp.modelImpl.shequModleImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.shequModel.ShequCommentListModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 社区评论列表
 */

public class ShequCommentListModelImpl extends ModelParams implements ShequCommentListModel {
    @Override
    public void getCommentList(int id, int page, IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/"+"community"+"/"+id+"/comment?page="+page+"&limit=10", null,getHeadToken(),iHttpCallBack);
    }
}
