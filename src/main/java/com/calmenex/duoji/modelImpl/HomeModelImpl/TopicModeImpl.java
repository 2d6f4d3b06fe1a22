package com.calmenex.duoji.modelImpl.HomeModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.homeModel.TopicModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class TopicModeImpl implements TopicModel {
    @Override
    public void getTopicData(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    /**
     * Subject request, e.g. topicId 5 gives .../subject/5; the token header is attached only when
     * a token is held.
     */
    public static RequestParams getTopicData(int topicId) {
        String url = "https://api.mall.example/subject/" + topicId;
        RequestParams params = new RequestParams(url);
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.addHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
