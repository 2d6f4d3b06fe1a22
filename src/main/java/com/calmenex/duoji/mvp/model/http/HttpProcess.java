/*
 * Static front end that builds JSON or typed requests, gives each a fresh no-cache configuration,
 * and queues them on the XRequest singleton. The shorter doGet and doPost overloads fill in
 * defaults (the same URL for both address arguments, Default_Tag, or no listener) and delegate to
 * fuller ones, which all end in request(), where tag, parameters and method code are applied.
 * Overloads taking a SimpHttpListener wrap it in an HttpListener that forwards three events by
 * tag.
 */
package com.calmenex.duoji.mvp.model.http;

import com.dv.xdroid.XRequest;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.config.TimeController;
import com.dv.xdroid.ex.MultipartRequest;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

public class HttpProcess {

    /**
     * Tag given to requests from the three-argument doGet.
     */
    private static final String Default_Tag = "HttpProcess";

    /**
     * Each call returns a new config, so a caller can change theirs without affecting other
     * requests; caching, cache fallbacks and retries are all off.
     */
    public static RequestCacheConfig buildDefaultCacheConfig() {
        RequestCacheConfig config = new RequestCacheConfig();
        config.setShouldCache(false);
        config.setUseCacheDataWhenRequestFailed(false);
        config.setUseCacheDataWhenTimeout(false);
        config.setUseCacheDataWhenUnexpired(false);
        config.setRetryWhenRequestFailed(false);
        config.setNeverExpired(false);
        TimeController controller = new TimeController();
        controller.setExpirationTime(600000L);
        controller.setTimeout(1500L);
        config.setTimeController(controller);
        return config;
    }


    public static void doGet(String url,
                             RequestParams requestParams, HttpListener<JSONObject> requestListener
    ) {
        // Reuses url for both address arguments and tags the request with Default_Tag.
        doGet(Default_Tag, url, url, requestParams,
                requestListener);
    }

    /**
     * Typed GET: EntifyRequest delivers the body as a String, a beanClass object or a list of beanClass.
     */
    public static <T> void doGet(String tag,
                                 String url, RequestParams requestParams, Class<T> beanClass,
                                 HttpListener<T> requestListener) {
        // Method code 0 queues this as a GET; passing String.class as beanClass yields the raw
        // body text.
        EntifyRequest<T> request = new EntifyRequest<T>(
                buildDefaultCacheConfig(), url, url, beanClass,
                requestListener);
        request(tag, requestParams, 0, request);
    }

    public static <T> void doGet(String tag,
                                 String baseUrl, String url, RequestParams requestParams,
                                 HttpListener<JSONObject> requestListener) {
        // Parses the body as a JSONObject whatever T is, so a body that is not a JSON object
        // yields an error Response.
        JsonRequest request = new JsonRequest(
                buildDefaultCacheConfig(), url, baseUrl, requestListener);
        request(tag, requestParams, 0, request);
    }

    public static <T> void doGet(RequestParams requestParams, String tag,
                                 String url, final SimpHttpListener<JSONObject> requestListener) {
        // Wraps the SimpHttpListener so only onDone, onCacheDataLoadFinish and onRequestFailed
        // reach it; other events stop at the HttpListener logging.
        JsonRequest request = new JsonRequest(
                buildDefaultCacheConfig(), url, tag, new HttpListener<JSONObject>() {

            @Override
            public void onDone(Request<?> request,
                               Map<String, String> headers, JSONObject data,
                               DataType dataType) {
                // Calling super keeps the base logging before the event is forwarded.
                super.onDone(request, headers, data, dataType);
                // The cast to String holds because request() sets the tag from its String
                // parameter.
                requestListener.onDone((String) request.getTag(), data, dataType);
            }

            @Override
            public void onCacheDataLoadFinish(Request<?> request,
                                              Map<String, String> headers, JSONObject responseBody) {
                super.onCacheDataLoadFinish(request, headers, responseBody);
                requestListener.onCacheDataLoadFinish((String) request.getTag(), responseBody);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException ex) {
                super.onRequestFailed(request, ex);
                requestListener.onRequestFailed((String) request.getTag(), ex);
            }
        });
        request(tag, requestParams, 0, request);
    }


    public static void doPost(String tag, String url,
                              RequestParams requestParams) {
        // Uses the same URL as base and path and supplies no listener.
        doPost(tag, url, url, requestParams);
    }

    public static <T> void doPost(String tag, String url,
                                  RequestParams requestParams, HttpListener<JSONObject> requestListener) {
        // Delegates with url in both address arguments.
        doPost(tag, url, url, requestParams, requestListener);
    }

    public static void doPost(String tag, String baseUrl,
                              String url, RequestParams requestParams) {
        // Passes a null listener, so the caller supplies no callbacks for this POST.
        doPost(tag, baseUrl, url, requestParams, null);
    }

    /**
     * The body is always parsed as a JSONObject, so the listener must take a JSONObject.
     */
    public static <T> void doPost(String tag, String baseUrl,
                                  String url, RequestParams requestParams,
                                  HttpListener<JSONObject> httpListener) {

        JsonRequest request = new JsonRequest(
                buildDefaultCacheConfig(), url, baseUrl, httpListener);
        request(tag, requestParams, 1, request);
    }

    public static <T> void doPost(RequestParams params, String tag, String url,
                                  final SimpHttpListener<JSONObject> httpListener) {
        // Mirrors the SimpHttpListener doGet wrapper; only the method code passed to request()
        // differs.
        JsonRequest request = new JsonRequest(
                buildDefaultCacheConfig(), url, tag, new HttpListener<JSONObject>() {

            @Override
            public void onDone(Request<?> request,
                               Map<String, String> headers, JSONObject data,
                               DataType dataType) {
                super.onDone(request, headers, data, dataType);
                httpListener.onDone((String) request.getTag(), data, dataType);
            }

            @Override
            public void onCacheDataLoadFinish(Request<?> request,
                                              Map<String, String> headers, JSONObject responseBody) {
                super.onCacheDataLoadFinish(request, headers, responseBody);
                httpListener.onCacheDataLoadFinish((String) request.getTag(), responseBody);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException ex) {
                super.onRequestFailed(request, ex);
                httpListener.onRequestFailed((String) request.getTag(), ex);
            }
        });
        request(tag, params, 1, request);
    }


    /**
     * Request请求实例流程封装
     * method: 0 为 GET，1 为 POST
     */
    private static <T> void request(String tag,
                                    RequestParams params, int method, MultipartRequest<T> request) {
        // Null params become an empty RequestParams so the request always carries a parameter
        // object.
        if (params == null)
            params = new RequestParams();
        request.setRequestParams(params);
        request.setHttpMethod(method);
        request.setTag(tag);
        // All settings are applied before the request is queued; the tag set here is what the
        // forwarding wrappers read back in their callbacks.
        XRequest.getInstance().addToRequestQueue(request);
    }
}
