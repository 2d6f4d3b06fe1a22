/*
 * Declares a paged fetch taking type, page and pagesize as ints, plus a delete keyed by messageId
 * and type; type is an int here, unlike in MessageTypeModel.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

////获取消息列表
public interface MessageModel {
    void getMessage(int type,int page,int pagesize, IHttpCallBack callBack);
    void deleteMessage(int messageId,int type,IHttpCallBack callBack);
}
