package com.calmenex.duoji;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * A signed-in shopper for tests: logs in by SMS code through the app's LoginController and keeps
 * the session as LoginActivity does (TokenUtil for the token, UserMode for the user). Its own
 * calls to the API replacement set up what a screen needs (cart lines, an address, orders).
 */
public final class Shopper {

    private static final AtomicInteger PHONES = new AtomicInteger();

    /** The product the catalogue lists first, and one of its SKUs in stock. */
    public static final String PRODUCT = "P1001";

    private Shopper() {
    }

    /** Signs in a new shopper (a fresh phone number, so each test starts with an empty account). */
    public static String login() {
        String phone = String.format("1380%07d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 10000000);
        SignIn.as(phone);
        return phone;
    }

    /**
     * The texts under a view once it is laid out on a tall screen, so that list rows, which the
     * test window leaves unbound, are bound and shown.
     */
    public static java.util.List<String> laidOutTexts(android.view.View root) {
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return Launch.texts(root);
    }

    /**
     * The texts of the visible views of a page that lie on the default screen: its content laid out
     * at 320 x 422 dp (470 less the 48 dp top bar), each view placed as its parents have scrolled.
     */
    public static java.util.List<String> laidOutTexts(android.app.Activity page) {
        android.view.View content = page.findViewById(android.R.id.content);
        float dp = page.getResources().getDisplayMetrics().density;
        int width = Math.round(320 * dp), height = Math.round(422 * dp);
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY));
        content.layout(0, 0, width, height);
        java.util.List<String> texts = new java.util.ArrayList<>();
        onScreen(content, 0, 0, new android.graphics.Rect(0, 0, width, height), texts);
        return texts;
    }

    private static void onScreen(android.view.View view, int left, int top, android.graphics.Rect screen, java.util.List<String> texts) {
        android.graphics.Rect shown = new android.graphics.Rect(left, top, left + view.getWidth(), top + view.getHeight());
        if (view.getVisibility() != android.view.View.VISIBLE || !shown.intersect(screen)) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            String text = String.valueOf(((android.widget.TextView) view).getText()).trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View child = group.getChildAt(i);
                onScreen(child, left + child.getLeft() - view.getScrollX(), top + child.getTop() - view.getScrollY(), shown, texts);
            }
        }
    }

    /** Calls the API replacement as the signed-in shopper; returns the reply's object or fails. */
    public static JSONObject api(String method, String path, Object body) {
        JSONObject reply = raw(method, path, body);
        if (!"ok".equals(reply.getString("result")) && !"over".equals(reply.getString("result"))) {
            throw new AssertionError(method + " " + path + ": " + reply);
        }
        Object object = reply.get("object");
        if (object instanceof JSONArray) {
            JSONObject wrapped = new JSONObject();
            wrapped.put("list", object);
            return wrapped;
        }
        return (JSONObject) object;
    }

    /** The whole reply of a call, error answers included. */
    public static JSONObject raw(String method, String path, Object body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(Launch.server().base() + path).openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("token", Constants.TOKEN_VALUE);
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(method + " " + path, e);
        }
    }

    /** The first SKU ("colourId:sizeId") of a product, as its detail page selects it. */
    public static String sku(String product) {
        return api("GET", "product/" + product + "/newDetail", null).getJSONObject("info")
                .getJSONObject("repertorySelect").getString("propertyCollection");
    }

    /** Saves a delivery address (the first one becomes the default). */
    public static JSONObject address() {
        return api("POST", "user/address", JSON.parseObject("{\"name\":\"王小明\",\"phone\":\"13800001111\","
                + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\",\"addr\":\"文三路 1 号\"}"));
    }

    /** Places an unpaid order of one piece of a product, as buy-now does, spending the coupons given; returns its number. */
    public static String order(String product, String... coupons) {
        JSONObject order = new JSONObject();
        order.put("productNumber", product);
        order.put("propertyCollection", sku(product));
        order.put("count", 1);
        order.put("contact", "王小明");
        order.put("phone", "13800001111");
        order.put("province", "浙江省");
        order.put("city", "杭州市");
        order.put("area", "西湖区");
        order.put("street", "文三路 1 号");
        order.put("couponIds", coupons);
        return api("POST", "order/single/newapply", order).getString("orderId");
    }

    /** Places an order, has the payment service report it paid and, if asked, ships it. */
    public static String paidOrder(String product, boolean shipped) {
        String no = order(product);
        Launch.server().notifyPaid(no);
        if (shipped) {
            Launch.server().ship(no);
        }
        return no;
    }

    /** Places an order that has been paid, shipped and received. */
    public static String receivedOrder(String product) {
        String no = paidOrder(product, true);
        api("POST", "order/" + no + "?arrive", null);
        return no;
    }

    /** The id of an order's first line (what reviews and after-sale requests name). */
    public static String detailId(String no) {
        return orderOnServer(no).getJSONArray("orderDetailResponses").getJSONObject(0).getString("id");
    }

    /** Reviews an order's first line as the review page sends it (five stars are score 100). */
    public static void review(String no, String content) {
        JSONObject review = new JSONObject();
        review.put("orderDetailId", Integer.valueOf(detailId(no)));
        review.put("score", "100");
        review.put("content", content);
        api("POST", "order/" + no + "/comment", review);
    }

    /** The order as the server holds it. */
    public static JSONObject orderOnServer(String no) {
        return api("GET", "order/" + no, null).getJSONObject("order");
    }
}
