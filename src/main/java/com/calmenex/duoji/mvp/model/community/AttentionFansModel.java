package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * The short overload drops type and pageSize and keeps keyword and page.
 */
public interface AttentionFansModel {
    void getAttentionFansParse(String keyword, int type, int page, int pageSize , IHttpCallBack callback);
    void getAttentionFansParse(String keyword, int page, IHttpCallBack callback);

}
