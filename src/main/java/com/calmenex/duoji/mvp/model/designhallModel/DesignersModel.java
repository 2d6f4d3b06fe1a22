package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Pages through designers filtered by type; the result comes through the callback.
 */
public interface DesignersModel {
    void getDesigners(int type, int limit, int page, IHttpCallBack httpCallBack);
}
