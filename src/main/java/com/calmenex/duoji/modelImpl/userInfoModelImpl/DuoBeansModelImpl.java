/*
 * Fetches one page of the user's points, 10 per page. requestDuobean builds the request and
 * getDouBeans sends it.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.DuoBeansModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class DuoBeansModelImpl implements DuoBeansModel {
    @Override
    public void getDouBeans(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestDuobean(int pageNum) {
        RequestParams params = new RequestParams("https://api.shop.example/user/point?page=" + pageNum + "&limit=" + 10);
        // The token header is added only when one is stored, so a logged-out call still builds the
        // request, just without the header.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.addHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

}
