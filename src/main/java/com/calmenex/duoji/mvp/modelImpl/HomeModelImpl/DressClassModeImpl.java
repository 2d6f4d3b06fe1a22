/*
 * Fetches the match data for one topic id with a single GET, passing the getHeadToken() headers
 * and the callback straight to HttpHelper.
 */
package com.calmenex.duoji.mvp.modelImpl.HomeModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.homeModel.DressClassModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class DressClassModeImpl extends ModelParams implements DressClassModel {
    @Override
    public void getDressData(int topicId, IHttpCallBack callBack) {
        // Example: topicId 12 gives a path ending in /match/12.
        String url = "https://api.mall.example/match/" + topicId;
        HttpHelper.getInstance().get(url, null, getHeadToken(), callBack);
    }
}
