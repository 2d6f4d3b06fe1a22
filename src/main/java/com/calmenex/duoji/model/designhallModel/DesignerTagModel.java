/*
 * Declares one request for maker application data, sending RequestParams and reporting the reply
 * to CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface DesignerTagModel {
    /**
     * 创客申请资料
     * @param requestParams
     * @param callBack
     */
    void getDesignerTag(RequestParams requestParams, CommonStringCallBack callBack);
}
