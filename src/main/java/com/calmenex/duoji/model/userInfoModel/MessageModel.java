/*
 * Contract pairing getMessage with deleteMessage, each taking caller-built xUtils RequestParams
 * and a CommonStringCallBack from utils.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface MessageModel {
    void getMessage(RequestParams params, CommonStringCallBack commonStringCallBack);
    void deleteMessage(RequestParams params, CommonStringCallBack commonStringCallBack);
}
