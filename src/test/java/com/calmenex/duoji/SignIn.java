package com.calmenex.duoji;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.LoginResponse;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.mvp.controller.userInfoController.LoginController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.uiView.userInfoView.LoginView;
import com.calmenex.duoji.utils.TokenUtil;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Test helpers: views that record their callbacks, and a user signed in as LoginActivity does it. */
public final class SignIn {

    /** The last login view, held so that the garbage collector leaves it to its presenter. */
    private static LoginView loginView;

    private SignIn() {
    }

    /** A view of the given interface that puts the first argument of each callback under its method name. */
    public static <T> T recorder(Class<T> type, Map<String, Object> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
            }
            calls.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
            return null;
        }));
    }

    /** Waits for a recorded callback and takes it out of the map; null when none came. */
    public static Object await(Map<String, Object> calls, String callback) {
        Launch.await(() -> calls.containsKey(callback), 15000);
        return calls.remove(callback);
    }

    /**
     * Logs the phone in with the SMS code the replacement sent (bbs/app-phone-login), then stores
     * the token and the user info the way LoginActivity's callbacks do. Returns the token.
     */
    public static String as(String phone) {
        shopapi.ApiServer server = Launch.server();
        Map<String, Object> calls = new ConcurrentHashMap<>();
        LoginController login = new LoginController();
        // the presenter holds its view weakly (Mosby), so the view is kept here
        LoginView view = recorder(LoginView.class, calls);
        loginView = view;
        login.attachView(view);
        login.getCode(phone);
        await(calls, "getCodeSuccess");
        login.phoneLogin(phone, server.lastSmsCode(phone), "");
        LoginResponse response = (LoginResponse) await(calls, "loginOnSuccess");
        if (response == null) {
            throw new AssertionError("login failed: " + calls);
        }
        TokenUtil.saveToken(response.getToken(), response.getRefreshToken(), response.getExpiresIn());
        login.getUserInfo();
        JSONObject info = (JSONObject) await(calls, "getUserCenterBaseInfoOnSuccess");
        if (info == null || !"ok".equals(info.getString("result"))) {
            throw new AssertionError("no user info: " + calls);
        }
        UserMode.getInstance().setUserData(JSON.parseObject(info.getJSONObject("object").toJSONString(), UserBean.class));
        return response.getToken();
    }
}
