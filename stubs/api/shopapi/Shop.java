package shopapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shop API replacement's state and endpoints (paths relative to the API host). Everything is
 * held in memory: users, tokens, SMS codes, carts, addresses, orders, coupons, favourites, browsing
 * history, messages and stock; the catalogue is read from shop-data.json.
 */
final class Shop {

    /** An error answer: {"result":"error","errorMsg":message}. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** A whole reply given as is, for answers other than "ok" (e.g. "over"), or a body of another type (a page, a cipher text). */
    static final class Answer {
        final JSONObject reply;
        final String type;
        final String body;

        Answer(JSONObject reply) {
            this.reply = reply;
            this.type = null;
            this.body = null;
        }

        Answer(String type, String body) {
            this.reply = null;
            this.type = type;
            this.body = body;
        }
    }

    private static final long TOKEN_SECONDS = 7200;
    private static final long PAY_MILLIS = 2 * 3600 * 1000L;

    private final JSONObject data;
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    /** Value ids are unique over the catalogue, so a propertyCollection ("colourId:sizeId") names one product's SKU. */
    private final Map<String, String> skuOwner = new HashMap<>();
    private final Map<String, Integer> sold = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Random random = new Random();

    /** One account and what it holds. */
    private static final class User {
        final JSONObject info = new JSONObject(true);
        final List<JSONObject> cart = new ArrayList<>();
        final List<JSONObject> addresses = new ArrayList<>();
        final List<JSONObject> coupons = new ArrayList<>();
        final Set<String> favorites = new LinkedHashSet<>();
        final List<String> seen = new ArrayList<>();
        final List<JSONObject> messages = new ArrayList<>();
        String trueName = "";
        String password = "";
        String idCard = "";

        int id() {
            return info.getIntValue("id");
        }
    }

    Shop() {
        try (InputStream in = Shop.class.getResourceAsStream("shop-data.json")) {
            data = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new IllegalStateException("shopapi/shop-data.json is missing from the class path", e);
        }
        for (Object o : data.getJSONArray("products")) {
            JSONObject product = (JSONObject) o;
            products.put(product.getString("productNumber"), product);
            for (Object c : product.getJSONArray("colors")) {
                for (Object s : product.getJSONArray("sizes")) {
                    String sku = ((JSONObject) c).getString("id") + ":" + ((JSONObject) s).getString("id");
                    stock.put(product.getString("productNumber") + "|" + sku, product.getIntValue("stock"));
                    skuOwner.put(sku, product.getString("productNumber"));
                }
            }
        }
    }

    synchronized Object handle(ApiServer.Req r) {
        // start, home and category
        if (r.is("POST", "user/refreshToken")) return refreshToken(r);
        if (r.is("GET", "user/info")) return user(r).info;
        if (r.is("POST", "user/info")) return setInfo(r);
        if (r.is("GET", "setting/app/homepage/loadCover")) return cover();
        if (r.is("GET", "setting/homepage/app-version")) return appVersion(r);
        if (r.is("GET", "user/cart/count")) return count(user(r).cart);
        if (r.is("GET", "user/message/validateNewMessage")) return newMessages(user(r));
        if (r.is("GET", "setting/homepage/v2") || r.is("GET", "setting/homepage")) return home();
        if (r.is("GET", "bbs/invite-ad")) return data.getJSONArray("inviteAds");
        if (r.is("GET", "product/keyword")) return keywords();
        if (r.is("POST", "product/related")) return related(r.str("keywords"));
        if (r.is("GET", "setting/homepage/{}/recommend")) return recommend(r);
        if (r.is("GET", "product/classify/advanceSub")) return classify(r);
        // login
        if (r.is("POST", "user/sms/captcha")) return sendSms(r.str("phone"));
        if (r.is("POST", "user/check/captcha")) return checkSms(r.str("phone"), r.str("code"), false);
        if (r.is("POST", "user/reg/validatePhone")) return registered(r.flag("username") ? r.str("username") : r.str("phone"));
        if (r.is("POST", "user/reg")) return register(r);
        if (r.is("POST", "user/login")) return passwordLogin(r);
        if (r.is("POST", "user/setPass")) return setPassword(r);
        if (r.is("POST", "user/exchangePhone")) return r.flag("validatePass") ? checkPassword(r) : changePhone(r);
        if (r.is("POST", "user/suggestion/add")) return feedback(r);
        if (r.is("GET", "user/vip")) return vip(user(r));
        if (r.is("GET", "setting/action") || r.is("GET", "activity/list")) return page(data.getJSONArray("activities"), r);
        if (r.is("POST", "bbs/app-phone-login")) return phoneLogin(r);
        if (r.is("POST", "bbs/app-wechat-login")) return thirdLogin(r);
        if (r.is("GET", "user/logout")) return logout(r);
        // products
        if (r.is("GET", "product")) return productList(r);
        if (r.is("GET", "product/condition")) return conditions();
        if (r.is("GET", "product/{}/newDetail")) return detail(r, product(r.vars[0]));
        if (r.is("GET", "product/{}/repertory") || r.is("POST", "product/{}/repertory")) return repertory(r);
        if (r.is("POST", "product/collect/multi/sku") || r.is("POST", "user/collect/multi/sku")) return collect(r, true);
        if (r.is("POST", "product/collect/cancel/sku") || r.is("POST", "user/collect/cancel/sku")) return collect(r, false);
        if (r.is("GET", "user/collect/sku")) return favorites(r);
        if (r.is("GET", "user/collect/count")) return favoriteCount(user(r));
        if (r.is("GET", "product/seelog-new")) return seen(r);
        if (r.is("POST", "product/seelog")) return unsee(r);
        // cart
        if (r.is("POST", "user/cart")) return r.flag("remove") ? removeCart(r) : addCart(r);
        if (r.is("GET", "user/cart/list") || r.is("GET", "user/cart")) return cartList(user(r));
        if (r.is("GET", "user/cart/price")) return cartPrice(user(r));
        if (r.is("POST", "user/cart/optCart")) return selectCart(r);
        if (r.is("POST", "user/cart/cartCount")) return cartCount(r);
        if (r.is("GET", "user/cart/{}")) return cartChoice(r);
        if (r.is("POST", "user/cart/{}")) return changeCart(r);
        // addresses
        if (r.is("GET", "user/address")) return user(r).addresses;
        if (r.is("POST", "user/address")) return r.flag("default") ? defaultAddress(r) : saveAddress(r);
        if (r.is("POST", "user/address/{}")) return deleteAddress(r);
        // orders
        if (r.is("POST", "order/newconfirm")) return confirm(user(r), cartItems(r), r);
        if (r.is("POST", "order/single/newconfirm") || r.is("POST", "user/order/single/confirm")) return confirm(user(r), singleItem(r), r);
        if (r.is("POST", "order/newapply")) return apply(r, cartItems(r), true);
        if (r.is("POST", "order/single/newapply")) return apply(r, singleItem(r), false);
        if (r.is("POST", "order/checkRepertory")) return checkStock(cartItems(r));
        if (r.is("POST", "order/checkRepertorySingle")) return checkStock(singleItem(r));
        if (r.is("POST", "user/idCard")) return idCard(r);
        if (r.is("GET", "order")) return orderList(r);
        if (r.is("GET", "order/returnList")) return afterSales(r);
        if (r.is("POST", "order/{}/refund")) return refund(r, null);
        if (r.is("POST", "order/{}/{}/return") || r.is("POST", "order/{}/{}/change")) return refund(r, r.vars[1]);
        if (r.is("GET", "order/{}/detailChange")) return order(r, r.vars[0]).getJSONArray("orderDetailResponses");
        if (r.is("POST", "order/{}/sendTrace")) return remind(r);
        if (r.is("GET", "order/{}/trace")) return trace(order(r, r.vars[0]));
        if (r.is("GET", "order/{}/detailComment")) return toComment(r);
        if (r.is("POST", "order/{}/comment")) return comment(r);
        if (r.is("POST", "order/{}/comment/like")) return like(r);
        if (r.is("GET", "order/{}/{}/comment/v2") || r.is("GET", "order/{}/comment/v2")) return myComment(r);
        if (r.is("GET", "product/{}/comment")) return comments(r);
        if (r.is("GET", "order/{}")) return orderDetail(r);
        if (r.is("POST", "order/{}")) return changeOrder(r);
        if (r.is("GET", "order/{}/price")) return payData(order(r, r.vars[0]));
        if (r.is("GET", "order/{}/status")) return status(order(r, r.vars[0]));
        if (r.is("POST", "order/pay/{}")) return pay(r);
        if (r.is("POST", "order/{}/again-buy")) return againBuy(r);
        if (r.is("GET", "setting/services/reason")) return reasons(r);
        // centre, coupons, messages
        if (r.is("GET", "user/center")) return center(user(r));
        if (r.is("GET", "order/coupon/getList")) return couponList(r);
        if (r.is("GET", "order/coupon/newcount")) return couponCount(user(r));
        if (r.is("POST", "order/coupon")) return takeCoupon(r);
        if (r.is("GET", "coupon/del")) return deleteCoupons(r);
        if (r.is("GET", "user/message")) return messageHome(user(r));
        if (r.is("GET", "user/message/{}")) return messages(r);
        if (r.is("POST", "user/message/{}") || r.is("POST", "user/message/{}/{}")) return deleteMessages(r);
        ApiServer.LOG.warning("no such endpoint: " + r.method + " " + r.path);
        throw new Fail("没有这个接口: " + r.method + " " + r.path);
    }

    // ---------------------------------------------------------------- users and login

    private User user(ApiServer.Req r) {
        User user = r.token == null ? null : tokens.get(r.token);
        if (user == null) {
            throw new Fail("请先登录");
        }
        return user;
    }

    private JSONObject issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.values().removeIf(u -> u == user);
        refreshTokens.values().removeIf(u -> u == user);
        tokens.put(token, user);
        refreshTokens.put(refresh, user);
        JSONObject object = new JSONObject(true);
        object.put("token", token);
        object.put("refreshToken", refresh);
        object.put("expiresIn", TOKEN_SECONDS);
        return object;
    }

    private Object refreshToken(ApiServer.Req r) {
        User user = refreshTokens.get(r.str("refreshToken"));
        if (user == null) {
            throw new Fail("登录已过期，请重新登录");
        }
        return issueToken(user);
    }

    private Object sendSms(String phone) {
        requirePhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        ApiServer.LOG.info("SMS to " + phone + ": code " + code);
        return new JSONObject();
    }

    private Object checkSms(String phone, String code, boolean use) {
        requirePhone(phone);
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Fail("验证码错误");
        }
        if (use) {
            smsCodes.remove(phone);
        }
        return new JSONObject();
    }

    private static void requirePhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
    }

    private Object registered(String phone) {
        requirePhone(phone);
        JSONObject object = new JSONObject();
        object.put("status", usersByPhone.containsKey(phone) ? 1 : 0);
        return object;
    }

    private Object phoneLogin(ApiServer.Req r) {
        String phone = r.str("phone");
        checkSms(phone, r.str("code"), true);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = newUser(phone);
        }
        String openid = pendingThird.remove(r.str("uid"));
        if (openid != null) {
            thirdAccounts.put(openid, user);
        }
        return login(user, 1);
    }

    private final Map<String, User> thirdAccounts = new HashMap<>();
    private final Map<String, String> pendingThird = new HashMap<>();

    /**
     * Sign-in with a WeChat/QQ/Weibo openid: type 1 with a token when the openid is bound to an
     * account; otherwise type 2 and a uid that a later phone login (bbs/app-phone-login with uid)
     * binds to the phone's account.
     */
    private Object thirdLogin(ApiServer.Req r) {
        String openid = r.str("openid");
        if (openid.isEmpty() || r.str("accessToken").isEmpty()) {
            throw new Fail("授权失败");
        }
        User user = thirdAccounts.get(openid);
        if (user != null) {
            return login(user, 1);
        }
        String uid = String.valueOf(ids.incrementAndGet());
        pendingThird.put(uid, openid);
        JSONObject object = new JSONObject(true);
        object.put("code", 0);
        object.put("type", 2);
        JSONObject info = new JSONObject();
        info.put("id", uid);
        info.put("avastar", "");
        object.put("info", info);
        return object;
    }

    private User newUser(String phone) {
        User user = new User();
        int id = ids.incrementAndGet();
        user.info.put("id", String.valueOf(id));
        user.info.put("phone", phone);
        user.info.put("nickName", "用户" + phone.substring(7));
        user.info.put("avastar", "avatar/default.png");
        user.info.put("sex", 0);
        user.info.put("birthday", "");
        user.info.put("mallSummary", "");
        user.info.put("inviteCode", Integer.toString(id * 7919, 36).toUpperCase());
        user.info.put("balance", 0.0);
        user.info.put("vipLevel", 1);
        usersByPhone.put(phone, user);
        for (Object o : data.getJSONArray("coupons")) {
            if (((JSONObject) o).getBooleanValue("newUser")) {
                giveCoupon(user, (JSONObject) o);
            }
        }
        message(user, 1, "欢迎加入", "新人优惠券已放入你的账户");
        return user;
    }

    private Object register(ApiServer.Req r) {
        String phone = r.str("username");
        if (usersByPhone.containsKey(phone)) {
            throw new Fail("该手机号已注册");
        }
        requirePassword(r.str("password"));
        checkSms(phone, r.str("code"), true);
        User user = newUser(phone);
        user.password = r.str("password");
        return login(user, 1);
    }

    private JSONObject login(User user, int type) {
        JSONObject object = issueToken(user);
        object.put("type", type);
        object.put("code", 0);
        JSONObject info = new JSONObject();
        info.put("id", user.info.getString("id"));
        info.put("avastar", user.info.getString("avastar"));
        object.put("info", info);
        return object;
    }

    private static void requirePassword(String password) {
        if (password.length() < 6) {
            throw new Fail("密码至少6位");
        }
    }

    private Object passwordLogin(ApiServer.Req r) {
        User user = usersByPhone.get(r.str("username"));
        if (user == null || r.str("password").isEmpty() || !r.str("password").equals(user.password)) {
            throw new Fail("手机号或密码错误");
        }
        return login(user, 1);
    }

    private Object setPassword(ApiServer.Req r) {
        User user = usersByPhone.get(r.str("username"));
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        requirePassword(r.str("password"));
        checkSms(r.str("username"), r.str("code"), true);
        user.password = r.str("password");
        return new JSONObject();
    }

    private Object checkPassword(ApiServer.Req r) {
        User user = user(r);
        if (!r.str("password").equals(user.password)) {
            throw new Fail("密码错误");
        }
        return new JSONObject();
    }

    private Object changePhone(ApiServer.Req r) {
        User user = user(r);
        String phone = r.str("phone");
        if (usersByPhone.containsKey(phone)) {
            throw new Fail("该手机号已被使用");
        }
        checkSms(phone, r.str("code"), true);
        usersByPhone.remove(user.info.getString("phone"));
        user.info.put("phone", phone);
        usersByPhone.put(phone, user);
        return user.info;
    }

    private final List<JSONObject> feedback = new ArrayList<>();

    private Object feedback(ApiServer.Req r) {
        User user = user(r);
        if (r.str("content").isEmpty()) {
            throw new Fail("请填写反馈内容");
        }
        JSONObject item = new JSONObject(true);
        item.put("userId", user.id());
        item.put("type", r.num("type", 0));
        item.put("content", r.str("content"));
        item.put("phone", r.str("phone"));
        item.put("picture", r.p.get("picture"));
        item.put("createTime", now());
        feedback.add(item);
        return new JSONObject();
    }

    /** VIP level from the amount paid (one point a yuan): level n from (n-1)*1000 points. */
    private Object vip(User user) {
        int value = 0;
        for (JSONObject order : orders.values()) {
            int status = order.getIntValue("status");
            if (order.getIntValue("userId") == user.id() && status >= 10 && status <= 30 && status != 15) {
                value += (int) Double.parseDouble(order.getString("totalPrice"));
            }
        }
        int level = Math.min(5, value / 1000 + 1);
        user.info.put("vipLevel", level);
        JSONArray levels = new JSONArray();
        for (int i = 1; i <= 5; i++) {
            JSONObject l = new JSONObject(true);
            l.put("vipLevel", i);
            l.put("startValue", (i - 1) * 1000);
            l.put("endValue", i * 1000);
            levels.add(l);
        }
        JSONObject object = new JSONObject(true);
        object.put("vipLevel", level);
        object.put("vipValue", value);
        object.put("vipValueStr", String.valueOf(value));
        object.put("pointCount", value);
        object.put("startValue", (level - 1) * 1000);
        object.put("endValue", level * 1000);
        object.put("vipLevels", levels);
        return object;
    }

    private Object logout(ApiServer.Req r) {
        User user = user(r);
        tokens.values().removeIf(u -> u == user);
        refreshTokens.values().removeIf(u -> u == user);
        return new JSONObject();
    }

    private Object setInfo(ApiServer.Req r) {
        User user = user(r);
        String type = r.str("type");
        String value = r.str("value");
        switch (type) {
            case "nickName":
            case "avastar":
            case "birthday":
            case "mallSummary":
                if (value.isEmpty() && type.equals("nickName")) {
                    throw new Fail("昵称不能为空");
                }
                user.info.put(type, value);
                break;
            case "sex":
                user.info.put("sex", r.num("value", 0));
                break;
            default:
                throw new Fail("不支持修改: " + type);
        }
        return user.info;
    }

    private Object newMessages(User user) {
        int count = 0;
        for (JSONObject message : user.messages) {
            if (!message.getBooleanValue("read")) {
                count++;
            }
        }
        JSONObject object = new JSONObject();
        object.put("count", count);
        return object;
    }

    private void message(User user, int type, String title, String content) {
        JSONObject message = new JSONObject(true);
        message.put("id", ids.incrementAndGet());
        message.put("type", type);
        message.put("title", title);
        message.put("content", content);
        message.put("createTime", now());
        message.put("read", false);
        user.messages.add(0, message);
    }

    private static final String[] MESSAGE_TYPES = {"系统消息", "订单消息"};

    /** One row per message type: unread count and the newest message. */
    private Object messageHome(User user) {
        JSONArray rows = new JSONArray();
        for (int type = 1; type <= MESSAGE_TYPES.length; type++) {
            JSONObject row = new JSONObject(true);
            row.put("type", type);
            row.put("typeName", MESSAGE_TYPES[type - 1]);
            row.put("typeIcon", "icon/message-" + type + ".png");
            int unread = 0;
            for (JSONObject message : user.messages) {
                if (message.getIntValue("type") != type) continue;
                if (!row.containsKey("newMessageFirst")) {
                    JSONObject first = new JSONObject(true);
                    first.put("createTime", message.getString("createTime"));
                    first.put("content", message.getString("content"));
                    row.put("newMessageFirst", first);
                    row.put("createTime", message.getString("createTime"));
                    row.put("content", message.getString("content"));
                }
                if (!message.getBooleanValue("read")) unread++;
            }
            row.put("newMessageCount", unread);
            rows.add(row);
        }
        return rows;
    }

    private Object messages(ApiServer.Req r) {
        User user = user(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : user.messages) {
            if (message.getString("type").equals(r.vars[0])) {
                list.add(message);
                message.put("read", true);
            }
        }
        return page(list, r);
    }

    private Object deleteMessages(ApiServer.Req r) {
        User user = user(r);
        if (!r.flag("delete")) {
            throw new Fail("请求有误");
        }
        String id = r.vars.length > 1 ? r.vars[1] : null;
        user.messages.removeIf(m -> m.getString("type").equals(r.vars[0]) && (id == null || m.getString("id").equals(id)));
        return new JSONObject();
    }

    // ---------------------------------------------------------------- start and home

    private Object cover() {
        JSONObject object = new JSONObject(true);
        JSONArray list = data.getJSONArray("covers");
        object.put("md5", md5(list.toJSONString()));
        object.put("list", list);
        return object;
    }

    private Object appVersion(ApiServer.Req r) {
        JSONObject latest = data.getJSONObject("appVersion");
        JSONObject object = new JSONObject(true);
        boolean newer = compareVersions(latest.getString("version"), r.str("currentVersion")) > 0;
        object.put("status", newer ? 1 : 0);
        if (newer) {
            object.put("topNewVersion", latest);
        }
        return object;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int n = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (m != n) {
                return Integer.compare(m, n);
            }
        }
        return 0;
    }

    private Object home() {
        JSONObject object = new JSONObject(true);
        object.put("homePageTopBanner", data.getJSONArray("banners"));
        object.put("appSpecialIcons", new JSONArray());
        JSONArray zones = new JSONArray();
        for (Object o : data.getJSONArray("zones")) {
            JSONObject zone = (JSONObject) o;
            JSONObject out = new JSONObject(true);
            out.put("cover", zone.getString("cover"));
            out.put("classifyId", zone.getString("classifyId"));
            JSONArray list = new JSONArray();
            for (Object number : zone.getJSONArray("products")) {
                list.add(summary(products.get(number)));
            }
            out.put("productList", list);
            zones.add(out);
        }
        object.put("ztSpecial", zones);
        return object;
    }

    String firstProductName() {
        String number = data.getJSONArray("zones").getJSONObject(0).getJSONArray("products").getString(0);
        return products.get(number).getString("productName");
    }

    private Object keywords() {
        JSONObject object = new JSONObject(true);
        JSONArray list = new JSONArray();
        for (Object word : data.getJSONArray("hotWords")) {
            JSONObject hot = new JSONObject();
            hot.put("word", word);
            hot.put("name", word);
            list.add(hot);
        }
        object.put("hot", list.isEmpty() ? null : list.get(0));
        object.put("list", list);
        return object;
    }

    /** Search suggestions: matching categories (id, level) and product names (id -1). */
    private Object related(String keywords) {
        JSONArray list = new JSONArray();
        if (!keywords.isEmpty()) {
            for (Object o : data.getJSONArray("categories")) {
                JSONObject top = (JSONObject) o;
                suggest(list, top, 1, keywords);
                for (Object child : top.getJSONArray("childs")) {
                    suggest(list, (JSONObject) child, 2, keywords);
                }
            }
            for (JSONObject product : products.values()) {
                if (product.getString("productName").contains(keywords)) {
                    JSONObject word = new JSONObject(true);
                    word.put("id", -1);
                    word.put("level", 0);
                    word.put("name", product.getString("productName"));
                    list.add(word);
                }
            }
        }
        JSONObject object = new JSONObject();
        object.put("list", list);
        return object;
    }

    private static void suggest(JSONArray list, JSONObject category, int level, String keywords) {
        if (category.getString("name").contains(keywords)) {
            JSONObject word = new JSONObject(true);
            word.put("id", category.getIntValue("id"));
            word.put("level", level);
            word.put("name", category.getString("name"));
            list.add(word);
        }
    }

    private Object recommend(ApiServer.Req r) {
        List<JSONObject> list = new ArrayList<>(products.values());
        list.sort(Comparator.comparingInt((JSONObject p) -> -p.getIntValue("seeCount")));
        String except = r.str("sourceId");
        list.removeIf(p -> p.getString("productId").equals(except));
        JSONArray out = new JSONArray();
        for (JSONObject product : page(list, r)) {
            out.add(summary(product));
        }
        JSONObject object = new JSONObject();
        object.put("productResponses", out);
        return object;
    }

    private Answer classify(ApiServer.Req r) {
        String version = md5(data.getJSONArray("categories").toJSONString());
        JSONObject object = new JSONObject();
        object.put("list", version.equals(r.str("version")) ? new JSONArray() : data.getJSONArray("categories"));
        JSONObject reply = ApiServer.ok(object);
        reply.put("version", version);
        return new Answer(reply);
    }

    // ---------------------------------------------------------------- products

    private JSONObject product(String number) {
        JSONObject product = products.get(number);
        if (product == null) {
            throw new Fail("商品不存在");
        }
        return product;
    }

    private JSONObject summary(JSONObject p) {
        JSONObject s = new JSONObject(true);
        for (String key : new String[]{"productNumber", "productId", "productName", "productSubName", "picture", "price",
                "tagDiscount", "seeCount", "classifyId"}) {
            s.put(key, p.get(key));
        }
        s.put("initPrice", p.getString("tagDiscount"));
        s.put("tagType", 0);
        s.put("priceType", 0);
        s.put("tagName", "");
        s.put("tagImg", "");
        s.put("cover", p.getString("picture"));
        s.put("id", p.getString("productId"));
        s.put("buyedCount", sold.getOrDefault(p.getString("productNumber"), 0));
        return s;
    }

    private Object productList(ApiServer.Req r) {
        String classifyId = r.str("classifyId");
        String keywords = r.str("keywords");
        String min = r.str("minPrice");
        String max = r.str("maxPrice");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : products.values()) {
            if (!classifyId.isEmpty() && !inClassify(p.getString("classifyId"), classifyId)) continue;
            if (!keywords.isEmpty() && !(p.getString("productName") + p.getString("productSubName")).contains(keywords)) continue;
            if (!min.isEmpty() && p.getDoubleValue("price") < Double.parseDouble(min)) continue;
            if (!max.isEmpty() && p.getDoubleValue("price") > Double.parseDouble(max)) continue;
            if (!hasOption(p, "colors", r.str("colors")) || !hasOption(p, "sizes", r.str("sizes"))) continue;
            list.add(p);
        }
        // sortType 1: sales, 2: price (sortBy 1 descending), 3: newest; otherwise the catalogue order
        int sortType = r.num("sortType", 0);
        boolean down = r.num("sortBy", 0) == 1;
        if (sortType == 1) {
            list.sort(Comparator.comparingInt((JSONObject p) -> -sold.getOrDefault(p.getString("productNumber"), 0)));
        } else if (sortType == 2) {
            list.sort(Comparator.comparingDouble((JSONObject p) -> (down ? -1 : 1) * p.getDoubleValue("price")));
        } else if (sortType == 3) {
            list.sort(Comparator.comparing((JSONObject p) -> p.getString("productId")).reversed());
        }
        JSONArray out = new JSONArray();
        for (JSONObject product : page(list, r)) {
            out.add(summary(product));
        }
        return out;
    }

    private boolean inClassify(String leaf, String wanted) {
        if (leaf.equals(wanted)) {
            return true;
        }
        for (Object o : data.getJSONArray("categories")) {
            JSONObject top = (JSONObject) o;
            if (top.getString("id").equals(wanted)) {
                for (Object child : top.getJSONArray("childs")) {
                    if (((JSONObject) child).getString("id").equals(leaf)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Object conditions() {
        JSONArray condition = new JSONArray();
        condition.add(options("颜色", "colors"));
        condition.add(options("尺码", "sizes"));
        // each entry: name, parm (the filter's query key), content (a JSON list of its values)
        JSONObject object = new JSONObject();
        object.put("condition", condition);
        return object;
    }

    private JSONObject options(String name, String table) {
        Set<String> names = new LinkedHashSet<>();
        for (JSONObject p : products.values()) {
            for (Object o : p.getJSONArray(table)) {
                names.add(((JSONObject) o).getString("name"));
            }
        }
        JSONObject option = new JSONObject(true);
        option.put("name", name);
        option.put("parm", table);
        option.put("content", JSON.toJSONString(names));
        return option;
    }

    /** A product passes a filter (colors=..., sizes=..., comma-separated names) when it has one of the names. */
    private static boolean hasOption(JSONObject p, String table, String wanted) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (String name : wanted.split(",")) {
            for (Object o : p.getJSONArray(table)) {
                if (((JSONObject) o).getString("name").equals(name.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private User optionalUser(ApiServer.Req r) {
        return r.token == null ? null : tokens.get(r.token);
    }

    private Object detail(ApiServer.Req r, JSONObject p) {
        String number = p.getString("productNumber");
        String sku = r.str("propertyCollection");
        if (!stock.containsKey(number + "|" + sku)) {
            sku = firstSku(p);
        }
        String[] chosen = sku.split(":");
        User user = optionalUser(r);
        if (user != null) {
            user.seen.remove(number);
            user.seen.add(0, number);
        }
        p.put("seeCount", p.getIntValue("seeCount") + 1);
        JSONObject info = summary(p);
        info.put("status", 0);
        info.put("collect", user != null && user.favorites.contains(sku));
        info.put("carryPrice", p.getString("carryPrice"));
        info.put("detail", p.getString("detail"));
        info.put("buyedCount", sold.getOrDefault(number, 0));
        info.put("commentCount", 0);
        info.put("commentGood", "100%");
        info.put("tax", "0");
        info.put("videoUrl", "");
        info.put("articles", "");
        JSONArray pics = new JSONArray();
        JSONObject pic = new JSONObject();
        pic.put("picture", p.getString("picture"));
        pics.add(pic);
        info.put("showPics", pics);
        JSONObject select = new JSONObject(true);
        select.put("picture", p.getString("picture"));
        select.put("count", stock.get(number + "|" + sku));
        select.put("propertyCollection", sku);
        select.put("price", p.getDoubleValue("price"));
        info.put("repertorySelect", select);
        JSONArray properties = new JSONArray();
        properties.add(property("颜色", p.getJSONArray("colors"), chosen[0], number, chosen[1], true));
        properties.add(property("尺码", p.getJSONArray("sizes"), chosen[1], number, chosen[0], false));
        info.put("propertyProductEntities", properties);
        JSONObject object = new JSONObject(true);
        object.put("info", info);
        object.put("couponCodeResponses", data.getJSONArray("coupons"));
        return object;
    }

    private Object repertory(ApiServer.Req r) {
        JSONObject p = product(r.vars[0]);
        String sku = r.flag("properties") ? r.str("properties") : r.str("propertyCollection");
        requireSku(r.vars[0], sku);
        JSONObject repertory = new JSONObject(true);
        repertory.put("no", r.vars[0]);
        repertory.put("propertyCollection", sku);
        repertory.put("count", stock.get(r.vars[0] + "|" + sku));
        repertory.put("price", p.getDoubleValue("price"));
        repertory.put("picture", p.getString("picture"));
        return repertory;
    }

    private String firstSku(JSONObject p) {
        String number = p.getString("productNumber");
        for (Object c : p.getJSONArray("colors")) {
            for (Object s : p.getJSONArray("sizes")) {
                String sku = ((JSONObject) c).getString("id") + ":" + ((JSONObject) s).getString("id");
                if (stock.get(number + "|" + sku) > 0) {
                    return sku;
                }
            }
        }
        return p.getJSONArray("colors").getJSONObject(0).getString("id") + ":" + p.getJSONArray("sizes").getJSONObject(0).getString("id");
    }

    private JSONObject property(String name, JSONArray options, String chosen, String number, String other, boolean color) {
        JSONArray values = new JSONArray();
        for (Object o : options) {
            String id = ((JSONObject) o).getString("id");
            JSONObject value = new JSONObject(true);
            value.put("id", id);
            value.put("name", ((JSONObject) o).getString("name"));
            value.put("select", id.equals(chosen) ? 1 : 0);
            String key = number + "|" + (color ? id + ":" + other : other + ":" + id);
            value.put("disabled", stock.getOrDefault(key, 0) > 0 ? 0 : 1);
            values.add(value);
        }
        JSONObject property = new JSONObject(true);
        property.put("name", name);
        property.put("childValues", values);
        return property;
    }

    private String skuName(String sku) {
        JSONObject p = products.get(skuOwner.get(sku));
        StringBuilder name = new StringBuilder();
        for (String id : sku.split(":")) {
            for (String table : new String[]{"colors", "sizes"}) {
                for (Object o : p.getJSONArray(table)) {
                    if (((JSONObject) o).getString("id").equals(id)) {
                        name.append(name.length() > 0 ? " " : "").append(((JSONObject) o).getString("name"));
                    }
                }
            }
        }
        return name.toString();
    }

    private void requireSku(String number, String sku) {
        if (!stock.containsKey(number + "|" + sku)) {
            throw new Fail("请选择商品规格");
        }
    }

    private Object collect(ApiServer.Req r, boolean add) {
        User user = user(r);
        Object given = r.p.get("propertyCollections");
        List<String> skus = new ArrayList<>();
        if (given instanceof JSONArray) {
            skus.addAll(((JSONArray) given).toJavaList(String.class));
        } else if (given != null) {
            for (String sku : String.valueOf(given).replaceAll("[\\[\\]\" ]", "").split(",")) {
                skus.add(sku);
            }
        }
        skus.removeIf(String::isEmpty);
        if (skus.isEmpty()) {
            throw new Fail("请选择商品");
        }
        for (String sku : skus) {
            if (add && !skuOwner.containsKey(sku)) {
                throw new Fail("商品不存在");
            }
        }
        if (add) {
            user.favorites.addAll(skus);
        } else {
            user.favorites.removeAll(skus);
        }
        return favoriteCount(user);
    }

    private Object favorites(ApiServer.Req r) {
        User user = user(r);
        JSONArray out = new JSONArray();
        for (String sku : page(new ArrayList<>(user.favorites), r)) {
            JSONObject item = summary(products.get(skuOwner.get(sku)));
            item.put("propertyCollection", sku);
            item.put("propertyName", skuName(sku));
            out.add(item);
        }
        return out;
    }

    private Object favoriteCount(User user) {
        JSONObject object = new JSONObject();
        object.put("count", user.favorites.size());
        return object;
    }

    private Object seen(ApiServer.Req r) {
        User user = user(r);
        JSONArray out = new JSONArray();
        for (String number : page(user.seen, r)) {
            JSONObject item = summary(products.get(number));
            item.put("propertyCollection", firstSku(products.get(number)));
            out.add(item);
        }
        return out;
    }

    private Object unsee(ApiServer.Req r) {
        User user = user(r);
        JSONArray numbers = r.p.getJSONArray("productNumbers");
        if (r.num("removeType", 0) == 1 && numbers != null) {
            user.seen.removeAll(numbers.toJavaList(String.class));
        } else if (r.num("removeType", 0) == 0) {
            user.seen.clear();
        } else {
            throw new Fail("请选择商品");
        }
        return new JSONObject();
    }

    // ---------------------------------------------------------------- cart

    private static JSONObject count(List<JSONObject> cart) {
        int count = 0;
        for (JSONObject item : cart) {
            count += item.getIntValue("count");
        }
        JSONObject object = new JSONObject();
        object.put("count", count);
        return object;
    }

    private Object addCart(ApiServer.Req r) {
        User user = user(r);
        String number = r.str("productNumber");
        JSONObject p = product(number);
        String sku = r.str("propertyCollection");
        requireSku(number, sku);
        int count = r.num("count", 1);
        if (count < 1) {
            throw new Fail("数量有误");
        }
        JSONObject item = null;
        for (JSONObject existing : user.cart) {
            if (existing.getString("productNumber").equals(number) && existing.getString("propertyCollection").equals(sku)) {
                item = existing;
            }
        }
        int total = count + (item == null ? 0 : item.getIntValue("count"));
        if (total > stock.get(number + "|" + sku)) {
            throw new Fail("库存不足");
        }
        if (item == null) {
            item = new JSONObject(true);
            item.put("cartId", String.valueOf(ids.incrementAndGet()));
            item.put("productNumber", number);
            item.put("productId", p.getString("productId"));
            item.put("propertyCollection", sku);
            item.put("cartSelect", true);
            user.cart.add(0, item);
        }
        item.put("count", total);
        return count(user.cart);
    }

    private JSONObject cartView(JSONObject item) {
        JSONObject p = products.get(item.getString("productNumber"));
        JSONObject view = new JSONObject(true);
        view.putAll(item);
        view.put("productName", p.getString("productName"));
        view.put("price", p.getDoubleValue("price"));
        view.put("tagDisCount", p.getString("tagDiscount"));
        view.put("cover", p.getString("picture"));
        view.put("propertyName", skuName(item.getString("propertyCollection")));
        int left = stock.get(item.getString("productNumber") + "|" + item.getString("propertyCollection"));
        view.put("repertoryCount", left);
        view.put("status", left > 0 ? 0 : 1);
        view.put("canSelect", left > 0);
        view.put("global", false);
        view.put("rebate", false);
        view.put("tagType", 0);
        return view;
    }

    private Object cartList(User user) {
        JSONArray cart = new JSONArray();
        for (JSONObject item : user.cart) {
            cart.add(cartView(item));
        }
        JSONObject object = new JSONObject();
        object.put("cart", cart);
        return object;
    }

    private Object cartPrice(User user) {
        double all = 0;
        double carry = 0;
        int selected = 0;
        for (JSONObject item : user.cart) {
            if (item.getBooleanValue("cartSelect")) {
                JSONObject p = products.get(item.getString("productNumber"));
                all += p.getDoubleValue("price") * item.getIntValue("count");
                carry = Math.max(carry, p.getDoubleValue("carryPrice"));
                selected += item.getIntValue("count");
            }
        }
        JSONObject price = new JSONObject(true);
        price.put("allPrice", all);
        price.put("allCarryPrice", all >= data.getDoubleValue("freeCarryPrice") ? 0.0 : carry);
        price.put("selectCount", selected);
        price.put("isSelectAll", !user.cart.isEmpty() && user.cart.stream().allMatch(i -> i.getBooleanValue("cartSelect")));
        JSONObject object = new JSONObject();
        object.put("price", price);
        return object;
    }

    private JSONObject cartItem(User user, String cartId) {
        for (JSONObject item : user.cart) {
            if (item.getString("cartId").equals(cartId)) {
                return item;
            }
        }
        throw new Fail("购物车中没有这件商品");
    }

    private Object selectCart(ApiServer.Req r) {
        User user = user(r);
        boolean select = r.p.getBooleanValue("cartSelect");
        if (r.num("selectType", 0) == 0) {
            user.cart.forEach(item -> item.put("cartSelect", select));
        } else {
            cartItem(user, r.str("cartId")).put("cartSelect", select);
        }
        return cartPrice(user);
    }

    private Object cartCount(ApiServer.Req r) {
        User user = user(r);
        JSONObject item = cartItem(user, r.str("cartId"));
        int count = r.num("count", 0);
        if (count < 1) {
            throw new Fail("数量有误");
        }
        if (count > stock.get(item.getString("productNumber") + "|" + item.getString("propertyCollection"))) {
            throw new Fail("库存不足");
        }
        item.put("count", count);
        return cartPrice(user);
    }

    private Object removeCart(ApiServer.Req r) {
        User user = user(r);
        JSONArray cartIds = r.p.getJSONArray("cartIds");
        if (cartIds == null || cartIds.isEmpty()) {
            throw new Fail("请选择商品");
        }
        Set<String> gone = new LinkedHashSet<>(cartIds.toJavaList(String.class));
        user.cart.removeIf(item -> gone.contains(item.getString("cartId")));
        return count(user.cart);
    }

    /** The specs of a cart line's product, with the chosen one (the line's own unless asked). */
    private Object cartChoice(ApiServer.Req r) {
        User user = user(r);
        JSONObject item = cartItem(user, r.vars[0]);
        r.p.put("propertyCollection", r.flag("propertyCollection") ? r.str("propertyCollection") : item.getString("propertyCollection"));
        JSONObject info = ((JSONObject) detail(r, products.get(item.getString("productNumber")))).getJSONObject("info");
        JSONObject repertory = info.getJSONObject("repertorySelect");
        repertory.put("no", item.getString("productNumber"));
        JSONObject object = new JSONObject(true);
        object.put("repertory", repertory);
        object.put("propertyProductEntities", info.getJSONArray("propertyProductEntities"));
        return object;
    }

    private Object changeCart(ApiServer.Req r) {
        User user = user(r);
        JSONObject item = cartItem(user, r.vars[0]);
        String sku = r.flag("memoNo") ? r.str("memoNo") : r.str("propertyCollection");
        requireSku(item.getString("productNumber"), sku);
        int count = r.num("count", item.getIntValue("count"));
        if (count > stock.get(item.getString("productNumber") + "|" + sku)) {
            throw new Fail("库存不足");
        }
        item.put("propertyCollection", sku);
        item.put("count", count);
        return cartList(user);
    }

    // ---------------------------------------------------------------- addresses

    private Object saveAddress(ApiServer.Req r) {
        User user = user(r);
        JSONObject given = r.p.containsKey("nullTitle") ? r.p.getJSONObject("nullTitle") : r.p;
        for (String key : new String[]{"name", "phone", "province", "city", "area", "addr"}) {
            if (given.getString(key) == null || given.getString(key).trim().isEmpty()) {
                throw new Fail("请填写完整的收货信息");
            }
        }
        requirePhone(given.getString("phone").trim());
        String id = given.getString("id");
        JSONObject address = null;
        if (id != null && !id.isEmpty() && !id.equals("0")) {
            address = address(user, id);
        }
        if (address == null) {
            address = new JSONObject(true);
            address.put("id", String.valueOf(ids.incrementAndGet()));
            user.addresses.add(address);
        }
        for (String key : new String[]{"name", "phone", "province", "city", "area", "town", "addr"}) {
            address.put(key, given.getString(key) == null ? "" : given.getString(key));
        }
        boolean def = "1".equals(given.getString("def")) || user.addresses.size() == 1;
        address.put("def", "0");
        if (def) {
            setDefault(user, address);
        }
        return address;
    }

    private JSONObject address(User user, String id) {
        for (JSONObject address : user.addresses) {
            if (address.getString("id").equals(id)) {
                return address;
            }
        }
        throw new Fail("地址不存在");
    }

    private static void setDefault(User user, JSONObject address) {
        user.addresses.forEach(a -> a.put("def", "0"));
        address.put("def", "1");
        user.addresses.remove(address);
        user.addresses.add(0, address);
    }

    private Object defaultAddress(ApiServer.Req r) {
        User user = user(r);
        JSONObject address = address(user, r.str("id"));
        setDefault(user, address);
        return user.addresses;
    }

    private Object deleteAddress(ApiServer.Req r) {
        User user = user(r);
        if (!r.flag("delete")) {
            throw new Fail("请求有误");
        }
        JSONObject address = address(user, r.vars[0]);
        user.addresses.remove(address);
        if ("1".equals(address.getString("def")) && !user.addresses.isEmpty()) {
            user.addresses.get(0).put("def", "1");
        }
        return user.addresses;
    }

    // ---------------------------------------------------------------- orders

    /** The lines to order: each {productNumber, propertyCollection, count, cartId?}. */
    private List<JSONObject> cartItems(ApiServer.Req r) {
        User user = user(r);
        JSONArray cartIds = r.p.getJSONArray("cartIds");
        if (cartIds == null || cartIds.isEmpty()) {
            throw new Fail("请选择要结算的商品");
        }
        List<JSONObject> lines = new ArrayList<>();
        for (Object id : cartIds) {
            lines.add(cartItem(user, String.valueOf(id)));
        }
        return lines;
    }

    private List<JSONObject> singleItem(ApiServer.Req r) {
        String number = r.str("productNumber");
        product(number);
        String sku = r.str("propertyCollection");
        requireSku(number, sku);
        int count = r.num("count", 1);
        if (count < 1) {
            throw new Fail("数量有误");
        }
        JSONObject line = new JSONObject();
        line.put("productNumber", number);
        line.put("propertyCollection", sku);
        line.put("count", count);
        List<JSONObject> lines = new ArrayList<>();
        lines.add(line);
        return lines;
    }

    private Object checkStock(List<JSONObject> lines) {
        JSONArray short_ = new JSONArray();
        for (JSONObject line : lines) {
            if (line.getIntValue("count") > stock.get(line.getString("productNumber") + "|" + line.getString("propertyCollection"))) {
                short_.add(cartView(line));
            }
        }
        JSONObject object = new JSONObject();
        object.put("product", short_);
        object.put("status", short_.isEmpty() ? 0 : 1);
        return object;
    }

    private List<String> couponIds(ApiServer.Req r) {
        List<String> out = new ArrayList<>();
        for (String key : new String[]{"couponIds", "couponCodeId"}) {
            Object value = r.p.get(key);
            if (value instanceof JSONArray) {
                for (Object o : (JSONArray) value) out.add(String.valueOf(o));
            } else if (value != null && !String.valueOf(value).isEmpty()) {
                out.add(String.valueOf(value));
            }
        }
        return out;
    }

    private JSONObject confirm(User user, List<JSONObject> lines, ApiServer.Req r) {
        JSONArray items = new JSONArray();
        double productPrice = 0;
        double carry = 0;
        for (JSONObject line : lines) {
            JSONObject p = products.get(line.getString("productNumber"));
            JSONObject item = new JSONObject(true);
            item.put("productId", p.getString("productNumber"));
            item.put("productNumber", p.getString("productNumber"));
            item.put("productName", p.getString("productName"));
            item.put("cover", p.getString("picture"));
            item.put("count", line.getIntValue("count"));
            item.put("properties", skuName(line.getString("propertyCollection")));
            item.put("propertiesId", line.getString("propertyCollection"));
            item.put("singleProductPrice", p.getDoubleValue("price"));
            item.put("price", String.valueOf(p.getDoubleValue("price") * line.getIntValue("count")));
            item.put("rebate", false);
            items.add(item);
            productPrice += p.getDoubleValue("price") * line.getIntValue("count");
            carry = Math.max(carry, p.getDoubleValue("carryPrice"));
        }
        if (productPrice >= data.getDoubleValue("freeCarryPrice")) {
            carry = 0;
        }
        JSONArray usable = new JSONArray();
        double couponPrice = 0;
        List<String> chosen = couponIds(r);
        for (JSONObject coupon : user.coupons) {
            boolean fits = coupon.getIntValue("codeStatus") == 0 && coupon.getLongValue("endTime") > System.currentTimeMillis()
                    && productPrice >= coupon.getDoubleValue("fullAmountUse");
            if (fits) {
                JSONObject view = new JSONObject(true);
                view.putAll(coupon);
                boolean picked = chosen.contains(coupon.getString("id"));
                view.put("selectedStatus", picked ? "1" : "0");
                usable.add(view);
                if (picked) {
                    couponPrice += coupon.getDoubleValue("amount");
                }
            } else if (chosen.contains(coupon.getString("id"))) {
                throw new Fail("优惠券不可用: " + coupon.getString("name"));
            }
        }
        couponPrice = Math.min(couponPrice, productPrice);
        JSONObject object = new JSONObject(true);
        object.put("products", items);
        object.put("productPrice", String.valueOf(productPrice));
        object.put("carrierPrice", String.valueOf(carry));
        object.put("coupons", usable.size());
        object.put("couponCodeResponses", usable);
        object.put("couponPrice", couponPrice);
        object.put("cutPrice", 0.0);
        object.put("totalTaxPrice", 0.0);
        object.put("totalPrice", String.valueOf(productPrice - couponPrice + carry));
        object.put("global", false);
        object.put("invoice", true);
        object.put("qualification", false);
        object.put("trueName", user.trueName);
        object.put("idCard", user.idCard);
        return object;
    }

    private Object apply(ApiServer.Req r, List<JSONObject> lines, boolean fromCart) {
        User user = user(r);
        for (String key : new String[]{"contact", "phone", "province", "city", "area", "street"}) {
            if (r.str(key).isEmpty()) {
                throw new Fail("请选择收货地址");
            }
        }
        JSONObject bill = confirm(user, lines, r);
        if (((JSONObject) checkStock(lines)).getIntValue("status") != 0) {
            throw new Fail("部分商品库存不足");
        }
        JSONObject order = new JSONObject(true);
        String no = "D" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ids.incrementAndGet();
        order.put("no", no);
        order.put("userId", user.id());
        order.put("createTime", now());
        order.put("created", System.currentTimeMillis());
        order.put("contact", r.str("contact"));
        order.put("phone", r.str("phone"));
        order.put("address", r.str("province") + r.str("city") + r.str("area") + r.str("town") + r.str("street"));
        order.put("leaveMessage", r.str("leaveMessage"));
        order.put("productPrice", bill.getString("productPrice"));
        order.put("carrierPrice", Double.parseDouble(bill.getString("carrierPrice")));
        order.put("subtractPrice", String.valueOf(bill.getDoubleValue("couponPrice")));
        order.put("totalPrice", bill.getString("totalPrice"));
        order.put("taxPrice", "0");
        order.put("global", false);
        order.put("hasAfterSale", false);
        order.put("refundStatus", "");
        order.put("payType", "");
        order.put("payTypeText", "");
        JSONArray details = new JSONArray();
        int count = 0;
        for (Object o : bill.getJSONArray("products")) {
            JSONObject item = (JSONObject) o;
            JSONObject detail = new JSONObject(true);
            detail.put("id", String.valueOf(ids.incrementAndGet()));
            detail.put("productNumber", item.getString("productNumber"));
            detail.put("productId", item.getString("productId"));
            detail.put("productName", item.getString("productName"));
            detail.put("cover", item.getString("cover"));
            detail.put("count", item.getIntValue("count"));
            detail.put("propertyName", item.getString("properties"));
            detail.put("propertyCollection", item.getString("propertiesId"));
            detail.put("singleProductPrice", item.getDoubleValue("singleProductPrice"));
            detail.put("price", item.getDoubleValue("singleProductPrice"));
            detail.put("addPrice", 0.0);
            detail.put("rebate", false);
            detail.put("commentStatus", 0);
            detail.put("status", 0);
            details.add(detail);
            count += item.getIntValue("count");
            String key = item.getString("productNumber") + "|" + item.getString("propertiesId");
            stock.put(key, stock.get(key) - item.getIntValue("count"));
        }
        order.put("orderDetailResponses", details);
        order.put("orderCount", String.valueOf(count));
        order.put("orderName", details.getJSONObject(0).getString("productName"));
        List<String> used = new ArrayList<>();
        for (Object o : bill.getJSONArray("couponCodeResponses")) {
            JSONObject coupon = (JSONObject) o;
            if ("1".equals(coupon.getString("selectedStatus"))) {
                used.add(coupon.getString("id"));
                coupon(user, coupon.getString("id")).put("codeStatus", 1);
            }
        }
        order.put("couponIds", used);
        if (r.flag("invoiceType")) {
            JSONObject invoice = new JSONObject(true);
            invoice.put("typeName", r.num("invoiceType", 0) == 1 || r.num("invoiceType", 0) == 4 ? "公司" : "个人");
            invoice.put("title", r.str("invoiceTitle"));
            invoice.put("invoiceCode", r.str("invoiceCode"));
            invoice.put("invoiceContent", "商品明细");
            order.put("invoice", invoice);
        }
        if (fromCart) {
            user.cart.removeAll(lines);
        }
        orders.put(no, order);
        setStatus(order, 0);
        log(order, "订单已提交，等待付款");
        JSONObject object = new JSONObject();
        object.put("orderId", no);
        if (Double.parseDouble(order.getString("totalPrice")) <= 0) {
            paid(order, "accountPay");
            JSONObject reply = ApiServer.ok(object);
            reply.put("result", "over");
            return new Answer(reply);
        }
        return object;
    }

    private Object idCard(ApiServer.Req r) {
        User user = user(r);
        if (r.str("trueName").isEmpty() || !r.str("idCard").matches("\\d{17}[\\dXx]")) {
            throw new Fail("请填写正确的姓名和身份证号");
        }
        user.trueName = r.str("trueName");
        user.idCard = r.str("idCard");
        return new JSONObject();
    }

    private static final String[] STATUS_NAMES = {"待付款", "待发货", "已退款", "待收货", "已代收货", "待评价", "已取消", "已删除"};
    private static final int[] STATUS_CODES = {0, 10, 15, 20, 25, 30, 40, 50};

    private static void setStatus(JSONObject order, int status) {
        order.put("status", status);
        for (int i = 0; i < STATUS_CODES.length; i++) {
            if (STATUS_CODES[i] == status) {
                order.put("statusName", STATUS_NAMES[i]);
            }
        }
    }

    private JSONObject order(ApiServer.Req r, String no) {
        User user = user(r);
        JSONObject order = orders.get(no);
        if (order == null || order.getIntValue("userId") != user.id() || order.getIntValue("status") == 50) {
            throw new Fail("订单不存在");
        }
        expire(order);
        return order;
    }

    /** An order left unpaid past its time is cancelled, its stock and coupons given back. */
    private void expire(JSONObject order) {
        long left = order.getLongValue("created") + PAY_MILLIS - System.currentTimeMillis();
        order.put("remainTime", (int) Math.max(0, left / 1000));
        if (order.getIntValue("status") == 0 && left <= 0) {
            cancel(order);
        }
    }

    private void cancel(JSONObject order) {
        for (Object o : order.getJSONArray("orderDetailResponses")) {
            JSONObject detail = (JSONObject) o;
            String key = detail.getString("productNumber") + "|" + detail.getString("propertyCollection");
            stock.put(key, stock.get(key) + detail.getIntValue("count"));
        }
        User user = owner(order);
        for (Object id : order.getJSONArray("couponIds")) {
            coupon(user, String.valueOf(id)).put("codeStatus", 0);
        }
        setStatus(order, 40);
    }

    private User owner(JSONObject order) {
        for (User user : usersByPhone.values()) {
            if (user.id() == order.getIntValue("userId")) {
                return user;
            }
        }
        throw new IllegalStateException("order without owner");
    }

    private Object orderList(ApiServer.Req r) {
        User user = user(r);
        int status = r.num("status", -1);
        String keywords = r.str("keywords");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.getIntValue("userId") != user.id()) continue;
            expire(order);
            int s = order.getIntValue("status");
            if (s == 50) continue;
            if (status != -1 && status != s) continue;
            if (!keywords.isEmpty() && !(order.getString("no") + order.getString("orderName")).contains(keywords)) continue;
            list.add(0, order);
        }
        return page(list, r);
    }

    private Object orderDetail(ApiServer.Req r) {
        JSONObject order = order(r, r.vars[0]);
        JSONObject object = new JSONObject(true);
        object.put("order", order);
        object.put("invoice", order.get("invoice"));
        return object;
    }

    private Object changeOrder(ApiServer.Req r) {
        JSONObject order = order(r, r.vars[0]);
        int status = order.getIntValue("status");
        if (r.flag("cancel")) {
            if (status != 0 && status != 10) {
                throw new Fail("订单当前不能取消");
            }
            if (status == 10) {
                User user = owner(order);
                user.info.put("balance", user.info.getDoubleValue("balance") + Double.parseDouble(order.getString("totalPrice")));
                cancel(order);
                setStatus(order, 15);
            } else {
                cancel(order);
            }
        } else if (r.flag("delete")) {
            if (status != 15 && status != 30 && status != 40) {
                throw new Fail("订单当前不能删除");
            }
            setStatus(order, 50);
        } else if (r.flag("arrive")) {
            if (status != 20 && status != 25) {
                throw new Fail("订单当前不能确认收货");
            }
            setStatus(order, 30);
            log(order, "已签收");
            for (Object o : order.getJSONArray("orderDetailResponses")) {
                ((JSONObject) o).put("status", 30);
            }
        } else {
            throw new Fail("请求有误");
        }
        return order;
    }

    // ---------------------------------------------------------------- after-sale, logistics, reviews

    private final List<JSONObject> afterSales = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();

    /**
     * A refund of a paid, unshipped order is done at once (the amount goes back to the balance and
     * the stock is restored); a return or exchange of a received item is recorded for review.
     */
    private Object refund(ApiServer.Req r, String detailId) {
        JSONObject order = order(r, r.vars[0]);
        int status = order.getIntValue("status");
        if (r.str("reason").isEmpty()) {
            throw new Fail("请选择原因");
        }
        if (detailId == null) {
            if (status != 10) {
                throw new Fail("订单当前不能退款");
            }
            User user = owner(order);
            user.info.put("balance", user.info.getDoubleValue("balance") + Double.parseDouble(order.getString("totalPrice")));
            cancel(order);
            setStatus(order, 15);
            order.put("refundStatus", "已退款");
            message(user, 2, "退款成功", "订单 " + order.getString("no") + " 已退款至余额");
            return order;
        }
        if (status != 20 && status != 25 && status != 30) {
            throw new Fail("收货后才能申请退换货");
        }
        JSONObject detail = null;
        for (Object o : order.getJSONArray("orderDetailResponses")) {
            if (((JSONObject) o).getString("id").equals(detailId)) {
                detail = (JSONObject) o;
            }
        }
        if (detail == null) {
            throw new Fail("商品不存在");
        }
        JSONObject request = new JSONObject(true);
        request.put("id", detailId);
        request.put("no", order.getString("no"));
        request.put("userId", order.getIntValue("userId"));
        request.put("productName", detail.getString("productName"));
        request.put("cover", detail.getString("cover"));
        request.put("price", detail.getDoubleValue("singleProductPrice"));
        request.put("count", r.num("count", detail.getIntValue("count")));
        request.put("reason", r.str("reason"));
        request.put("message", r.str("message"));
        request.put("createTime", now());
        request.put("status", r.path.endsWith("change") ? 43 : 42);
        request.put("statusName", "审核中");
        request.put("commentStatus", detail.getIntValue("commentStatus"));
        afterSales.add(0, request);
        order.put("hasAfterSale", true);
        detail.put("status", request.getIntValue("status"));
        return request;
    }

    private Object afterSales(ApiServer.Req r) {
        User user = user(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject request : afterSales) {
            if (request.getIntValue("userId") == user.id()) {
                list.add(request);
            }
        }
        return page(list, r);
    }

    private Object remind(ApiServer.Req r) {
        JSONObject order = order(r, r.vars[0]);
        if (order.getIntValue("status") != 10) {
            throw new Fail("订单当前不能提醒发货");
        }
        if (order.getBooleanValue("reminded")) {
            throw new Fail("已经提醒过了");
        }
        order.put("reminded", true);
        return new JSONObject();
    }

    private Object trace(JSONObject order) {
        JSONArray trace = new JSONArray();
        for (Object o : order.getJSONArray("log")) {
            trace.add(0, o);
        }
        JSONObject object = new JSONObject(true);
        object.put("trace", trace);
        if (order.getIntValue("status") >= 20 && order.getIntValue("status") <= 30) {
            JSONObject express = new JSONObject(true);
            express.put("express", "顺丰速运");
            express.put("orderNo", order.getString("no"));
            express.put("expressNum", "SF" + order.getString("no").substring(1));
            object.put("express", express);
        }
        return object;
    }

    private void log(JSONObject order, String station) {
        JSONObject step = new JSONObject(true);
        step.put("acceptStation", station);
        step.put("acceptTime", now());
        if (!order.containsKey("log")) {
            order.put("log", new JSONArray());
        }
        order.getJSONArray("log").add(step);
    }

    /** The order line a review is for, found by its id among the user's orders. */
    private JSONObject[] line(User user, String detailId) {
        for (JSONObject order : orders.values()) {
            if (order.getIntValue("userId") != user.id()) continue;
            for (Object o : order.getJSONArray("orderDetailResponses")) {
                if (((JSONObject) o).getString("id").equals(detailId)) {
                    return new JSONObject[]{order, (JSONObject) o};
                }
            }
        }
        throw new Fail("商品不存在");
    }

    private Object toComment(ApiServer.Req r) {
        JSONObject[] line = line(user(r), r.vars[0]);
        JSONObject object = new JSONObject(true);
        object.put("orderDetail", line[1]);
        object.put("no", line[0].getString("no"));
        return object;
    }

    private Object comment(ApiServer.Req r) {
        User user = user(r);
        JSONObject[] line = line(user, r.str("orderDetailId"));
        if (line[0].getIntValue("status") != 30) {
            throw new Fail("确认收货后才能评价");
        }
        if (line[1].getIntValue("commentStatus") != 0) {
            throw new Fail("已经评价过了");
        }
        int score = r.num("score", 0);
        if (score < 1 || score > 5 || r.str("content").isEmpty()) {
            throw new Fail("请填写评分和评价内容");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("id", ids.incrementAndGet());
        comment.put("orderDetailId", line[1].getString("id"));
        comment.put("productNumber", line[1].getString("productNumber"));
        comment.put("userId", user.id());
        comment.put("nickName", user.info.getString("nickName"));
        comment.put("avastar", user.info.getString("avastar"));
        comment.put("content", r.str("content"));
        comment.put("score", score);
        JSONArray pics = r.p.getJSONArray("pics");
        comment.put("pics", pics == null ? new JSONArray() : pics);
        comment.put("propertyName", line[1].getString("propertyName"));
        comment.put("createTime", now());
        comment.put("orderTime", line[0].getString("createTime"));
        comment.put("goodCount", 0);
        comment.put("seeCount", 0);
        comment.put("likes", new JSONArray());
        comments.add(0, comment);
        line[1].put("commentStatus", 1);
        return view(comment, user);
    }

    private static JSONObject view(JSONObject comment, User user) {
        JSONObject view = new JSONObject(true);
        view.putAll(comment);
        view.remove("likes");
        view.put("clickLike", user != null && comment.getJSONArray("likes").contains(user.id()));
        return view;
    }

    private Object like(ApiServer.Req r) {
        User user = user(r);
        for (JSONObject comment : comments) {
            if (comment.getString("id").equals(r.vars[0])) {
                JSONArray likes = comment.getJSONArray("likes");
                if (!likes.remove((Object) user.id())) {
                    likes.add(user.id());
                }
                comment.put("goodCount", likes.size());
                return view(comment, user);
            }
        }
        throw new Fail("评价不存在");
    }

    private Object myComment(ApiServer.Req r) {
        User user = user(r);
        String detailId = r.vars[r.vars.length - 1];
        for (JSONObject comment : comments) {
            if (comment.getString("orderDetailId").equals(detailId) && comment.getIntValue("userId") == user.id()) {
                comment.put("seeCount", comment.getIntValue("seeCount") + 1);
                JSONObject object = new JSONObject();
                object.put("comment", view(comment, user));
                return object;
            }
        }
        throw new Fail("评价不存在");
    }

    /** A product's reviews; filter 1 good (4-5), 2 middling (3), 3 bad (1-2), 4 with pictures. */
    private Object comments(ApiServer.Req r) {
        product(r.vars[0]);
        User user = optionalUser(r);
        int filter = r.num("filter", 0);
        int[] counts = new int[5];
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : comments) {
            if (!comment.getString("productNumber").equals(r.vars[0])) continue;
            int score = comment.getIntValue("score");
            int kind = score >= 4 ? 1 : score == 3 ? 2 : 3;
            boolean pics = !comment.getJSONArray("pics").isEmpty();
            counts[0]++;
            counts[kind]++;
            if (pics) counts[4]++;
            if (filter == 0 || filter == kind || (filter == 4 && pics)) {
                list.add(view(comment, user));
            }
        }
        JSONObject object = new JSONObject(true);
        object.put("totalCount", counts[0]);
        object.put("highGrade", counts[1]);
        object.put("positiveGrade", counts[2]);
        object.put("badGrade", counts[3]);
        object.put("hasPic", counts[4]);
        object.put("comments", page(list, r));
        return object;
    }

    private Object payData(JSONObject order) {
        JSONObject object = new JSONObject(true);
        object.put("no", order.getString("no"));
        object.put("totalPrice", Double.parseDouble(order.getString("totalPrice")));
        object.put("subtractPrice", Double.parseDouble(order.getString("subtractPrice")));
        object.put("payTime", order.getIntValue("status") == 0 ? order.getLongValue("remainTime") * 1000 : 0);
        object.put("isGlobal", false);
        object.put("isRush", 0);
        object.put("status", order.getIntValue("status"));
        return object;
    }

    private Object status(JSONObject order) {
        JSONObject object = new JSONObject();
        object.put("status", order.getIntValue("status"));
        object.put("no", order.getString("no"));
        return object;
    }

    /**
     * Pays an order. accountPay takes the amount from the account balance; alipay and wechatPay
     * answer the order data that the payment SDK would take, and the order stays unpaid, as no
     * payment service exists here to confirm it.
     */
    private Object pay(ApiServer.Req r) {
        JSONObject order = order(r, r.str("orderId"));
        if (order.getIntValue("status") != 0) {
            throw new Fail("订单已支付或已关闭");
        }
        String type = r.vars[0];
        double total = Double.parseDouble(order.getString("totalPrice"));
        JSONObject object = new JSONObject(true);
        object.put("isGlobal", false);
        switch (type) {
            case "accountPay": {
                User user = owner(order);
                double balance = user.info.getDoubleValue("balance");
                if (balance < total) {
                    throw new Fail("余额不足");
                }
                user.info.put("balance", balance - total);
                paid(order, type);
                object.put("info", "");
                break;
            }
            case "alipay":
                object.put("info", "out_trade_no=" + order.getString("no") + "&total_amount=" + total + "&subject=" + order.getString("orderName"));
                break;
            case "wechatPay": {
                JSONObject info = new JSONObject(true);
                info.put("prepayid", "wx" + order.getString("no"));
                info.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                info.put("package", "Sign=WXPay");
                object.put("info", info.toJSONString());
                break;
            }
            default:
                throw new Fail("不支持的支付方式");
        }
        return object;
    }

    private void paid(JSONObject order, String type) {
        setStatus(order, 10);
        order.put("payType", type);
        order.put("payTypeText", type.equals("accountPay") ? "余额支付" : type);
        for (Object o : order.getJSONArray("orderDetailResponses")) {
            JSONObject detail = (JSONObject) o;
            sold.merge(detail.getString("productNumber"), detail.getIntValue("count"), Integer::sum);
        }
        log(order, "订单已支付，等待发货");
        message(owner(order), 2, "支付成功", "订单 " + order.getString("no") + " 已支付，等待发货");
    }

    synchronized boolean notifyPaid(String no) {
        JSONObject order = orders.get(no);
        if (order == null || order.getIntValue("status") != 0) {
            return false;
        }
        paid(order, "alipay");
        return true;
    }

    boolean ship(String no) {
        synchronized (this) {
            JSONObject order = orders.get(no);
            if (order == null || order.getIntValue("status") != 10) {
                return false;
            }
            setStatus(order, 20);
            log(order, "包裹已发出");
            message(owner(order), 2, "订单已发货", "订单 " + no + " 已发货");
            return true;
        }
    }

    private Object againBuy(ApiServer.Req r) {
        JSONObject order = order(r, r.vars[0]);
        User user = owner(order);
        for (Object o : order.getJSONArray("orderDetailResponses")) {
            JSONObject detail = (JSONObject) o;
            ApiServer.Req again = r;
            again.p.put("productNumber", detail.getString("productNumber"));
            again.p.put("propertyCollection", detail.getString("propertyCollection"));
            again.p.put("count", detail.getIntValue("count"));
            addCart(again);
        }
        return count(user.cart);
    }

    private Object reasons(ApiServer.Req r) {
        JSONArray list = data.getJSONObject("reasons").getJSONArray(r.flag("type") ? r.str("type") : "1");
        if (list == null) {
            throw new Fail("请求有误");
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject reason = new JSONObject(true);
            reason.put("id", i + 1);
            reason.put("reason", list.getString(i));
            reason.put("name", list.getString(i));
            out.add(reason);
        }
        return out;
    }

    // ---------------------------------------------------------------- centre and coupons

    private Object center(User user) {
        int[] counts = new int[5];
        for (JSONObject order : orders.values()) {
            if (order.getIntValue("userId") != user.id()) continue;
            expire(order);
            switch (order.getIntValue("status")) {
                case 0: counts[0]++; break;
                case 10: counts[1]++; break;
                case 20: counts[2]++; break;
                case 30:
                    for (Object o : order.getJSONArray("orderDetailResponses")) {
                        if (((JSONObject) o).getIntValue("commentStatus") == 0) {
                            counts[3]++;
                            break;
                        }
                    }
                    break;
                default: break;
            }
        }
        for (JSONObject request : afterSales) {
            if (request.getIntValue("userId") == user.id() && "审核中".equals(request.getString("statusName"))) {
                counts[4]++;
            }
        }
        JSONObject orderCount = new JSONObject(true);
        orderCount.put("0", counts[0]);
        orderCount.put("-3", counts[1]);
        orderCount.put("20", counts[2]);
        orderCount.put("-2", counts[3]);
        orderCount.put("-1", counts[4]);
        JSONObject object = new JSONObject(true);
        object.putAll(user.info);
        object.put("balance", String.valueOf(user.info.getDoubleValue("balance")));
        object.put("orderCount", orderCount);
        object.put("couponCount", ((JSONObject) couponCount(user)).getIntValue("count"));
        object.put("collectCount", user.favorites.size());
        return object;
    }

    private void giveCoupon(User user, JSONObject template) {
        JSONObject coupon = new JSONObject(true);
        coupon.putAll(template);
        coupon.remove("days");
        coupon.remove("newUser");
        coupon.put("couponId", template.getIntValue("id"));
        coupon.put("id", ids.incrementAndGet());
        coupon.put("codeStatus", 0);
        coupon.put("couponType", 0);
        coupon.put("rangeType", 0);
        long start = System.currentTimeMillis();
        coupon.put("startTime", start);
        coupon.put("endTime", start + template.getIntValue("days") * 86400000L);
        coupon.put("validDay", template.getString("days"));
        user.coupons.add(coupon);
    }

    private JSONObject coupon(User user, String id) {
        for (JSONObject coupon : user.coupons) {
            if (coupon.getString("id").equals(id)) {
                return coupon;
            }
        }
        throw new Fail("优惠券不存在");
    }

    private static int couponState(JSONObject coupon) {
        return coupon.getIntValue("codeStatus") == 0 && coupon.getLongValue("endTime") < System.currentTimeMillis()
                ? 2 : coupon.getIntValue("codeStatus");
    }

    private Object couponList(ApiServer.Req r) {
        User user = user(r);
        int state = r.num("codeStatus", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject coupon : user.coupons) {
            if (couponState(coupon) == state) {
                coupon.put("codeStatus", state);
                list.add(coupon);
            }
        }
        JSONObject object = new JSONObject();
        object.put("couponCodeResponses", page(list, r));
        return object;
    }

    private Object couponCount(User user) {
        int[] counts = new int[3];
        for (JSONObject coupon : user.coupons) {
            counts[couponState(coupon)]++;
        }
        JSONObject object = new JSONObject(true);
        object.put("count", counts[0]);
        object.put("unused", counts[0]);
        object.put("used", counts[1]);
        object.put("expired", counts[2]);
        return object;
    }

    private Object takeCoupon(ApiServer.Req r) {
        User user = user(r);
        String id = r.flag("couponId") ? r.str("couponId") : r.str("id");
        for (Object o : data.getJSONArray("coupons")) {
            JSONObject template = (JSONObject) o;
            if (template.getString("id").equals(id)) {
                for (JSONObject coupon : user.coupons) {
                    if (coupon.getString("couponId").equals(id)) {
                        throw new Fail("已经领取过了");
                    }
                }
                giveCoupon(user, template);
                return couponCount(user);
            }
        }
        throw new Fail("优惠券不存在");
    }

    /** Removes the user's own coupons; data is {"couponIds":"[1, 2]"}. */
    private Object deleteCoupons(ApiServer.Req r) {
        User user = user(r);
        JSONObject given = JSON.parseObject(r.str("data").isEmpty() ? "{}" : r.str("data"));
        String ids = String.valueOf(given.get("couponIds")).replaceAll("[\\[\\]\" ]", "");
        List<JSONObject> gone = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.isEmpty() && !id.equals("null")) {
                gone.add(coupon(user, id));
            }
        }
        if (gone.isEmpty()) {
            throw new Fail("请选择优惠券");
        }
        user.coupons.removeAll(gone);
        return couponCount(user);
    }

    // ---------------------------------------------------------------- helpers

    private static <T> List<T> page(List<T> list, ApiServer.Req r) {
        int limit = r.num("limit", r.num("size", 10));
        int page = Math.max(0, r.num("page", 0));
        int from = Math.min(list.size(), page * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
