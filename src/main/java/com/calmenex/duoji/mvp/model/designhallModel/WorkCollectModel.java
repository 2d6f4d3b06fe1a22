/*
 * Collects or uncollects a design work by designWorkId, each call reporting through its own
 * callback.
 */
package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface WorkCollectModel {
     void workCancelCollect(int designWorkId, IHttpCallBack iHttpCallBack);
     void workCollect(int designWorkId, IHttpCallBack iHttpCallBack);
}
