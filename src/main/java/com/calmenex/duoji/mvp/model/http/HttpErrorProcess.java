/*
 * Process-wide helper that shows a network-error toast for timeouts and only logs other
 * exceptions.
 */
package com.calmenex.duoji.mvp.model.http;

import android.content.Context;

import com.dv.Utils.log.DvLog;
import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.Utils;

public class HttpErrorProcess {
    private static HttpErrorProcess instance;
    private Context context;

    private HttpErrorProcess(Context context) {
        this.context = context;
    }

    /**
     * Creation is synchronized on the class, so one instance exists; the first caller's Context is
     * kept and Contexts passed later are ignored.
     */
    public static HttpErrorProcess getInstance(Context context) {
        synchronized (HttpErrorProcess.class) {
            if (instance == null) {
                instance = new HttpErrorProcess(context);
            }
            return instance;
        }
    }

    public void netWorkError() {
        Utils.showToast(context.getString(R.string.net_error));
    }

    public void errordispose(Throwable ex) {
        // Matches "Timeout" case-sensitively anywhere in the exception text.
        if (ex.toString().contains("Timeout")) {
            netWorkError();
        } else {
            DvLog.i(ex.toString());
        }
    }
}
