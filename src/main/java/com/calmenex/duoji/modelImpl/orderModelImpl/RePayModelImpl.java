/*
 * Builds a repay-info request for an id and sends it through NetUtil.get, with the reply delivered
 * to the CommonStringCallBack.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.orderModel.RePayModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class RePayModelImpl implements RePayModel {
    @Override
    public void getRePayInfo(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestGetRePayInfo(int id) {
        RequestParams params = new RequestParams("https://app.shop.example//order/rePay");
        JSONObject param = new JSONObject();
        param.put("id", id);
        // The id is wrapped in a JSON object and sent as a single form parameter named data rather
        // than as the raw body.
        params.addBodyParameter("data", param.toJSONString());
        return params;
    }
}
