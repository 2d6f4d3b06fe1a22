/*
 * Single void fetch whose result comes back through the IHttpCallBack argument.
 */
package com.calmenex.duoji.mvp.model.mainModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface StartAdModel {
    void getStartAd(IHttpCallBack httpCallBack);
}
