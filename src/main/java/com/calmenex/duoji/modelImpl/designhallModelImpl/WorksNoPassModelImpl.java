/*
 * Provides the WorksNopassModel implementation, which takes prebuilt RequestParams and a
 * CommonStringCallBack like the other designer-hall models.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import com.calmenex.duoji.model.designhallModel.WorksNopassModel;
import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * 非审核通过的作品列表
 */
public class WorksNoPassModelImpl implements WorksNopassModel {

    @Override
    public void getNopassList(RequestParams params, CommonStringCallBack callBack) {

    }
}
