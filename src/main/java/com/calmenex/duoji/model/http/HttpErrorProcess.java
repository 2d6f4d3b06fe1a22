/*
 * Turns request failures into user feedback: a throwable whose text mentions Timeout shows the
 * network-error toast, and anything else is only logged. The one shared instance keeps the context
 * from the first getInstance call, and later contexts are ignored.
 */
package com.calmenex.duoji.model.http;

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

    /**
     * 错误处理
     * @param exception
     */
    public void errordispose(Throwable exception){
        // The check is case-sensitive and runs on the full toString, so a match in the exception's
        // class name counts as well as one in its message.
        if(exception.toString().contains("Timeout")){
            netWorkError();
        }else{
            DvLog.i(exception.toString());
        }
    }
}
