/*
 * Declares the isDesigner request, which passes RequestParams and replies through
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface IsDesignerModel {
    void isDesigner(RequestParams requestParams, CommonStringCallBack callBack);
}
