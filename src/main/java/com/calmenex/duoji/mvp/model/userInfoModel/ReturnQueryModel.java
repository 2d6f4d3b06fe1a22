/*
 * Declares one lookup by a String orderId and an int productId; productId is a String in
 * CommentCheckModel.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//退货查询接口
public interface ReturnQueryModel {
    void getQuery(String orderId, int productId,IHttpCallBack callBack);
}
