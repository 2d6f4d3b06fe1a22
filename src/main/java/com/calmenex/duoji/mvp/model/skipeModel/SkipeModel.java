/*
 * Declares three void requests: one filtered by an int type, and two that take nothing but a
 * callback.
 */
package com.calmenex.duoji.mvp.model.skipeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface SkipeModel {
    void getSkipeList(int type,IHttpCallBack callBack);
    void getSkipeSesstion(IHttpCallBack callBack);
    void getCartNum(IHttpCallBack callBack);
}
