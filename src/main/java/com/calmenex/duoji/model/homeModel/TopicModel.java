/*
 * Declares the featured-topic data request, sending RequestParams and answering through a
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.homeModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * 专题好物
 * model层实现接口
 */

public interface TopicModel {

    void getTopicData(RequestParams requestParams,CommonStringCallBack callBack);

}
