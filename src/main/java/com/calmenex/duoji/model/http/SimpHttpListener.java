/*
 * Tag-keyed callback interface that HttpProcess's adapter feeds from an HttpListener, giving each
 * method the request tag as a String and results typed T.
 */
package com.calmenex.duoji.model.http;

import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;

public interface SimpHttpListener<T> {

	public static final String TAG = "SimpHttpListener";

	/**
	 * 请求错误
	 */
	void onRequestFailed(String requestTag, HttpException httpException);

	/**
	 * 缓存数据加载完成
	 */
	void onCacheDataLoadFinish(String requestTag, T result);

	/**
	 * 请求完成回调
	 */
	void onDone(String requestTag, T result, DataType dataType);
}
