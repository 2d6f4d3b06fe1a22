/*
 * Sends xUtils GET and POST requests after rewriting each request's URI through HttpHelper.url;
 * results reach the given CommonStringCallBack.
 */
package com.calmenex.duoji.utils;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetUtil {
    //get请求
    public static void get(RequestParams requestParams, CommonStringCallBack commonStringCallBack) {
        setOutTime(requestParams);
        requestParams.setUri(HttpHelper.url(requestParams.getUri()));
        x.http().get(requestParams, commonStringCallBack);
    }

    //post请求
    public static void post(RequestParams requestParams, CommonStringCallBack commonStringCallBack) {
        // Unlike get, post sets no connect timeout, so the xUtils default applies.
        requestParams.setUri(HttpHelper.url(requestParams.getUri()));
        x.http().post(requestParams, commonStringCallBack);
    }

    ///*****设置超时的一分钟*******************/
    private static void setOutTime(RequestParams requestParams) {
        // 1000 * 60 = 60000 ms, one minute.
        requestParams.setConnectTimeout(1000 * 60);
    }
}
