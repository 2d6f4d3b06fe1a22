/*
 * Declares one request for the message count, answered through a CommonStringCallBack.
 */
package com.calmenex.duoji.model.homeModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface NewMessageModel {
    void getMessageNum(RequestParams requestParams,CommonStringCallBack callBack);
}
