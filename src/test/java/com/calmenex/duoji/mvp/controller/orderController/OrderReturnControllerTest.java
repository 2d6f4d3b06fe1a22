package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.mvp.uiView.orderView.OrderReturnView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After-sale requests by kind: a return of a received line goes to that line, a refund to the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderReturnControllerTest {

    private final Map<String, Object> calls = new ConcurrentHashMap<>();

    private OrderReturnView view() {
        return (OrderReturnView) Proxy.newProxyInstance(OrderReturnView.class.getClassLoader(), new Class<?>[]{OrderReturnView.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    calls.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    return null;
                });
    }

    @Test
    public void returnOfReceivedLineIsRecorded() {
        Shopper.login();
        String no = Shopper.receivedOrder("P3001");
        new OrderReturnController(view()).applyOrderReturn(no, Integer.parseInt(Shopper.detailId(no)), "偏小", "1", null,
                OrderReturnController.reuturn_exchange_type_return, "尺码不合适", "王小明", "13800001111", null, false);
        assertTrue(Launch.await(() -> calls.containsKey("applyReturnOnSuccess"), 10000));
        assertEquals("ok", ((JSONObject) calls.get("applyReturnOnSuccess")).getString("result"));
        assertEquals(1, Shopper.api("GET", "order/returnList", null).getJSONArray("list").size());
    }

    @Test
    public void refundOfShippedOrderIsRefused() {
        Shopper.login();
        String no = Shopper.paidOrder("P3001", true);
        new OrderReturnController(view()).applyOrderReturn(no, -1, null, null, null,
                OrderReturnController.reuturn_exchange_type_refund, "拍错了", "王小明", "13800001111", null, false);
        assertTrue(Launch.await(() -> calls.containsKey("applyReturnOnSuccess"), 10000));
        assertEquals("error", ((JSONObject) calls.get("applyReturnOnSuccess")).getString("result"));
        assertEquals(20, Shopper.orderOnServer(no).getIntValue("status"));
    }
}
