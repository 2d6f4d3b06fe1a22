package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * The short overload drops type, limit and userId and keeps keyword and page.
 */
public interface AttentionFansModel {
    void getAttentionFansParse(String type, int page, int limit, int userId , IHttpCallBack callback);
    void getAttentionFansParse(String keyword, int page, IHttpCallBack callback);

}
