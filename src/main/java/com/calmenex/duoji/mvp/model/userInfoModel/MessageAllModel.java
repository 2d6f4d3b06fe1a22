/*
 * Declares one void request keyed by an int type and a callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//消息中心一键已读
public interface MessageAllModel {
    void getMessageAll(int type,IHttpCallBack callBack);
}
