/*
 * Builds and sends after-sale requests for an order. Return, refund and exchange applications go
 * out as POST through applyOrderReturn. requestOrderReturn sends a GET whose form field data holds
 * a whole OrderReturnEntity as JSON. In an application, the type string decides both the URL and
 * whether a body is sent.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.OrderReturnEntity;
import com.calmenex.duoji.model.orderModel.OrderReturnModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.List;

import org.xutils.http.RequestParams;

public class OrderReturnModelImpl implements OrderReturnModel {
    @Override
    public void applyOrderReturn(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    @Override
    public void requestOrderReturn(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestOrderReturnParams(OrderReturnEntity orderReturnEntity) {
        RequestParams params = new RequestParams("https://shop-api.example/user/order/");
        params.addBodyParameter("data", JSON.toJSONString(orderReturnEntity));
        return params;
    }

    public static RequestParams applyOrderReturnParams(String no, int detailId, String content, String applyCount, List<String> pics, String type, String ruleCode) {
        RequestParams params;
        String url;
        // Only "RETURN" and "REFUND" are matched, exactly and case-sensitively. Any other value,
        // including "return", falls through to the per-item change path. REFUND uses an
        // order-level path that ignores detailId. type must not be null.
        if (type.equals("RETURN")) {
            url = "https://shop-api.example/user/order/" + no + "/" + detailId + "/return";
        } else if (type.equals("REFUND")) {
            url = "https://shop-api.example/user/order/" + no + "/refund";
        } else {
            url = "https://shop-api.example/user/order/" + no + "/" + detailId + "/change";
        }
        params = new RequestParams(url);
        // A refund sends no body, so pics, content, applyCount and ruleCode are ignored. For the
        // other types, pics and message are added only when present, while reason and count are
        // always put.
        if (!type.equals("REFUND")) {
            JSONObject jsonObject1 = new JSONObject();
            if (pics != null && pics.size() > 0) {
                jsonObject1.put("pics", pics.toArray());
            }
            if (!TextUtils.isEmpty(content)) {
                jsonObject1.put("message", content);
            }
            jsonObject1.put("reason", ruleCode);
            jsonObject1.put("count", applyCount);
            params.setBodyContent(jsonObject1.toJSONString());
        }
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
