/*
 * Requests one topic's data by topicId, reporting through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.homeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface TopicModel {
    void getTopicData(int topicId, IHttpCallBack httpCallBack);
}
