package com.calmenex.duoji.modelImpl.HomeModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.homeModel.DressClassModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class DressClassModeImpl implements DressClassModel {
    @Override
    public void getDressData(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    /**
     * Topic request, e.g. topicId 7 gives .../match/7.
     */
    public static RequestParams getTopicData(int topicId) {
        String url = "https://api.mall.example/match/" + topicId;
        RequestParams params = new RequestParams(url);
        // The token header is added only when a token is held; otherwise the request goes without
        // it.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.addHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

}
