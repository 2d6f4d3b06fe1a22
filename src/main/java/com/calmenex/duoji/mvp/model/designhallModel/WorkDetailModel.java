/*
 * Requests one design work's details by designWorkId through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface WorkDetailModel {
    void getWorkDetail(int designWorkId, IHttpCallBack httpCallBack);
}
