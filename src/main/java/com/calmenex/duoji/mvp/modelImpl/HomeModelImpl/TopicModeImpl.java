/*
 * Fetches one subject page by its id with a GET, passing the getHeadToken() headers and the
 * caller's callback to HttpHelper.
 */
package com.calmenex.duoji.mvp.modelImpl.HomeModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.homeModel.TopicModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class TopicModeImpl extends ModelParams implements TopicModel {
    @Override
    public void getTopicData(int topicId, IHttpCallBack callBack) {
        // Example: topicId 5 requests /subject/5.
        String url = "https://api.mall.example/subject/" + topicId;
        HttpHelper.getInstance().get(url, null, getHeadToken(), callBack);
    }
}
