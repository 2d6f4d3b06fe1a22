package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Pages through designers filtered by tagId and designerId; the result comes through the callback.
 */
public interface DesignersModel {
    void getDesigners(int page, int tagId, int designerId, IHttpCallBack httpCallBack);
}
