/*
 * Builds the paged order list request, ten orders per page, and fetches it with a GET through
 * getOrderList. The token header is always set.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.orderModel.OrderListModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class OrderListModelImpl implements OrderListModel {
    @Override
    public void getOrderList(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }


    public static RequestParams requestGetOrderList(int orderType, int page, String keyword) {
        RequestParams params;

        // By default the status filter is set. -1 drops it so all orders are listed, and 60
        // switches to the returnList endpoint, so (60, 2, null) gives returnList?limit=10&page=2.
        String url = "https://shop-api.example/user/order?limit=10&status=" + orderType + "&page=" + page;
        if (orderType == -1) {
            url = "https://shop-api.example/user/order?limit=10&page=" + page;
        } else if (orderType == 60) {
            url = "https://shop-api.example/user/order/returnList?limit=10&page=" + page;
        }

        params = new RequestParams(url);
        // A null or empty keyword adds no keywords parameter.
        if (!TextUtils.isEmpty(keyword)) {
            params.addQueryStringParameter("keywords", keyword);
        }
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
