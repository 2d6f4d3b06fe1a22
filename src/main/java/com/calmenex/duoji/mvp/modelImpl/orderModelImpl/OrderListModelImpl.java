/*
 * Builds the paged order-list GET with a fixed page size of 10, choosing one of three base URLs
 * from the requested status and optionally adding a search keyword.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderListModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;
import com.calmenex.duoji.utils.OrderStatesUtil;

public class OrderListModelImpl extends ModelParams implements OrderListModel {
    @Override
    public void getOrderList(int orderStatus, int page, String keywords, IHttpCallBack httpCallBack) {
        // Default URL for every status except the two special ones below, which replace it and
        // drop the status parameter.
        String orderUrl = "https://api.mall.example/order/?limit=10&status=" + orderStatus + "&page=" + page;
        // -1: all orders, 60: return list
        if (orderStatus == OrderStatesUtil.Request.ALL) {
            orderUrl = "https://api.mall.example/order/?limit=10&page=" + page;
        } else if (orderStatus == OrderStatesUtil.Request.RETURN_EXCHANGE) {
            orderUrl = "https://api.mall.example/order//returnList?limit=10&page=" + page;
        }
        ArrayMap<String, Object> para = new ArrayMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            para.put("keywords", keywords);
            // Every base URL already has a query string, so appending with "&" is valid;
            // Uri.encode turns "red shoe" into "red%20shoe". The raw keyword is also put in para.
            orderUrl += "&keywords=" + Uri.encode(keywords);
        }
        HttpHelper.getInstance().get(orderUrl, para, getHeadToken(), httpCallBack);
    }
}
