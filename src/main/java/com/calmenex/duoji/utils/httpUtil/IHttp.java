package com.calmenex.duoji.utils.httpUtil;

import java.util.Map;

/**
 * The client that HttpHelper hands its requests to (XutilHttp in the app).
 */
public interface IHttp {

    void get(String url, Map<String, Object> params, NetworkOption option, IHttpCallBack callBack);

    void post(String url, Map<String, Object> params, NetworkOption option, IHttpCallBack callBack);
}
