/*
 * Holds three strings for one shipment: the express value, the order number and the expressNum
 * value. Each is exposed through a plain getter and setter with no checks or conversion.
 */
package com.calmenex.duoji.entity;

public class ExpressBean {
    private String express;
    private String orderNo;
    private String expressNum;

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }
}
