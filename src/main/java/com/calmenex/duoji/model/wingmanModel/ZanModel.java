package com.calmenex.duoji.model.wingmanModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Sends a like using RequestParams that the caller has already built.
 */
public interface ZanModel {
    /**
     * 点赞
     *
     * @param params
     * @param callBack*/
    void doZan(RequestParams params, CommonStringCallBack callBack);
}
