/*
 * Declares one paged void request that takes only a page number and a callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//消息活动页接口
public interface ActivityModel {
    void getActivity(int page,IHttpCallBack callBack);
}
