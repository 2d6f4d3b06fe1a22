package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * interest, page and limit are all ints, so keep the argument order straight.
 */
public interface CollectParseModel {
    void getCollectParse(int interest, int page, int limit, String type, IHttpCallBack callback);
}
