/*
 * Declares one paged fetch where type is a String, while page and pagesize stay ints.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//消息列表（分类）
public interface MessageTypeModel {
    void getMessageList(String type,int page,int pagesize,IHttpCallBack callBack);
}
