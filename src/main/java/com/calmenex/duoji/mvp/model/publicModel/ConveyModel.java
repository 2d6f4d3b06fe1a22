/*
 * Declares one void lookup keyed by a String conveyId, so any result must come back through the
 * callback.
 */
package com.calmenex.duoji.mvp.model.publicModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//配送
public interface ConveyModel {
    void getConveyInfo(String conveyId,IHttpCallBack callBack);
}
