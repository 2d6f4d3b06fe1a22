/*
 * Declares one request for a maker work's details, answered through a CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * 创客作品详情
 */
public interface WorkDetailModel {
    void getWorkDetail(RequestParams requestParams,CommonStringCallBack callBack);
}
