/*
 * Requests the global-buy type list or the detail of one typeId, each through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.homeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface GlobalBuyTypeModel {
    void getGlobalBuyType(IHttpCallBack httpCallBack);
    void getGlobalBuyDetail(int typeId, IHttpCallBack httpCallBack);
}
