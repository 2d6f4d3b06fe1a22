/*
 * Declares one request sending xUtils RequestParams, whose reply arrives through
 * CommonStringCallBack; its method shares its name with DesignersModel's.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface DesignerDetailModel {
    /**
     * 创客申请详情
     * @param requestParams
     * @param callBack
     */
    void getDesigners(RequestParams requestParams, CommonStringCallBack callBack);
}
