/*
 * Holds the WeChat Pay order fields as strings, each filled through its setter.
 */
package com.calmenex.duoji.wxapi;

/**
 * 微信支付的下单参数(服务端返回的 payInfo)
 */
public class WXPayBean {

    /**
     * All fields are private and only have setters, so nothing in this class reads them back.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packages;
    private String noncestr;
    /**
     * The timestamp stays a String, held as given rather than parsed.
     */
    private String timestamp;
    private String sign;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
