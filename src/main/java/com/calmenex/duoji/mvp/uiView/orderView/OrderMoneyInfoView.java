/*
 * Declares order-amount callbacks: buy-now and money-info results as JSON, count-info pairs, a
 * no-stock message, and the last entered ID card number as a plain String.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderMoneyInfoView {

    void getBuyNowOnSuccess(JSONObject jsonObject);

    void getOrderMoneyInfoOnSuccess(JSONObject jsonObject);
    void getOrderMoneyInfoOnFail(String msg);

    // 数量计算请求
    void getOrderCountInfoOnSuccess(JSONObject jsonObject);
    void getOrderCountInfoOnFail(String msg);

    /**
     * noStock has no success counterpart and receives only a message string.
     */
    void noStock(String msg);

    // 获取最后输入身份证号码成功
    void setUserIdCardOnSuccess(String userIdCard);
    //获取最后输入的身份证号码失败
    void setUserIdCardOnFail(String msg);

    /**
     * This failure callback stands alone, with no OnSuccess method of the same name declared.
     */
    void getBuyNowNumOnFail(String msg);
}
