/*
 * Holds the outcome of a request: either a converted result with its response headers, or an
 * HttpException. Only the two static factories can build one, and each sets one side and leaves
 * the other null.
 */
package com.dv.xdroid.response;

import com.dv.xdroid.network.HttpException;

import java.util.Map;

public class Response<T> {

    // 回参泛型对象 发上请求后自动转换回调该对象执行相应事件
    public final T result;

    // 回来的 请求头
    public final Map<String, String> headers;

    // 回调错误 包含状态码
    public final HttpException error;

    /**
     * A success built with a null result still counts as successful.
     */
    public boolean isSuccess() {
        return error == null;
    }

    private Response(T result, Map<String, String> headers) {
        this.result = result;
        this.headers = headers;
        this.error = null;
    }

    /**
     * Headers are null here, so check isSuccess before reading headers or result.
     */
    private Response(HttpException error) {
        this.result = null;
        this.headers = null;
        this.error = error;
    }

    /** 请求成功响应的参数 */
    public static <T> Response<T> success(T result, Map<String, String> headers) {
        return new Response<>(result, headers);
    }

    /** 发起请求后发生错误 */
    public static <T> Response<T> error(HttpException error) {
        return new Response<>(error);
    }
}
