package com.calmenex.duoji.modelImpl.HomeModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.homeModel.NewMessageModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class NewMessageModelImpl implements NewMessageModel {
    @Override
    public void getMessageNum(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params, commonStringCallBack);
    }

    /**
     * The token header is set here even when the token is empty, unlike the optional-token
     * builders.
     */
    public static RequestParams getMessage() {
        String url = "https://api.mall.example/user/message/validateNewMessage";
        RequestParams params = new RequestParams(url);
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
