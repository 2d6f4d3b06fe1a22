/*
 * Base OnRequestListener whose callbacks only write log lines and whose progress hooks do nothing;
 * subclasses override the events they care about and call super to keep the logging, as the
 * wrappers in HttpProcess do.
 */
package com.calmenex.duoji.mvp.model.http;

import com.dv.Utils.log.DvLog;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.utils.CLog;

import java.io.File;
import java.util.Map;

/**
 * 请求结果处理基类
 *
 */
public class HttpListener<T> implements OnRequestListener<T> {

    /**
     * Used only by the CLog call in onRequestFinish.
     */
    private static final String TAG = "SimpHttpListener";

    @Override
    public void onRequestPrepare(Request<?> request) {
        DvLog.i("请求准备");
    }

    /**
     * Empty, so download progress is ignored unless a subclass overrides it.
     */
    @Override
    public void onRequestDownloadProgress(Request<?> request,
                                          long pastDownloadSize, long totalSize) {
    }

    /**
     * Logs the exception text only; real failure handling belongs in subclasses.
     */
    @Override
    public void onRequestFailed(Request<?> request, HttpException ex) {
        DvLog.i("请求结果失败", ex.toString());
    }

    /**
     * Upload progress, including percent and file, is likewise ignored.
     */
    @Override
    public void onRequestUploadProgress(Request<?> request,
                                        long pastUploadSize, long totalSize, int percent, File file) {
    }

    @Override
    public void onRequestRetry(Request<?> request, int retriedCount,
                               HttpException ex) {
        // Logs the request's tag and how many retries have run so far.
        DvLog.i("TAG: " + request.getTag() + " 请求结果失败，正在重试,当前重试次数：" + retriedCount);
    }

    @Override
    public void onRequestFinish(Request<?> request,
                                Map<String, String> responseHeaders, T responseBody) {
        CLog.i(TAG, "请求结果获取成功");

    }

    @Override
    public void onCacheDataLoadFinish(Request<?> request,
                                      Map<String, String> headers, T responseBody) {
        DvLog.i("缓存数据加载完成回调");
    }

    @Override
    public void onParseNetworkResponse(Request<?> request,
                                       NetworkResponse response, T responseBody) {
        DvLog.i("解析网络数据回调");
    }

    /**
     * The HttpProcess wrappers forward this event to a SimpHttpListener after this log line.
     */
    @Override
    public void onDone(Request<?> request, Map<String, String> headers, T data,
                       DataType dataType) {
        DvLog.i("请求完成");
    }

}
