/*
 * Declares one request that sends xUtils RequestParams and hands the reply to a
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * 设计者认证
 */
public interface DesignerCertifiModel {

    void designerCertifi(RequestParams requestParams, CommonStringCallBack callBack);
}
