package com.calmenex.duoji.mvp.model.discoverModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Current and history shares are both paged by page and id.
 */
public interface ShareModel {

    void getShare(int page,int id,IHttpCallBack httpCallBack);

    void getHistoryShare(int page,int id,IHttpCallBack httpCallBack);

    void doPraise(int shareId,boolean flag,IHttpCallBack httpCallBack);
}
