/*
 * Declares one request for a maker's works, sending RequestParams and replying through
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface DesignWorksModel {

    /**
     * 创客作品集合
     * @param requestParams
     * @param callBack
     */
    void getDesignWorks(RequestParams requestParams,CommonStringCallBack callBack);
}
