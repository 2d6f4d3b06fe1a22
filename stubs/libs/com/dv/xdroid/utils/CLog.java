// Stand-in for com.dv.xdroid.utils.CLog (dv xdroid HTTP client): logcat logging.
package com.dv.xdroid.utils;

import android.util.Log;

public class CLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
