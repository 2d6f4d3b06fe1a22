/*
 * Declares one lookup by orderId and productId, both Strings, so their order goes unchecked.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//验证评论
public interface CommentCheckModel {
    void getComment(String orderId, String productId,IHttpCallBack callBack);
}
