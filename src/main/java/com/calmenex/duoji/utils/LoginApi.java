/*
 * Runs a third-party login through ShareSDK and hands the outcome back on the main thread. Callers
 * set the platform name and listener, then call login, which clears any saved authorization and
 * requests the user's info. The platform callbacks wrap each user-info result in a Message for a
 * main-looper Handler. handleMessage then posts the login state on RxBus and shows a toast for
 * cancel or error, or passes the platform name, exported auth data and user info to the listener
 * on success.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.calmenex.duoji.mvp.model.RxBus;

import java.util.HashMap;

/**
 * 登录的统一管理类.
 */
public class LoginApi implements Handler.Callback {

    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;

    private String platform;
    private Context context;
    private OnLoginListener loginListener;
    /**
     * Bound to the main looper, so handleMessage, the toasts and the listener call run on the UI
     * thread whatever thread the platform callbacks arrive on.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * 登录
     *
     * @param context
     */
    public void login(Context context, Platform platform) {
        // The application context is kept for the toasts in handleMessage, so this object does not
        // hold an Activity.
        this.context = context.getApplicationContext();
        // Without an earlier setPlatform call the method returns and nothing is requested.
        if (this.platform == null) {
            return;
        }

        if (platform == null) {
            return;
        }

        // Dropping a still-valid authorization makes the user authorize again instead of reusing
        // the saved one.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }

        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {

                // Only user-info results are forwarded; other actions send no message and so reach
                // no callback.
                if (action == Platform.ACTION_USER_INFOR) {

                    Message msg = new Message();
                    msg.what = MSG_AUTH_COMPLETE;
                    msg.arg2 = action;

                    android.util.Log.d("openid", platform.getDb().get("openid"));

                    // handleMessage reads the slots back in this order: platform name, exported db
                    // data, user info map.
                    Object[] objs = new Object[3];
                    objs[0] = platform.getName();
                    objs[1] = platform.getDb().exportData();
                    objs[2] = res;
                    msg.obj = objs;
                    handler.sendMessage(msg);
                }
            }

            public void onError(Platform platform, int action, Throwable t) {

                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_ERROR;
                    msg.arg2 = action;
                    msg.obj = t;
                    handler.sendMessage(msg);
                }

                t.printStackTrace();
            }

            public void onCancel(Platform platform, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_CANCEL;
                    msg.arg2 = action;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }
        });

        // Starts the request; results arrive only through the listener set above.
        platform.showUser(null);

    }

    @Override
    public boolean handleMessage(Message msg) {

        // Posted for every message, whatever the outcome.
        RxBus.get().post("LOGIN_STATE", "result");

        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                ToastUtil.show(context,"取消");
            }
            break;
            case MSG_AUTH_ERROR: {
                Throwable t = (Throwable) msg.obj;
                String text = "caught error: " + t.getMessage();

                ToastUtil.show(context,"登录失败，请检查是否安装该应用");
                t.printStackTrace();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[2];
                // The exported db data is passed as the platformJson argument. loginListener must be set
                // before a success arrives.
                String text = (String) objs[1];
                loginListener.onLogin(platform, text, res);
            }
            break;
        }
        return false;
    }

}
