/*
 * Declares one paged void request taking a page number and a callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface DuoBeansModel {
    void getDouBeans(int page,IHttpCallBack callBack);
}
