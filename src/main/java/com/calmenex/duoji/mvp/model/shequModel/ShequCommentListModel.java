/*
 * Declares a paged fetch keyed by socialId; both arguments are ints, so their order goes
 * unchecked.
 */
package com.calmenex.duoji.mvp.model.shequModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//获取评论列表的接口
public interface ShequCommentListModel {
    void getCommentList(int socialId, int page,IHttpCallBack callBack);
}
