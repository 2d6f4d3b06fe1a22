package com.calmenex.duoji.utils.httpUtil;

import android.util.Log;

import org.xutils.common.Callback;

/**
 * xUtils string callback for the requests made straight on x.http(); users override the methods
 * they need and call super.
 */
public class CommonStringCallBack implements Callback.CommonCallback<String> {

    private static final String TAG = "CommonStringCallBack";

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.w(TAG, "request failed", ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
