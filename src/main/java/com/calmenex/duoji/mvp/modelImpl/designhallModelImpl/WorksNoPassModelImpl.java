/*
 * Implements WorksNopassModel, whose getNopassList takes xUtils RequestParams and a
 * CommonStringCallBack instead of the IHttpCallBack used by the other models.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import com.calmenex.duoji.mvp.model.designhallModel.WorksNopassModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

public class WorksNoPassModelImpl implements  WorksNopassModel {

    @Override
    public void getNopassList(RequestParams params, CommonStringCallBack callBack) {

    }
}
