// Stand-in for com.dv.xdroid.base.Request (dv xdroid HTTP client): one HTTP request, its settings and its listener.
package com.dv.xdroid.base;

import com.dv.xdroid.XRequest;
import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.response.Response;

import java.io.IOException;
import java.io.OutputStream;

public abstract class Request<T> {

    /** Values of setHttpMethod. */
    public static final int GET = 0, POST = 1;

    private final RequestCacheConfig cacheConfig;
    private final String url;
    private final String cacheKey;
    private final OnRequestListener<T> onRequestListener;
    private Object tag;
    private int httpMethod = GET;

    /** cacheKey names the cached response; null uses the url. */
    public Request(RequestCacheConfig cacheConfig, String url, String cacheKey, OnRequestListener<T> onRequestListener) {
        this.cacheConfig = cacheConfig == null ? new RequestCacheConfig() : cacheConfig;
        this.url = url;
        this.cacheKey = cacheKey == null ? url : cacheKey;
        this.onRequestListener = onRequestListener;
    }

    /** Turns the received bytes into the result, or into an error response. Runs off the main thread. */
    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Tells the listener of a parsed result, on the main thread. */
    public void onParseNetworkResponse(final NetworkResponse response, final T responseBody) {
        if (onRequestListener != null) {
            XRequest.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    onRequestListener.onParseNetworkResponse(Request.this, response, responseBody);
                }
            });
        }
    }

    /** Form-encoded parameters, sent in the url of a GET or as the body of a POST; "" when none. */
    public String buildQuery() {
        return "";
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Writes the POST body. */
    public void writeBody(OutputStream out) throws IOException {
        out.write(buildQuery().getBytes("UTF-8"));
    }

    public RequestCacheConfig getRequestCacheConfig() {
        return cacheConfig;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** May be null. */
    public OnRequestListener<T> getOnRequestListener() {
        return onRequestListener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(int httpMethod) {
        this.httpMethod = httpMethod;
    }
}
