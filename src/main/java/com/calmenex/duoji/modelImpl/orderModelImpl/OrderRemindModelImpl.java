/*
 * Builds a reminder request for one order by putting the order number into a /sendTrace path, and
 * posts it through remindOrder.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.orderModel.OrderRemindModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class OrderRemindModelImpl implements OrderRemindModel {
    @Override
    public void remindOrder(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams remindOrder(String ordeNo) {
        RequestParams params = new RequestParams("https://shop-api.example/user/order/" + ordeNo + "/sendTrace");
        // The token header is added only when a token is present. Without one, the reminder still
        // goes out with no header.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.addHeader("token", Constants.TOKEN_VALUE);
        }

        return params;
    }
}
