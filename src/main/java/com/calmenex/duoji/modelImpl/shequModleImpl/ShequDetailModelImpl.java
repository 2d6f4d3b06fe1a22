/*
 * loginRequest builds the GET request for one community id, with a JSON content type and the token
 * header, and getDetail sends it through NetUtil.get to the CommonStringCallBack.
 */
package com.calmenex.duoji.modelImpl.shequModleImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.shequModel.ShequDetailModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ShequDetailModelImpl implements ShequDetailModel {
    @Override
    public void getDetail(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }
    public static RequestParams loginRequest(int communityId){
        RequestParams params = new RequestParams("https://app.shop.example/community/"+communityId);
        params.addHeader("Content-Type","application/json");
        // The token header is added without first checking whether a token is stored.
        params.addHeader("token",Constants.TOKEN_VALUE);
        return params;
    }
}
