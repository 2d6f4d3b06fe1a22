/*
 * Turns get and post calls into xUtils RequestParams sent through x.http(). Both paths first build
 * params from the resolved URL and the option's headers, then add the request data. Both then wrap
 * the caller's IHttpCallBack in an xUtils callback that forwards success and error. A null option
 * means no headers and, for post, the JSON branch.
 */
package com.calmenex.duoji.utils.httpUtil;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * HttpHelper's client on xUtils 3: GET params go into the query string; a POST goes out as multipart
 * when the option says so (files and text parts), else as a JSON body of the params (lists and
 * beans included; the single key "nullTitle" sends its value as the whole body). Every URL passes
 * through HttpHelper.url.
 */
public class XutilHttp implements IHttp {

    private static final String NO_TITLE = "nullTitle";

    @Override
    public void get(String url, Map<String, Object> params, NetworkOption option, IHttpCallBack callBack) {
        RequestParams requestParams = build(url, option);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null", so a null entry is sent
                // as that word rather than dropped.
                requestParams.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        x.http().get(requestParams, answer(callBack));
    }

    @Override
    public void post(String url, Map<String, Object> params, NetworkOption option, IHttpCallBack callBack) {
        RequestParams requestParams = build(url, option);
        if (params != null) {
            if (option != null && option.isMultipart()) {
                requestParams.setMultipart(true);
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Only File values become file parts; every other value is sent as its string
                    // form.
                    if (entry.getValue() instanceof File) {
                        requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
                    } else {
                        requestParams.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            } else {
                requestParams.setAsJsonContent(true);
                // Example: a map holding only nullTitle mapped to [1,2] is sent as the body [1,2].
                // If any other key is present, the whole map, nullTitle included, is serialised as
                // one JSON object.
                Object body = params.size() == 1 && params.containsKey(NO_TITLE) ? params.get(NO_TITLE) : params;
                requestParams.setBodyContent(JSON.toJSONString(body));
            }
        }
        x.http().post(requestParams, answer(callBack));
    }

    private static RequestParams build(String url, NetworkOption option) {
        RequestParams requestParams = new RequestParams(HttpHelper.url(url));
        if (option != null && option.getHeaders() != null) {
            for (Map.Entry<String, String> header : option.getHeaders().entrySet()) {
                requestParams.setHeader(header.getKey(), header.getValue());
            }
        }
        return requestParams;
    }

    private static Callback.CommonCallback<String> answer(final IHttpCallBack callBack) {
        return new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.successBack(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Some throwables carry no message; toString then still gives the exception class
                // name.
                callBack.onErrorBack(ex.getMessage() != null ? ex.getMessage() : ex.toString());
            }

            // Cancel and finish are left empty, so a cancelled request reaches neither method of
            // the caller's IHttpCallBack.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
    }
}
