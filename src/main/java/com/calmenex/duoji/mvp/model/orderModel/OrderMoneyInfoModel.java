/*
 * Four void calls that report through IHttpCallBack. The cart-id and buy-now variants both accept
 * coupon ids, and getOrderCountInfo takes an ArrayMap of named parameters. setUserIdCard sends a
 * real name and an idcard string.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import android.util.ArrayMap;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;
import java.util.ArrayList;
import java.util.List;

public interface OrderMoneyInfoModel {
    void getOrderMoneyInfo(ArrayList<CharSequence> cartIds,List<String> couponIds, IHttpCallBack httpCallBack);
    void getOrderCountInfo(ArrayMap<String, Object> map, IHttpCallBack httpCallBack);
    void getBuyNow(String productNumber, String propertyCollection, int count, List<String> couponIds, IHttpCallBack httpCallBack);
    void setUserIdCard(String realName, String idcard, IHttpCallBack httpCallBack);
}
