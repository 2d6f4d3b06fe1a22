package com.calmenex.duoji.utils;

/**
 * 说明:登录类型
 */
public class LoginType {

    //微信
    public final static String WECHAT = "wechat";

    //微博
    public final static String SINA = "weibo";

    //QQ
    public final static String QQ = "qq";

}
