/*
 * Declares three overloads of getEchatUrl that take progressively more order and message fields.
 * Each returns nothing and delivers its outcome through an IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.echatModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface EchatModel {
    void getEchatUrl(IHttpCallBack callBack);
    void getEchatUrl(String imageUrl, String url, String title, String content, int visibility, int customizeMsgType, IHttpCallBack callBack);
    void getEchatUrl(String orderId, String orderDetailId, String orderDetailReturnId, String productNumber, String propertyCollection, String imageUrl, String url, String title, String content, int visibility, int customizeMsgType, IHttpCallBack callBack);
}
