/*
 * Tag-keyed callbacks that HttpProcess forwards from its wrapped HttpListener, passing the
 * request's String tag.
 */
package com.calmenex.duoji.mvp.model.http;

import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;

public interface SimpHttpListener<T> {

    String TAG = "SimpHttpListener";

    void onDone(String tag, T data, DataType dataType);

    void onCacheDataLoadFinish(String tag, T data);

    void onRequestFailed(String tag, HttpException ex);
}
