/*
 * Empty implementation of SimpHttpListener, so a caller can subclass it and override only the
 * callbacks it needs.
 */
package com.calmenex.duoji.model.http;

import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;

public class SampleSimpHttpListener<T> implements SimpHttpListener<T> {

	@Override
	public void onRequestFailed(String requestTag, HttpException httpException) {
	}

	@Override
	public void onCacheDataLoadFinish(String requestTag, T result) {
	}

	@Override
	public void onDone(String requestTag, T result, DataType dataType) {
	}

}
