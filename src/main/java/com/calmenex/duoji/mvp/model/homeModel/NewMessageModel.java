/*
 * Requests the message count with no arguments, reporting through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.homeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface NewMessageModel {
    void getMessageNum(IHttpCallBack httpCallBack);
}
