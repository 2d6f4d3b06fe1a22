/*
 * Declares one void submit taking a List<String> imgUrl, three positional Strings and a callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface FeedBackModel {
    void setFeedBack(List<String> imgUrl,String content,String type,String phone,IHttpCallBack callBack);
}
