/*
 * Declares a single request with no arguments other than its callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface ExitAppModel {
    void exitApp(IHttpCallBack callBack);
}
