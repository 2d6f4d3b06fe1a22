/*
 * deleteOrder takes only caller-built xUtils RequestParams, so everything it sends is set there.
 * It answers through CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of OrderDeleteModelImpl.
 */
public interface OrderDeleteModel {

    void deleteOrder(RequestParams params, CommonStringCallBack callBack);
}
