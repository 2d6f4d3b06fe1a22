package com.calmenex.duoji.utils.httpUtil;

/**
 * Answer of one request made through HttpHelper: the reply body as text, or the reason the request
 * failed. Both are called on the main thread.
 */
public interface IHttpCallBack {

    void successBack(String result);

    void onErrorBack(String error);
}
