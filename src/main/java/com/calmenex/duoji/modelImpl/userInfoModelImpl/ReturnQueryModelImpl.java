/*
 * Fetches return details for one order line: requestReturnQuery builds the path and getQuery sends
 * it with NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.ReturnQueryModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ReturnQueryModelImpl implements ReturnQueryModel {
    @Override
    public void getQuery(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestReturnQuery(String orderNo, int orderDetailId) {
        // The order number and detail id become consecutive path segments before detailReturn,
        // e.g. order A1 and id 4 give order/A1/4/detailReturn.
        RequestParams params = new RequestParams("https://app.shop.example/user/order/" + orderNo + "/" + orderDetailId + "/detailReturn");
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
