// Stand-in for com.dv.xdroid.interfaces.OnRequestListener (dv xdroid HTTP client): a request's callbacks, all run on the main thread.
package com.dv.xdroid.interfaces;

import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;

import java.io.File;
import java.util.Map;

public interface OnRequestListener<T> {

    void onRequestPrepare(Request<?> request);

    void onRequestDownloadProgress(Request<?> request, long pastDownloadSize, long totalSize);

    void onRequestFailed(Request<?> request, HttpException ex);

    void onRequestUploadProgress(Request<?> request, long pastUploadSize, long totalSize, int percent, File file);

    void onRequestRetry(Request<?> request, int retriedCount, HttpException ex);

    /** Network data parsed successfully. */
    void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, T responseBody);

    void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, T responseBody);

    void onParseNetworkResponse(Request<?> request, NetworkResponse response, T responseBody);

    /** Last call for data from the cache or the network. */
    void onDone(Request<?> request, Map<String, String> headers, T data, DataType dataType);
}
