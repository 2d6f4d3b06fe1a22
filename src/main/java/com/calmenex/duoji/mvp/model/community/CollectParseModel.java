package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * type, gender and playType are all ints, so keep the argument order straight.
 */
public interface CollectParseModel {
    void getCollectParse(int type, int gender, int playType, String key, IHttpCallBack callback);
}
