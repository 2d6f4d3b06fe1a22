/*
 * Builds token-carrying address requests and forwards them through NetUtil. getAddress sends with
 * NetUtil.get and deleteAddress with NetUtil.post, each taking params from the matching static
 * builder.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.ManageAddressModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ManageAddressModelImpl implements ManageAddressModel {

    @Override
    public void getAddress(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void deleteAddress(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams requestGetAddress(int type) {
        // Only the token and JSON content-type headers are set, and no body or query is added.
        RequestParams params = new RequestParams("https://app.shop.example/user/address");
        params.addHeader("token", Constants.TOKEN_VALUE);
        params.addHeader("Content-Type", "application/json");
        return params;
    }

    public static RequestParams requestDeleteAddress(int id) {
        // The id becomes a path segment ahead of the delete query, e.g. id 7 yields
        // address/7?delete.
        String url = "https://app.shop.example/user/address/" + id + "?delete";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", Constants.TOKEN_VALUE);
        params.addHeader("Content-Type", "application/json");
        return params;
    }
}
