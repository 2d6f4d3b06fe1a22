/*
 * Runs StartAdController.startAd with a proxy view that records each callback's first argument by
 * method name, then checks what was recorded: with Launch.server() it expects the success callback
 * and its cover list, and inside Launch.withServerDown it expects the failure callback and no
 * success.
 */
package com.calmenex.duoji.utils.httpUtil;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.mvp.controller.mainController.StartAdController;
import com.calmenex.duoji.mvp.uiView.mainView.StartAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The app's HTTP layer (HttpHelper, XutilHttp on xUtils) against the API replacement, seen from the views. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /**
     * Holds at most one argument per callback name; as a ConcurrentHashMap it accepts no null
     * values.
     */
    private final Map<String, Object> calls = new ConcurrentHashMap<>();

    /** A view that records the first argument of each callback by method name. */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods are answered and not recorded: equals compares identity, and the
                // others get the identity hash.
                return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
            }
            // A call with no arguments, or with a null first argument, is stored as "" so that its
            // name still counts as called.
            calls.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
            return null;
        }));
    }

    private Object await(String callback) {
        Launch.await(() -> calls.containsKey(callback), 15000);
        // remove returns the argument and clears the entry, so each await uses up one callback; it
        // gives null when nothing was recorded.
        return calls.remove(callback);
    }

    @Test
    public void servedCoverReachesTheView() {
        Launch.server();
        new StartAdController(view(StartAdView.class)).startAd();
        JSONObject reply = (JSONObject) await("getStartAdOnSuccess");
        assertNotNull("no answer: " + calls, reply);
        assertEquals("ok", reply.getString("result"));
        assertEquals("ad/cover-spring.png", reply.getJSONObject("object").getJSONArray("list").getJSONObject(0).getString("cover"));
    }

    @Test
    public void replacementDownReachesOnErrorBack() {
        Launch.server();
        Launch.withServerDown(() -> {
            new StartAdController(view(StartAdView.class)).startAd();
            assertNotNull("no failure: " + calls, await("getStartAdOnFail"));
            assertFalse(calls.containsKey("getStartAdOnSuccess"));
        });
    }
}
