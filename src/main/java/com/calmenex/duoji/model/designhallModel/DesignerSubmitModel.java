/*
 * Declares one submit request taking xUtils RequestParams, answered through a
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * 设计者认证
 */
public interface DesignerSubmitModel {

    void designerSubmit(RequestParams requestParams, CommonStringCallBack callBack);
}
