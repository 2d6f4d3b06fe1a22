/*
 * Declares one request for the designer list, sending RequestParams and reporting the reply
 * through CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface DesignersModel {

    /**
     * 设计者集合
     * @param requestParams
     * @param callBack
     */
    void getDesigners(RequestParams requestParams,CommonStringCallBack callBack);
}
