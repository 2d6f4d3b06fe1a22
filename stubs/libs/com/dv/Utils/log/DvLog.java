// Stand-in for com.dv.Utils.log.DvLog (dv utility library): logcat logging under one tag.
package com.dv.Utils.log;

import android.text.TextUtils;
import android.util.Log;

public class DvLog {

    private static final String TAG = "DvLog";

    /** The messages are joined by spaces into one line. */
    public static void i(Object... msgs) {
        Log.i(TAG, TextUtils.join(" ", msgs));
    }
}
