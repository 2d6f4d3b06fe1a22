/*
 * Base OnRequestListener whose callbacks only log each stage of a request, with both progress
 * callbacks left empty. HttpProcess subclasses it anonymously to forward done, cache-loaded and
 * failure events to a SimpHttpListener, calling super first so this logging still happens.
 */
package com.calmenex.duoji.model.http;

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
 * 默认OnRequestListener，回调方法中只打印相关日志信息
 */

public class HttpListener<T> implements OnRequestListener<T> {

	/**
	 * Read only by onRequestFinish, which logs through CLog rather than DvLog like the other
	 * callbacks.
	 */
	private static final String TAG = "SimpHttpListener";

	@Override
	public void onRequestPrepare(Request<?> request) {
        DvLog.i("请求准备");
	}

	@Override
	public void onRequestFailed(Request<?> request, HttpException httpException) {
        DvLog.i("请求结果失败",httpException.toString());
	}

	@Override
	public void onRequestRetry(Request<?> request, int currentRetryCount, HttpException previousError) {
        // currentRetryCount comes from the library; HttpProcess's default config sets
        // retry-on-failure to false.
        DvLog.i("TAG: " + request.getTag() + " 请求结果失败，正在重试,当前重试次数：" + currentRetryCount);
	}

	@Override
	public void onRequestDownloadProgress(Request<?> request, long transferredBytesSize, long totalSize) {
	}

	@Override
	public void onRequestUploadProgress(Request<?> request, long transferredBytesSize, long totalSize, int currentFileIndex, File currentFile) {
	}

	@Override
	public void onRequestFinish(Request<?> request, Map<String, String> headers, T result) {
		// This is the only log line tagged with TAG, so it appears under SimpHttpListener even
		// though the class is HttpListener.
		CLog.i(TAG, "请求结果获取成功");
	}

	@Override
	public void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, T result) {
        DvLog.i("缓存数据加载完成回调");
	}

	@Override
	public void onParseNetworkResponse(Request<?> request, NetworkResponse networkResponse, T result) {
        DvLog.i("解析网络数据回调");
	}

	@Override
	public void onDone(Request<?> request, Map<String, String> headers, T result, DataType dataType) {
        DvLog.i("请求完成");
	}

}
