/*
 * No-op SimpHttpListener, so callers can subclass it and override only the callbacks they need.
 */
package com.calmenex.duoji.mvp.model.http;

import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;

public class SampleSimpHttpListener<T> implements SimpHttpListener<T> {

    @Override
    public void onDone(String tag, T data, DataType dataType) {

    }

    @Override
    public void onCacheDataLoadFinish(String tag, T data) {

    }

    @Override
    public void onRequestFailed(String tag, HttpException ex) {

    }

}
