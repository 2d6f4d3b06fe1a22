/*
 * Builds checkout requests for two flows, cart checkout and single-product buy-now, and posts them
 * through NetUtil. Each flow has a confirm step and an apply step. For confirm,
 * requestGetOrderMoneyInfo is sent by getOrderMoneyInfo and requestBuyNow by getBuyNow. For apply,
 * both requestOrderCountInfo overloads are sent by getOrderCountInfo. Every body is a JSON string
 * set as raw content, and every request carries the token header.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.InvoiceBean;
import com.calmenex.duoji.model.orderModel.OrderMoneyInfoModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class OrderMoneyInfoModelImpl implements OrderMoneyInfoModel {
    @Override
    public void getOrderMoneyInfo(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    @Override
    public void getOrderCountInfo(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    @Override
    public void getBuyNow(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    /**
     * The cart ids become a JSON array under cartIds. The list must not be null, since toArray is
     * called on it directly.
     */
    public static RequestParams requestGetOrderMoneyInfo(ArrayList<CharSequence> stringArrayList) {
        RequestParams params = new RequestParams("https://shop-api.example/user/order/confirm");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cartIds", stringArrayList.toArray());
        params.setBodyContent(jsonObject.toJSONString());
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    public static RequestParams requestOrderCountInfo(ArrayList<CharSequence> cartIds, List<Integer> couponCodeId, String contact, EditAddressRequestEntity geocodes, String phone, InvoiceBean invoiceBean) {
        RequestParams params = new RequestParams("https://shop-api.example/user/order/apply");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cartIds", cartIds.toArray());
        // Coupons are optional. A null or empty list leaves couponCodeId out of the body entirely
        // instead of sending an empty array.
        if (couponCodeId != null && couponCodeId.size() > 0) {
            jsonObject.put("couponCodeId", couponCodeId.toArray());
        }
        // An invoice type below zero means no invoice, and then no invoice fields are sent. Types
        // 1 and 4 add the title. Types 3 and 4 add the phone, plus the email if it is not empty.
        // Any other type at or above zero, such as 2, sends only invoiceType. invoiceBean must not
        // be null.
        if (invoiceBean.getType() > -1) {
            jsonObject.put("invoiceType", invoiceBean.getType());
            if (invoiceBean.getType() == 1 || invoiceBean.getType() == 4) {
                jsonObject.put("invoiceTitle", invoiceBean.getTitle());
            }
            if (invoiceBean.getType() == 3 || invoiceBean.getType() == 4) {
                jsonObject.put("invoicePhone", invoiceBean.getPhone());
                if (!TextUtils.isEmpty(invoiceBean.getEmail())) {
                    jsonObject.put("invoiceEmail", invoiceBean.getEmail());
                }

            }
        }
        jsonObject.put("contact", contact);
        jsonObject.put("province", geocodes.getProvince());
        jsonObject.put("city", geocodes.getCity());
        jsonObject.put("area", geocodes.getArea());
        // The address line is read from getAddr but sent under the key street.
        jsonObject.put("street", geocodes.getAddr());

        jsonObject.put("phone", phone);
        params.setBodyContent(jsonObject.toJSONString());
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    /**
     * This is the single-product form of the apply call. It sends no cart ids; instead it adds the
     * product number, the chosen property collection and the count. Coupon and invoice fields
     * follow the same rules as the cart version.
     */
    public static RequestParams requestOrderCountInfo(String productNumber, String propertyCollection, int count, List<Integer> couponCodeId, String contact, EditAddressRequestEntity geocodes, String phone, InvoiceBean invoiceBean) {
        RequestParams params = new RequestParams("https://shop-api.example/user/order/single/apply");
        JSONObject jsonObject = new JSONObject();
        if (couponCodeId != null && couponCodeId.size() > 0) {
            jsonObject.put("couponCodeId", couponCodeId.toArray());
        }
        if (invoiceBean.getType() > -1) {
            jsonObject.put("invoiceType", invoiceBean.getType());
            if (invoiceBean.getType() == 1 || invoiceBean.getType() == 4) {
                jsonObject.put("invoiceTitle", invoiceBean.getTitle());
            }
            if (invoiceBean.getType() == 3 || invoiceBean.getType() == 4) {
                jsonObject.put("invoicePhone", invoiceBean.getPhone());
                if (!TextUtils.isEmpty(invoiceBean.getEmail())) {
                    jsonObject.put("invoiceEmail", invoiceBean.getEmail());
                }

            }
        }
        jsonObject.put("productNumber", productNumber);
        jsonObject.put("propertyCollection", propertyCollection);
        jsonObject.put("count", count);
        jsonObject.put("contact", contact);
        jsonObject.put("province", geocodes.getProvince());
        jsonObject.put("city", geocodes.getCity());
        jsonObject.put("area", geocodes.getArea());
        jsonObject.put("street", geocodes.getAddr());

        jsonObject.put("phone", phone);
        params.setBodyContent(jsonObject.toJSONString());
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    /**
     * This is the confirm step for buy-now. It sends the same three product fields that the
     * single-product apply sends later.
     */
    public static RequestParams requestBuyNow(String productNumber, String propertyCollection, int count) {
        RequestParams params = new RequestParams("https://shop-api.example/user/order/single/confirm");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productNumber", productNumber);
        jsonObject.put("propertyCollection", propertyCollection);
        jsonObject.put("count", count);
        params.setBodyContent(jsonObject.toJSONString());
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
