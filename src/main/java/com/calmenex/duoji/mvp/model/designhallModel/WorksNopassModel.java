/*
 * Unlike its siblings, takes prebuilt xUtils RequestParams and answers through a
 * CommonStringCallBack instead of IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface WorksNopassModel {
    void getNopassList(RequestParams params, CommonStringCallBack commonStringCallBack);
}
