/*
 * Collects or uncollects a creator by creatorId, each call reporting through its own
 * IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface DesignerCollectModel {
    void designerCancelCollect(int creatorId,IHttpCallBack iHttpCallBack);
    void designerCollect(int creatorId,IHttpCallBack iHttpCallBack);
}
