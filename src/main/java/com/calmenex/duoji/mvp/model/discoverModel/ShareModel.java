package com.calmenex.duoji.mvp.model.discoverModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Current shares are paged by page and type; history shares are picked by customerId or owner.
 */
public interface ShareModel {

    void getShare(int page,int type,IHttpCallBack httpCallBack);

    void getHistoryShare(int customerId,int owner,IHttpCallBack httpCallBack);

    void doPraise(int shareId,boolean flag,IHttpCallBack httpCallBack);
}
