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
import java.util.HashSet;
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
 * history, messages and stock; community posts, comments, likes, follows and their notices;
 * designers, works and their collectors; flash-sale reminders, sign-ins and points, invitations,
 * chats and invoice qualifications. The catalogue, the home sections, the first community members
 * and designers are read from shop-data.json.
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
    /** The pieces of a flash-sale good that one user may buy in a session. */
    private static final int SPIKE_LIMIT = 2;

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
        /** The day (yyyy-MM-dd) each product in seen was last viewed. */
        final Map<String, String> seenDay = new HashMap<>();
        final List<JSONObject> messages = new ArrayList<>();
        final Set<Integer> following = new LinkedHashSet<>();
        /** Others' acts on this user in the community (fans, comment, like, collect), newest first. */
        final List<JSONObject> events = new ArrayList<>();
        final Set<Integer> designerCollects = new LinkedHashSet<>();
        final Set<Integer> worksCollects = new LinkedHashSet<>();
        final Set<Integer> rushReminds = new LinkedHashSet<>();
        final Set<String> signDays = new HashSet<>();
        final List<JSONObject> pointLogs = new ArrayList<>();
        final List<JSONObject> inviteTakes = new ArrayList<>();
        boolean spikeRemind;
        int points;
        int inviter;
        String invitedAt = "";
        JSONObject qualification;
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
        seed();
    }

    /** The community's and design hall's first members, posts, designers and works, from the data file. */
    private void seed() {
        for (Object o : data.getJSONArray("people")) {
            JSONObject given = (JSONObject) o;
            User user = new User();
            user.info.put("id", given.getString("id"));
            user.info.put("phone", "");
            user.info.put("nickName", given.getString("nickName"));
            user.info.put("avastar", given.getString("avastar"));
            user.info.put("inviteCode", String.valueOf(given.getIntValue("id") * 7919));
            for (Object id : given.getJSONArray("following")) user.following.add((Integer) id);
            usersById.put(user.id(), user);
        }
        JSONArray given = data.getJSONArray("forums");
        for (int i = given.size() - 1; i >= 0; i--) {
            JSONObject g = given.getJSONObject(i);
            Forum f = new Forum();
            f.id = ids.incrementAndGet();
            f.userId = g.getIntValue("userId");
            f.communityId = g.getIntValue("communityId");
            f.type = g.getIntValue("type");
            f.title = g.getString("title");
            f.content = g.getString("content");
            f.pics = g.getJSONArray("pics");
            f.created -= (i + 1) * 3600000L;
            for (Object id : g.getJSONArray("likes")) f.likes.add((Integer) id);
            forums.add(0, f);
        }
        for (Object o : data.getJSONArray("designers")) {
            JSONObject d = new JSONObject(true);
            d.putAll((JSONObject) o);
            d.put("status", 1);
            designers.add(d);
        }
        for (Object o : data.getJSONArray("works")) {
            JSONObject w = new JSONObject(true);
            w.putAll((JSONObject) o);
            w.put("status", 1);
            w.put("reason", "");
            works.add(w);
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
        if (r.is("GET", "setting/action")) return page(data.getJSONArray("activities"), r);
        if (r.is("GET", "activity/list")) return new Answer("application/json;charset=utf-8", data.getJSONArray("activities").toJSONString());
        if (r.is("GET", "activity/products")) return activityProducts(r);
        if (r.is("POST", "bbs/app-phone-login")) return phoneLogin(r);
        if (r.is("POST", "bbs/app-wechat-login")) return thirdLogin(r);
        if (r.is("GET", "user/commons/validate/bindThird")) return pictureCode(r.str("openId"));
        if (r.is("POST", "user/binding/{}")) return bindThird(r, false);
        if (r.is("POST", "user/fastCreate/{}")) return bindThird(r, true);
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
        if (r.is("POST", "order/checkRepertorySingle")) return checkStockSingle(singleItem(r));
        if (r.is("POST", "user/idCard")) return idCard(r);
        if (r.is("GET", "order")) return orderList(r);
        if (r.is("GET", "order/returnList")) return afterSales(r);
        if (r.is("POST", "order/{}/refund")) return refund(r, null);
        if (r.is("POST", "order/{}/{}/return") || r.is("POST", "order/{}/{}/change")) return refund(r, r.vars[1]);
        if (r.is("GET", "order/{}/detailChange")) return detailChange(r);
        if (r.is("GET", "order/{}/{}/detailReturn")) return detailReturn(r);
        if (r.is("POST", "order/{}/sendTrace")) return remind(r);
        if (r.is("GET", "order/{}/trace")) return trace(order(r, r.vars[0]));
        if (r.is("GET", "order/{}/detailComment")) return toComment(r);
        if (r.is("POST", "order/{}/comment")) return comment(r);
        if (r.is("POST", "order/{}/comment/like")) return like(r);
        if (r.is("GET", "order/{}/{}/comment/v2") || r.is("GET", "order/{}/comment/v2")) return myComment(r);
        if (r.is("GET", "product/{}/comment")) return comments(r);
        if (r.is("GET", "order/{}")) return orderDetail(r);
        if (r.is("POST", "order/coupon")) return takeCoupon(r);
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
        if (r.is("GET", "coupon/del")) return deleteCoupons(r);
        if (r.is("GET", "user/message")) return messageHome(user(r));
        if (r.is("GET", "user/message/{}")) return messages(r);
        if (r.is("POST", "user/message/{}") || r.is("POST", "user/message/{}/{}")) return deleteMessages(r);
        // community
        if (r.is("GET", "community/v2")) return forumList(r);
        if (r.is("GET", "community/v2/searchForum")) return searchForum(r);
        if (r.is("GET", "community/v2/dependent/{}")) return dependent(r);
        if (r.is("GET", "community/v2/followUser")) return followList(r, false);
        if (r.is("GET", "community/v2/fansUser")) return followList(r, true);
        if (r.is("GET", "community/v2/searchUser")) return searchUser(r);
        if (r.is("GET", "community/v2/center")) return communityCenter(r);
        if (r.is("GET", "community/v2/forumCommentList")) return forumCommentList(r);
        if (r.is("GET", "community/v2/singleCommentList/{}/{}")) return singleCommentList(r);
        if (r.is("GET", "community/v2/rewardList")) return rewardList();
        if (r.is("GET", "community/v2/collect")) return myCollectedForums(r);
        if (r.is("GET", "community/v2/{}/collectList")) return collectParse(r, true);
        if (r.is("GET", "community/v2/{}/likeList")) return collectParse(r, false);
        if (r.is("GET", "community/v2/msg/home")) return msgHome(user(r));
        if (r.is("GET", "community/v2/msg/{}")) return msgList(r);
        if (r.is("GET", "community/v2/orderProduct") || r.is("GET", "community/product")) return productsToLink(r, true);
        if (r.is("GET", "community/v2/myCollectProduct")) return productsToLink(r, false);
        if (r.is("GET", "community/v2/{}/edit")) return editForum(r.put("id", r.vars[0]));
        if (r.is("GET", "community/v2/{}")) return forumDetail(r.put("id", r.vars[0]));
        if (r.is("POST", "community/v2/like")) return forumLike(r);
        if (r.is("POST", "community/v2/collect") && (r.flag("add") || r.flag("cancel"))) return forumCollect(r, r.flag("add"));
        if (r.is("POST", "community/v2/{}/collect/add")) return forumCollect(r.put("forumId", r.vars[0]), true);
        if (r.is("POST", "community/v2/{}/collect/remove")) return forumCollect(r.put("forumId", r.vars[0]), false);
        if (r.is("POST", "community/v2/follow")) return follow(r);
        if (r.is("POST", "community/v2/batchDel")) return batchDelete(r);
        if (r.is("POST", "community/v2/publishForum")) return publishForum(r);
        if (r.is("POST", "community/post")) return postCommunity(r);
        if (r.is("POST", "community/v2/publishForumComment")) return publishComment(r);
        if (r.is("POST", "community/v2/commentLike")) return commentLike(r);
        if (r.is("POST", "community/v2/comment/{}")) return deleteComment(r);
        if (r.is("POST", "community/v2/report")) return report(r);
        if (r.is("GET", "community")) return shequList(r);
        if (r.is("GET", "community/{}")) return shequDetail(r);
        if (r.is("GET", "community/{}/comment")) return shequComments(r);
        if (r.is("POST", "community/{}/comment")) return shequComment(r);
        if (r.is("GET", "community/{}/like")) return shequLikers(r);
        if (r.is("POST", "community/{}/like")) return shequLike(r);
        // designers
        if (r.is("GET", "designer")) return designerList(r);
        if (r.is("GET", "designer/my")) return myDesigner(r);
        if (r.is("GET", "designer/tag")) return designerTags();
        if (r.is("GET", "designer/myCollect")) return myDesignerCollects(r, true);
        if (r.is("GET", "designer/works")) return worksList(r);
        if (r.is("GET", "designer/works/myCollect")) return myDesignerCollects(r, false);
        if (r.is("GET", "designer/works/{}/detail")) return workDetail(r);
        if (r.is("GET", "designer/{}")) return designerDetail(r);
        if (r.is("POST", "designer/collect")) return designerCollect(r, true, true);
        if (r.is("POST", "designer/collectCancel")) return designerCollect(r, true, false);
        if (r.is("POST", "designer/works/collect")) return designerCollect(r, false, true);
        if (r.is("POST", "designer/works/collectCancel")) return designerCollect(r, false, false);
        if (r.is("POST", "designer/apply")) return designerApply(r);
        if (r.is("POST", "designer/works/apply")) return worksApply(r);
        // flash sale
        if (r.is("GET", "bbs/spike-goods/list")) return spikeList();
        if (r.is("POST", "bbs/spike-goods/remind")) return spikeRemind(r);
        if (r.is("POST", "bbs/spike-goods/remind-status")) return user(r).spikeRemind;
        if (r.is("GET", "product/rushTime")) return rushSessions();
        if (r.is("GET", "product/rushTime/{}")) return rushList(r);
        if (r.is("GET", "product/rushRemind")) return myRushReminds(user(r));
        if (r.is("POST", "product/rushRepertory/{}/addRemind")) return rushRemind(r, true);
        if (r.is("POST", "product/rushRepertory/{}/cancelRemind")) return rushRemind(r, false);
        // customer service chat, invoice qualification, sign-in and points
        if (r.is("POST", "user/api/im/echat/url")) return chatUrl(r);
        if (r.is("GET", "chat")) return chatPage(r);
        if (r.is("GET", "user/invoice/qualification")) return qualification(user(r));
        if (r.is("POST", "user/invoice/qualification")) return saveQualification(r);
        if (r.is("GET", "user/sign")) return signInfo(user(r));
        if (r.is("POST", "user/sign")) return sign(user(r));
        if (r.is("GET", "user/point")) return pointList(r);
        if (r.is("GET", "integral/records")) return pointRecords(r);
        if (r.is("POST", "customer/update")) return customerUpdate(r);
        // old home sections
        if (r.is("GET", "homepage")) return oldHome();
        if (r.is("GET", "match/{}")) return match(r);
        if (r.is("GET", "subject/{}") || r.is("GET", "product/subject/{}")) return subject(r);
        if (r.is("GET", "product/today_new/type")) return todayNewTypes();
        if (r.is("GET", "product/today_new/{}")) return todayNew(r);
        if (r.is("GET", "product/buy-list")) return buyList(r);
        if (r.is("GET", "product/buy-list/share-success")) return buyListShared(r);
        if (r.is("GET", "product/global")) return globalHome();
        if (r.is("GET", "product/global/{}")) return globalZone(r);
        // invite friends
        if (r.is("GET", "bbs/invite/goods-info")) return inviteInfo(r);
        if (r.is("GET", "bbs/invite/code-info")) return encrypted(() -> inviteCoupons(r));
        if (r.is("POST", "bbs/api-take-coupon")) return encrypted(() -> takeInviteCoupon(r));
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
        String code = String.format("%04d", random.nextInt(10000));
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
        if (!r.flag("code")) {
            return sendSms(phone);
        }
        checkSms(phone, r.str("code"), true);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = newUser(phone);
            invitedBy(user, r.str("inviteCode"));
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

    /** Picture codes for binding a third-party account, by openId. */
    private final Map<String, String> pictureCodes = new HashMap<>();

    private Object pictureCode(String openId) {
        if (openId.isEmpty()) {
            throw new Fail("授权失败");
        }
        String code = String.format("%04d", random.nextInt(10000));
        pictureCodes.put(openId, code);
        JSONObject object = new JSONObject();
        object.put("code", code);
        return object;
    }

    /**
     * Binds a WeChat/QQ/Weibo openId to an account: fastCreate makes a new account for a phone
     * with its SMS code; binding takes an existing account's phone, password and the picture code.
     */
    private Object bindThird(ApiServer.Req r, boolean create) {
        String openId = r.str("openId");
        String phone = r.str("username");
        User user = usersByPhone.get(phone);
        if (openId.isEmpty()) {
            throw new Fail("授权失败");
        }
        if (create) {
            if (user != null) {
                throw new Fail("该手机号已注册");
            }
            requirePassword(r.str("password"));
            checkSms(phone, r.str("code"), true);
            user = newUser(phone);
            user.password = r.str("password");
        } else {
            if (user == null || !r.str("password").equals(user.password)) {
                throw new Fail("手机号或密码错误");
            }
            if (!r.str("code").equals(pictureCodes.get(openId))) {
                throw new Fail("验证码错误");
            }
            pictureCodes.remove(openId);
        }
        thirdAccounts.put(openId, user);
        return login(user, 1);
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
        user.info.put("inviteCode", String.valueOf(id * 7919));
        user.info.put("balance", 0.0);
        user.info.put("vipLevel", 1);
        usersByPhone.put(phone, user);
        usersById.put(id, user);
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

    /** POST user/info's type, by its number. */
    private static final String[] INFO_FIELDS = {"avastar", "nickName", "sex", "birthday", "mallSummary"};

    private Object setInfo(ApiServer.Req r) {
        User user = user(r);
        int index = r.num("type", -1);
        String type = index >= 0 && index < INFO_FIELDS.length ? INFO_FIELDS[index] : r.str("type");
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
        message.put("createTime", System.currentTimeMillis());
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
        object.put("spike", sessionView(currentSession()));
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
        object.put("adResponse", new JSONObject());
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
        int left = 0;
        for (Map.Entry<String, Integer> e : stock.entrySet()) {
            if (e.getKey().startsWith(p.getString("productNumber") + "|")) left += e.getValue();
        }
        s.put("repertory", left);
        s.put("count", left);
        s.put("repertoryPic", p.getString("picture"));
        return s;
    }

    /** activity/products?data={activityId, page (from 1), pageSize}: the whole reply is {totalAmount, products}. */
    private Object activityProducts(ApiServer.Req r) {
        JSONObject query = JSON.parseObject(r.str("data"));
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("activities")) {
            JSONObject activity = (JSONObject) o;
            if (query != null && activity.getString("id").equals(query.getString("activityId"))) {
                for (Object number : activity.getJSONArray("products")) {
                    JSONObject p = products.get((String) number);
                    JSONObject item = new JSONObject(true);
                    item.put("name", p.getString("productName"));
                    item.put("prePrice", p.getString("tagDiscount"));
                    item.put("price", p.getString("price"));
                    item.put("smallImg", p.getString("picture"));
                    item.put("soldAmount", sold.getOrDefault(p.getString("productNumber"), 0));
                    list.add(item);
                }
            }
        }
        int size = query == null || query.getIntValue("pageSize") <= 0 ? 10 : query.getIntValue("pageSize");
        int from = query == null ? 0 : Math.min(list.size(), Math.max(0, query.getIntValue("page") - 1) * size);
        JSONObject reply = new JSONObject(true);
        reply.put("totalAmount", list.size());
        reply.put("products", list.subList(from, Math.min(list.size(), from + size)));
        return new Answer("application/json;charset=utf-8", reply.toJSONString());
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
        // sortType sales (1) and human (popularity, here by sales), price (2; sortBy 1 descending),
        // 3: newest; otherwise (default) the catalogue order
        String rule = r.str("sortType");
        int sortType = rule.matches("\\d+") ? Integer.parseInt(rule)
                : rule.equals("sales") || rule.equals("human") ? 1 : rule.equals("price") ? 2 : 0;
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
            user.seenDay.put(number, now().substring(0, 10));
        }
        p.put("seeCount", p.getIntValue("seeCount") + 1);
        JSONObject info = summary(p);
        info.put("status", 0);
        info.put("collect", user != null && user.favorites.contains(sku));
        info.put("carryPrice", p.getString("carryPrice"));
        info.put("detail", p.getString("detail"));
        info.put("buyedCount", sold.getOrDefault(number, 0));
        int commentCount = 0;
        int good = 0;
        for (JSONObject comment : comments) {
            if (comment.getString("productNumber").equals(number)) {
                commentCount++;
                good += comment.getIntValue("score") >= 80 ? 1 : 0;
            }
        }
        info.put("commentCount", commentCount);
        info.put("commentGood", String.valueOf(commentCount == 0 ? 100 : good * 100 / commentCount));
        info.put("tax", "0");
        info.put("videoUrl", p.getOrDefault("videoUrl", ""));
        info.put("articles", data.getJSONArray("articles").toJSONString());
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
        JSONObject spike = spike(user, number);
        if (spike != null) {
            info.put("priceType", 2);
            info.put("tagDiscount", p.getDoubleValue("price"));
            info.put("spike", spike);
        }
        JSONObject object = new JSONObject(true);
        object.put("info", info);
        JSONArray coupons = new JSONArray();
        for (Object o : data.getJSONArray("coupons")) {
            JSONObject coupon = new JSONObject(true);
            coupon.putAll((JSONObject) o);
            coupon.put("couponId", coupon.getIntValue("id"));
            coupon.put("type", "10");
            coupon.put("usedTimeDays", coupon.getString("days"));
            boolean taken = user != null && user.coupons.stream().anyMatch(c -> c.getString("couponId").equals(coupon.getString("id")));
            coupon.put("codeStatus", taken ? 20 : 10);
            coupons.add(coupon);
        }
        object.put("couponCodeResponses", coupons);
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
        // the collect tab of MyCollectActivity (VPFragment1) reads object.collect
        JSONObject object = new JSONObject();
        object.put("collect", out);
        return object;
    }

    private Object favoriteCount(User user) {
        JSONObject object = new JSONObject();
        object.put("count", user.favorites.size());
        object.put("sku", user.favorites.size());
        object.put("works", user.worksCollects.size());
        object.put("designer", user.designerCollects.size());
        return object;
    }

    /** The viewed products, newest first, grouped by day: [{date, products}]. */
    private Object seen(ApiServer.Req r) {
        User user = user(r);
        JSONArray out = new JSONArray();
        for (String number : page(user.seen, r)) {
            JSONObject item = summary(products.get(number));
            item.put("propertyCollection", firstSku(products.get(number)));
            String day = user.seenDay.get(number);
            if (out.isEmpty() || !out.getJSONObject(out.size() - 1).getString("date").equals(day)) {
                JSONObject group = new JSONObject(true);
                group.put("date", day);
                group.put("products", new JSONArray());
                out.add(group);
            }
            out.getJSONObject(out.size() - 1).getJSONArray("products").add(item);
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

    /** user/cart/{productNumber}?propertyCollection: the SKU and properties that the cart's spec popup shows. */
    private Object cartChoice(ApiServer.Req r) {
        user(r);
        JSONObject info = ((JSONObject) detail(r, product(r.vars[0]))).getJSONObject("info");
        JSONObject repertory = info.getJSONObject("repertorySelect");
        repertory.put("no", r.vars[0]);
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
        JSONObject object = new JSONObject();
        object.put("address", address);
        return object;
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

    /** The buy-now check names the one item short of stock, or none. */
    private Object checkStockSingle(List<JSONObject> lines) {
        JSONObject object = (JSONObject) checkStock(lines);
        JSONArray short_ = object.getJSONArray("product");
        object.put("product", short_.isEmpty() ? null : short_.get(0));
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
            JSONObject spike = spike(user, p.getString("productNumber"));
            double price = spike == null ? p.getDoubleValue("price") : spike.getDoubleValue("price");
            JSONObject item = new JSONObject(true);
            item.put("productId", p.getString("productId"));
            item.put("productNumber", p.getString("productNumber"));
            item.put("productName", p.getString("productName"));
            item.put("cover", p.getString("picture"));
            item.put("count", line.getIntValue("count"));
            item.put("properties", skuName(line.getString("propertyCollection")));
            item.put("propertiesId", line.getString("propertyCollection"));
            item.put("singleProductPrice", price);
            item.put("price", String.valueOf(price * line.getIntValue("count")));
            items.add(item);
            productPrice += price * line.getIntValue("count");
            carry = Math.max(carry, p.getDoubleValue("carryPrice"));
        }
        if (productPrice >= data.getDoubleValue("freeCarryPrice")) {
            carry = 0;
        }
        JSONArray usable = new JSONArray();
        double couponPrice = 0;
        List<String> chosen = couponIds(r);
        for (JSONObject coupon : user.coupons) {
            boolean fits = coupon.getIntValue("codeStatus") == 20 && coupon.getLongValue("endTime") > System.currentTimeMillis()
                    && productPrice >= coupon.getDoubleValue("fullAmountUse");
            if (fits) {
                JSONObject view = new JSONObject(true);
                view.putAll(coupon);
                boolean picked = chosen.contains(coupon.getString("id"));
                view.put("selectedStatus", picked ? "2" : "1");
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
        object.put("cutPrice", couponPrice);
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
        order.put("createTime", System.currentTimeMillis());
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
        order.put("refundStatus", "0"); // refund codes as the app reads them: 0 none, 40 refunded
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
            detail.put("commentStatus", 0);
            detail.put("status", 0);
            details.add(detail);
            count += item.getIntValue("count");
            String key = item.getString("productNumber") + "|" + item.getString("propertiesId");
            stock.put(key, stock.get(key) - item.getIntValue("count"));
        }
        order.put("orderDetailResponses", details);
        order.put("orderCount", String.valueOf(count));
        order.put("canReturnChangeCount", count);
        order.put("orderName", details.getJSONObject(0).getString("productName"));
        List<String> used = new ArrayList<>();
        for (Object o : bill.getJSONArray("couponCodeResponses")) {
            JSONObject coupon = (JSONObject) o;
            if ("2".equals(coupon.getString("selectedStatus"))) {
                used.add(coupon.getString("id"));
                coupon(user, coupon.getString("id")).put("codeStatus", 30);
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
        order.put("remainTime", (int) Math.max(0, left)); // millis: OrderDetailNewActivity counts down from it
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
            coupon(user, String.valueOf(id)).put("codeStatus", 20);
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
            order.put("refundStatus", "40");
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
        request.put("createTime", System.currentTimeMillis());
        request.put("status", r.path.endsWith("change") ? 60 : 50); // in review: return 50, exchange 60
        request.put("statusName", "审核中");
        request.put("commentStatus", detail.getIntValue("commentStatus"));
        afterSales.add(0, request);
        order.put("hasAfterSale", true);
        order.put("canReturnChangeCount", order.getIntValue("canReturnChangeCount") - request.getIntValue("count"));
        detail.put("status", request.getIntValue("status"));
        return request;
    }

    /**
     * The after-sale form of one order line, named by its id: which services the line still allows
     * (return and exchange once shipped, refund only while not yet received), the line with the
     * counts already returned and exchanged, the address and contact to prefill, and the notes the
     * confirm popup lists. An order number instead gives that order's lines.
     */
    private Object detailChange(ApiServer.Req r) {
        User user = user(r);
        if (orders.containsKey(r.vars[0])) {
            return order(r, r.vars[0]).getJSONArray("orderDetailResponses");
        }
        for (JSONObject order : orders.values()) {
            for (Object o : order.getJSONArray("orderDetailResponses")) {
                JSONObject detail = (JSONObject) o;
                if (order.getIntValue("userId") != user.id() || !detail.getString("id").equals(r.vars[0])) continue;
                int returned = 0;
                int changed = 0;
                for (JSONObject request : afterSales) {
                    if (request.getString("id").equals(r.vars[0])) {
                        if (request.getIntValue("status") == 60) changed += request.getIntValue("count");
                        else returned += request.getIntValue("count");
                    }
                }
                int status = order.getIntValue("status");
                boolean open = (status == 20 || status == 25 || status == 30) && detail.getIntValue("count") > returned + changed;
                JSONObject line = new JSONObject(true);
                for (String key : new String[]{"productName", "cover", "count", "propertyName"}) line.put(key, detail.get(key));
                line.put("no", order.getString("no"));
                line.put("finalPrice", detail.getDoubleValue("singleProductPrice"));
                line.put("allReturnCount", returned);
                line.put("allChangeCount", changed);
                JSONObject address = new JSONObject(true);
                address.put("name", order.getString("contact"));
                address.put("phone", order.getString("phone"));
                address.put("province", "");
                address.put("city", "");
                address.put("area", "");
                address.put("addr", order.getString("address"));
                JSONObject contact = new JSONObject(true);
                contact.put("nickName", user.info.getString("nickName"));
                contact.put("phone", user.info.getString("phone"));
                JSONArray articles = new JSONArray();
                for (Object note : data.getJSONArray("afterSaleNotes")) {
                    JSONObject article = new JSONObject();
                    article.put("remark", note);
                    articles.add(article);
                }
                JSONObject object = new JSONObject(true);
                object.put("isReturn", open ? 1 : 0);
                object.put("isChange", open ? 1 : 0);
                object.put("isLost", open && status != 30 ? 1 : 0);
                object.put("orderDetail", line);
                object.put("address", address);
                object.put("user", contact);
                object.put("articles", articles);
                return object;
            }
        }
        throw new Fail("商品不存在");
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

    /** The steps of a line's after-sale requests, newest first, as the native query lists them. */
    private Object detailReturn(ApiServer.Req r) {
        User user = user(r);
        JSONArray steps = new JSONArray();
        for (JSONObject request : afterSales) {
            if (request.getIntValue("userId") == user.id() && request.getString("no").equals(r.vars[0]) && request.getString("id").equals(r.vars[1])) {
                JSONObject step = new JSONObject(true);
                step.put("createTime", request.getString("createTime"));
                step.put("message", request.getString("statusName") + "：" + request.getString("reason"));
                steps.add(step);
            }
        }
        return steps;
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
        step.put("acceptTime", System.currentTimeMillis());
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
        // score: stars times 20, as the app sends and reads it
        int score = r.num("score", 0);
        if (score < 20 || score > 100 || r.str("content").isEmpty()) {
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
        comment.put("createTime", System.currentTimeMillis());
        comment.put("orderTime", line[0].getString("createTime"));
        comment.put("goodCount", 0);
        comment.put("seeCount", 0);
        comment.put("likes", new JSONArray());
        comments.add(0, comment);
        line[1].put("commentStatus", 1);
        for (JSONObject request : afterSales) {
            if (request.getString("id").equals(line[1].getString("id"))) request.put("commentStatus", 1);
        }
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
        object.put("payTime", order.getIntValue("status") == 0 ? order.getLongValue("remainTime") : 0);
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

    /** The review side, which has no endpoint of its own: approves the pending designer application of an account. */
    synchronized boolean approveDesigner(String phone) {
        User user = usersByPhone.get(phone);
        JSONObject d = user == null ? null : ownDesigner(user);
        if (d == null || d.getIntValue("status") != 0) {
            return false;
        }
        d.put("status", 1);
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
            reason.put("text", list.getString(i));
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

    synchronized boolean giveCoupon(String phone, int couponId) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            return false;
        }
        for (Object o : data.getJSONArray("coupons")) {
            if (((JSONObject) o).getIntValue("id") == couponId) {
                giveCoupon(user, (JSONObject) o);
                return true;
            }
        }
        return false;
    }

    private void giveCoupon(User user, JSONObject template) {
        JSONObject coupon = new JSONObject(true);
        coupon.putAll(template);
        coupon.remove("days");
        coupon.remove("newUser");
        coupon.put("couponId", template.getIntValue("id"));
        coupon.put("id", ids.incrementAndGet());
        coupon.put("codeStatus", 20);
        coupon.put("type", "10");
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

    /** The app's codes: 20 unused, 30 used, 40 expired (an unused one past its end time). */
    private static int couponState(JSONObject coupon) {
        return coupon.getIntValue("codeStatus") == 20 && coupon.getLongValue("endTime") < System.currentTimeMillis()
                ? 40 : coupon.getIntValue("codeStatus");
    }

    private Object couponList(ApiServer.Req r) {
        User user = user(r);
        int state = r.num("codeStatus", 20);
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
            counts[couponState(coupon) / 10 - 2]++;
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

    // ---------------------------------------------------------------- community

    /** A post: pictures ({url, width, height, tags}), likes and collects by user id. */
    private static final class Forum {
        int id;
        int userId;
        int communityId;
        /** The old discover feed's type: 10 design, 20 photography. */
        int type;
        String title = "";
        String content = "";
        String coverSize = "";
        JSONArray pics = new JSONArray();
        long created = System.currentTimeMillis();
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> collects = new LinkedHashSet<>();
    }

    /** A comment on a post; parentId is the top comment that a reply belongs to (0 for a top comment). */
    private static final class Comment {
        int id;
        int forumId;
        int userId;
        int parentId;
        int atUserId;
        String content;
        long created = System.currentTimeMillis();
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    private final Map<Integer, User> usersById = new HashMap<>();
    /** Newest first. */
    private final List<Forum> forums = new ArrayList<>();
    private final List<Comment> forumComments = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();

    private User person(int id) {
        User user = usersById.get(id);
        if (user == null) {
            throw new Fail("用户不存在");
        }
        return user;
    }

    private Forum forum(int id) {
        for (Forum forum : forums) {
            if (forum.id == id) {
                return forum;
            }
        }
        throw new Fail("帖子不存在或已删除");
    }

    private Comment forumComment(int id) {
        for (Comment comment : forumComments) {
            if (comment.id == id) {
                return comment;
            }
        }
        throw new Fail("评论不存在或已删除");
    }

    /** Tells a user of another's act on them (fans, comment, like, collect), for community/v2/msg/*. */
    private void event(int toUserId, String type, User from, int forumId, int commentId) {
        User to = usersById.get(toUserId);
        if (to == null || to == from) {
            return;
        }
        JSONObject event = new JSONObject(true);
        event.put("type", type);
        event.put("from", from.id());
        event.put("forumId", forumId);
        event.put("commentId", commentId);
        event.put("created", System.currentTimeMillis());
        event.put("read", false);
        to.events.add(0, event);
    }

    private static String displayDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    private static int idOf(ApiServer.Req r, String name) {
        String digits = r.str(name).replaceAll("\\D", "");
        if (digits.isEmpty()) {
            throw new Fail("参数有误: " + name);
        }
        return Integer.parseInt(digits);
    }

    private static List<Integer> idList(ApiServer.Req r, String listName, String oneName) {
        List<Integer> out = new ArrayList<>();
        Object given = r.p.get(listName);
        if (given instanceof JSONArray) {
            for (Object o : (JSONArray) given) out.add(Integer.parseInt(String.valueOf(o)));
        } else if (given != null) {
            for (String s : String.valueOf(given).replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!s.isEmpty()) out.add(Integer.parseInt(s));
            }
        }
        if (oneName != null && r.flag(oneName)) {
            out.add(idOf(r, oneName));
        }
        if (out.isEmpty()) {
            throw new Fail("请选择内容");
        }
        return out;
    }

    /** A post as the feeds and the detail page read it (CommunityNewBean, CommunityDetailNewBean). */
    private JSONObject forumView(Forum f, User viewer) {
        User author = usersById.get(f.userId);
        JSONObject v = new JSONObject(true);
        v.put("id", f.id);
        v.put("userId", f.userId);
        v.put("userNickName", author.info.getString("nickName"));
        v.put("userAvastar", author.info.getString("avastar"));
        v.put("title", f.title);
        v.put("content", f.content);
        v.put("status", 1);
        v.put("displayDate", displayDate(f.created));
        v.put("communityId", f.communityId);
        v.put("pics", f.pics);
        v.put("likeCount", f.likes.size());
        v.put("collectCount", f.collects.size());
        int comments = 0;
        for (Comment c : forumComments) {
            if (c.forumId == f.id) comments++;
        }
        v.put("commentCount", comments);
        JSONArray likers = new JSONArray();
        for (int id : f.likes) {
            likers.add(usersById.get(id).info.getString("avastar"));
        }
        v.put("likeUserAvastar", likers);
        boolean like = viewer != null && f.likes.contains(viewer.id());
        v.put("isLike", like);
        v.put("like", like);
        v.put("isCollect", viewer != null && f.collects.contains(viewer.id()));
        v.put("follow", viewer != null && viewer.following.contains(f.userId));
        return v;
    }

    /** A post in the old shape (CommunityBean) that CollectParse and the old lists read. */
    private JSONObject oldForumView(Forum f, User viewer) {
        User author = usersById.get(f.userId);
        JSONObject first = f.pics.isEmpty() ? new JSONObject() : f.pics.getJSONObject(0);
        JSONObject v = new JSONObject(true);
        v.put("id", f.id);
        v.put("title", f.title);
        v.put("content", f.content);
        v.put("nickName", author.info.getString("nickName"));
        v.put("avastar", author.info.getString("avastar"));
        v.put("coverPic", first.getString("url"));
        v.put("width", first.getIntValue("width"));
        v.put("height", first.getIntValue("height"));
        v.put("coverSize", f.coverSize.isEmpty() ? first.getIntValue("width") + "x" + first.getIntValue("height") : f.coverSize);
        v.put("status", "1");
        v.put("subtype", f.communityId);
        v.put("collectNum", f.collects.size());
        v.put("collect", viewer != null && f.collects.contains(viewer.id()));
        v.put("likeCount", f.likes.size());
        v.put("likeCommunity", viewer != null && f.likes.contains(viewer.id()));
        v.put("checkReason", "");
        return v;
    }

    private JSONObject forumPage(List<Forum> list, ApiServer.Req r, User viewer) {
        JSONArray out = new JSONArray();
        for (Forum f : page(list, r)) {
            out.add(forumView(f, viewer));
        }
        JSONObject object = new JSONObject();
        object.put("forumResponses", out);
        return object;
    }

    /** community/v2: the feed, or one topic's posts (communityId), the followed users' (isFollow), one user's (forumUserId). */
    private Object forumList(ApiServer.Req r) {
        User viewer = optionalUser(r);
        boolean followed = "true".equals(r.str("isFollow"));
        if (followed && viewer == null) {
            throw new Fail("请先登录");
        }
        int communityId = r.num("communityId", 0);
        int userId = r.num("forumUserId", 0);
        List<Forum> list = new ArrayList<>();
        for (Forum f : forums) {
            if (communityId > 0 && f.communityId != communityId) continue;
            if (userId > 0 && f.userId != userId) continue;
            if (followed && !viewer.following.contains(f.userId)) continue;
            list.add(f);
        }
        JSONObject object = forumPage(list, r, viewer);
        // the old community feed (CommunityFragment) reads the same page in the old shape
        JSONArray old = new JSONArray();
        for (Forum f : page(list, r)) {
            old.add(oldForumView(f, viewer));
        }
        object.put("newCommunitys", old);
        return object;
    }

    private Object searchForum(ApiServer.Req r) {
        String word = r.str("searchWord");
        if (word.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        List<Forum> list = new ArrayList<>();
        for (Forum f : forums) {
            if ((f.title + f.content).contains(word)) list.add(f);
        }
        return forumPage(list, r, optionalUser(r));
    }

    private Object forumDetail(ApiServer.Req r) {
        JSONObject object = new JSONObject();
        object.put("forum", forumView(forum(idOf(r, "id")), optionalUser(r)));
        return object;
    }

    /** Posts related to one (its topic first, then the rest); a title instead of an id finds posts by words. */
    private Object dependent(ApiServer.Req r) {
        String key = r.vars[0];
        List<Forum> list = new ArrayList<>();
        if (key.matches("\\d+")) {
            Forum self = forum(Integer.parseInt(key));
            for (Forum f : forums) {
                if (f != self && f.communityId == self.communityId) list.add(f);
            }
            for (Forum f : forums) {
                if (f != self && f.communityId != self.communityId) list.add(f);
            }
        } else {
            for (Forum f : forums) {
                if (f.title.contains(key) || key.contains(f.title)) list.add(f);
            }
        }
        return forumPage(list, r, optionalUser(r));
    }

    private Object forumLike(ApiServer.Req r) {
        User user = user(r);
        Forum f = forum(idOf(r, "forumId"));
        if (r.flag("add")) {
            if (f.likes.add(user.id())) event(f.userId, "like", user, f.id, 0);
        } else if (r.flag("cancel")) {
            f.likes.remove(user.id());
        } else {
            throw new Fail("请求有误");
        }
        JSONObject object = new JSONObject();
        object.put("likeCount", f.likes.size());
        return object;
    }

    private Object forumCollect(ApiServer.Req r, boolean add) {
        User user = user(r);
        int count = 0;
        for (int id : idList(r, "forumIds", "forumId")) {
            Forum f = forum(id);
            if (add) {
                if (f.collects.add(user.id())) event(f.userId, "collect", user, f.id, 0);
            } else {
                f.collects.remove(user.id());
            }
            count = f.collects.size();
        }
        JSONObject object = new JSONObject();
        object.put("collectCount", count);
        return object;
    }

    private Object follow(ApiServer.Req r) {
        User user = user(r);
        if (r.flag("add")) {
            User other = person(idOf(r, "followUserId"));
            if (other == user) {
                throw new Fail("不能关注自己");
            }
            if (user.following.add(other.id())) event(other.id(), "fans", user, 0, 0);
        } else if (r.flag("cancel")) {
            user.following.removeAll(idList(r, "followUserIds", null));
        } else {
            throw new Fail("请求有误");
        }
        JSONObject object = new JSONObject();
        object.put("followCount", user.following.size());
        return object;
    }

    private List<User> fansOf(int userId) {
        List<User> out = new ArrayList<>();
        for (User u : usersById.values()) {
            if (u.following.contains(userId)) out.add(u);
        }
        out.sort(Comparator.comparingInt(User::id));
        return out;
    }

    private int forumCount(int userId) {
        int n = 0;
        for (Forum f : forums) {
            if (f.userId == userId) n++;
        }
        return n;
    }

    /** followUser|fansUser: whom a user follows, or who follows them (CollectFensBean). */
    private Object followList(ApiServer.Req r, boolean fans) {
        User viewer = optionalUser(r);
        User of = person(idOf(r, "userId"));
        List<User> list = new ArrayList<>();
        if (fans) {
            list.addAll(fansOf(of.id()));
        } else {
            for (int id : of.following) list.add(usersById.get(id));
        }
        JSONArray out = new JSONArray();
        for (User u : page(list, r)) {
            JSONObject v = new JSONObject(true);
            v.put("type", fans ? "FANS" : "ATTENTION");
            v.put("userId", u.id());
            v.put("userNickName", u.info.getString("nickName"));
            v.put("userAvastar", u.info.getString("avastar"));
            v.put("userFansCount", fansOf(u.id()).size());
            v.put("userFollowCount", u.following.size());
            v.put("userForumCount", forumCount(u.id()));
            v.put("isFollowFans", viewer != null && viewer.following.contains(u.id()));
            out.add(withConcerns(v, u, viewer));
        }
        JSONObject object = new JSONObject();
        object.put("userList", out);
        object.put("concerns", out);
        return object;
    }

    private Object searchUser(ApiServer.Req r) {
        User viewer = optionalUser(r);
        String word = r.str("searchWord");
        if (word.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        List<User> list = new ArrayList<>();
        for (User u : usersById.values()) {
            if (u.info.getString("nickName").contains(word)) list.add(u);
        }
        list.sort(Comparator.comparingInt(User::id));
        JSONArray out = new JSONArray();
        for (User u : page(list, r)) {
            JSONObject v = new JSONObject(true);
            v.put("userId", u.id());
            v.put("formUserId", u.info.getString("id"));
            v.put("userNickName", u.info.getString("nickName"));
            v.put("userAvastar", u.info.getString("avastar"));
            v.put("forumCount", forumCount(u.id()));
            v.put("fansCount", fansOf(u.id()).size());
            v.put("followCount", u.following.size());
            v.put("follow", viewer != null && viewer.following.contains(u.id()));
            out.add(withConcerns(v, u, viewer));
        }
        JSONObject object = new JSONObject();
        object.put("list", out);
        object.put("concerns", out);
        return object;
    }

    /** Adds the names that the older follow screen reads (AttentionFansBean). */
    private static JSONObject withConcerns(JSONObject v, User u, User viewer) {
        v.put("id", u.id());
        v.put("nickName", u.info.getString("nickName"));
        v.put("avastar", u.info.getString("avastar"));
        v.put("concerns", viewer != null && viewer.following.contains(u.id()));
        return v;
    }

    /** One user's community card (CommunityUserBean). */
    private Object communityCenter(ApiServer.Req r) {
        User viewer = optionalUser(r);
        User of = person(idOf(r, "userId"));
        int liked = 0;
        int collected = 0;
        for (Forum f : forums) {
            if (f.userId == of.id()) {
                liked += f.likes.size();
                collected += f.collects.size();
            }
        }
        JSONObject v = new JSONObject(true);
        v.put("id", of.id());
        v.put("nickName", of.info.getString("nickName"));
        v.put("avastar", of.info.getString("avastar"));
        v.put("fansCount", fansOf(of.id()).size());
        v.put("followCount", of.following.size());
        v.put("beLikeCount", liked);
        v.put("beCollectCount", collected);
        v.put("isFollow", viewer != null && viewer.following.contains(of.id()));
        return v;
    }

    private Object batchDelete(ApiServer.Req r) {
        User user = user(r);
        List<Forum> gone = new ArrayList<>();
        for (int id : idList(r, "forumIds", null)) {
            Forum f = forum(id);
            if (f.userId != user.id()) {
                throw new Fail("只能删除自己的帖子");
            }
            gone.add(f);
        }
        forums.removeAll(gone);
        forumComments.removeIf(c -> gone.stream().anyMatch(f -> f.id == c.forumId));
        return new JSONObject();
    }

    /** community/v2/publishForum: pictures [{seq, url, width, height, tags:[{x, y, info:[{type, key, number, value, position}]}]}]. */
    private Object publishForum(ApiServer.Req r) {
        User user = user(r);
        JSONArray pictures = r.p.getJSONArray("pictures");
        if (pictures == null || pictures.isEmpty()) {
            throw new Fail("请至少添加一张图片");
        }
        if (r.str("title").isEmpty() && r.str("content").isEmpty()) {
            throw new Fail("请填写标题或内容");
        }
        List<JSONObject> sorted = pictures.toJavaList(JSONObject.class);
        sorted.sort(Comparator.comparingInt(p -> p.getIntValue("seq")));
        JSONArray pics = new JSONArray();
        for (JSONObject given : sorted) {
            JSONObject pic = new JSONObject(true);
            pic.put("url", given.getString("url"));
            pic.put("width", given.getIntValue("width"));
            pic.put("height", given.getIntValue("height"));
            JSONArray tags = new JSONArray();
            JSONArray givenTags = given.getJSONArray("tags");
            for (int i = 0; givenTags != null && i < givenTags.size(); i++) {
                JSONObject tag = givenTags.getJSONObject(i);
                JSONArray info = new JSONArray();
                JSONArray givenInfo = tag.getJSONArray("info");
                for (int j = 0; givenInfo != null && j < givenInfo.size(); j++) {
                    JSONObject in = givenInfo.getJSONObject(j);
                    JSONObject out = new JSONObject(true);
                    out.put("type", in.getIntValue("type"));
                    out.put("name", in.getString("value"));
                    out.put("number", in.getString("number"));
                    out.put("position", in.getIntValue("position"));
                    info.add(out);
                }
                JSONObject t = new JSONObject(true);
                t.put("x", tag.getDoubleValue("x"));
                t.put("y", tag.getDoubleValue("y"));
                t.put("info", info);
                tags.add(t);
            }
            pic.put("tags", tags);
            pics.add(pic);
        }
        Forum f = new Forum();
        f.id = ids.incrementAndGet();
        f.userId = user.id();
        f.title = r.str("title");
        f.content = r.str("content");
        f.pics = pics;
        forums.add(0, f);
        JSONObject object = new JSONObject();
        object.put("id", f.id);
        return object;
    }

    /** community/post, the old editor: a new post, or an edit of one's own (id); pics are picture paths. */
    private Object postCommunity(ApiServer.Req r) {
        User user = user(r);
        if (r.str("title").isEmpty() || r.str("content").isEmpty()) {
            throw new Fail("请填写标题和内容");
        }
        Forum f;
        if (r.num("id", 0) > 0) {
            f = forum(r.num("id", 0));
            if (f.userId != user.id()) {
                throw new Fail("只能编辑自己的帖子");
            }
        } else {
            f = new Forum();
            f.id = ids.incrementAndGet();
            f.userId = user.id();
            forums.add(0, f);
        }
        f.title = r.str("title");
        f.content = r.str("content");
        f.coverSize = r.str("coverSize");
        String[] size = f.coverSize.split("x");
        JSONArray pics = new JSONArray();
        JSONArray given = r.p.getJSONArray("pics");
        for (int i = 0; given != null && i < given.size(); i++) {
            JSONObject pic = new JSONObject(true);
            pic.put("url", given.getString(i));
            pic.put("width", size.length == 2 && size[0].matches("\\d+") ? Integer.parseInt(size[0]) : 0);
            pic.put("height", size.length == 2 && size[1].matches("\\d+") ? Integer.parseInt(size[1]) : 0);
            pic.put("tags", new JSONArray());
            pics.add(pic);
        }
        f.pics = pics;
        JSONObject object = new JSONObject();
        object.put("id", f.id);
        return object;
    }

    private Object editForum(ApiServer.Req r) {
        User user = user(r);
        Forum f = forum(idOf(r, "id"));
        if (f.userId != user.id()) {
            throw new Fail("只能编辑自己的帖子");
        }
        JSONObject community = new JSONObject(true);
        community.put("id", f.id);
        community.put("title", f.title);
        community.put("content", f.content);
        JSONArray pictures = new JSONArray();
        for (Object o : f.pics) {
            JSONObject picture = new JSONObject();
            picture.put("picture", ((JSONObject) o).getString("url"));
            pictures.add(picture);
        }
        JSONObject object = new JSONObject(true);
        object.put("community", community);
        object.put("communityPicture", pictures);
        return object;
    }

    private JSONObject replyView(Comment c, User viewer) {
        User author = usersById.get(c.userId);
        JSONObject v = new JSONObject(true);
        v.put("id", c.id);
        v.put("forumId", c.forumId);
        v.put("parentCommentId", c.parentId);
        v.put("userId", c.userId);
        v.put("nickName", author.info.getString("nickName"));
        v.put("avastar", author.info.getString("avastar"));
        v.put("atUserId", c.atUserId);
        v.put("atUserName", c.atUserId > 0 && usersById.containsKey(c.atUserId) ? usersById.get(c.atUserId).info.getString("nickName") : "");
        v.put("content", c.content);
        v.put("createTime", c.created);
        v.put("displayDate", displayDate(c.created));
        v.put("commentLikeCount", c.likes.size());
        v.put("isLike", viewer != null && c.likes.contains(viewer.id()) ? 1 : 0);
        return v;
    }

    private List<Comment> replies(Comment top) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : forumComments) {
            if (c.parentId == top.id) out.add(c);
        }
        return out;
    }

    /** A top comment with its reply count and newest reply (CommunityCommentNewBean). */
    private JSONObject commentView(Comment c, User viewer) {
        JSONObject v = replyView(c, viewer);
        List<Comment> replies = replies(c);
        v.put("childrenCommentCount", replies.size());
        v.put("forumCommentExt", replies.isEmpty() ? null : replyView(replies.get(0), viewer));
        return v;
    }

    private Object forumCommentList(ApiServer.Req r) {
        User viewer = optionalUser(r);
        Forum f = forum(idOf(r, "forumId"));
        int count = 0;
        List<Comment> tops = new ArrayList<>();
        for (Comment c : forumComments) {
            if (c.forumId != f.id) continue;
            count++;
            if (c.parentId == 0) tops.add(c);
        }
        JSONArray list = new JSONArray();
        for (Comment c : page(tops, r)) {
            list.add(commentView(c, viewer));
        }
        JSONObject forumComment = new JSONObject(true);
        forumComment.put("commentCount", count);
        forumComment.put("list", list);
        JSONObject object = new JSONObject();
        object.put("forumComment", forumComment);
        return object;
    }

    /** singleCommentList/{forumId}/{commentId}[?page]: one top comment and a page of its replies. */
    private Object singleCommentList(ApiServer.Req r) {
        User viewer = optionalUser(r);
        Comment top = forumComment(Integer.parseInt(r.vars[1]));
        if (top.forumId != Integer.parseInt(r.vars[0])) {
            throw new Fail("评论不存在或已删除");
        }
        JSONObject single = commentView(top, viewer);
        JSONArray list = new JSONArray();
        for (Comment c : page(replies(top), r)) {
            list.add(replyView(c, viewer));
        }
        single.put("list", list);
        JSONObject object = new JSONObject();
        object.put("forumSingleComment", single);
        return object;
    }

    private Object publishComment(ApiServer.Req r) {
        User user = user(r);
        Forum f = forum(idOf(r, "forumId"));
        if (r.str("content").isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        Comment c = new Comment();
        c.id = ids.incrementAndGet();
        c.forumId = f.id;
        c.userId = user.id();
        c.content = r.str("content");
        if (r.num("parentCommentId", 0) > 0) {
            Comment parent = forumComment(r.num("parentCommentId", 0));
            c.parentId = parent.parentId > 0 ? parent.parentId : parent.id;
            c.atUserId = r.num("atUserId", parent.userId);
        } else {
            c.atUserId = r.num("atUserId", 0);
        }
        forumComments.add(0, c);
        event(c.atUserId > 0 ? c.atUserId : f.userId, "comment", user, f.id, c.id);
        return replyView(c, user);
    }

    private Object commentLike(ApiServer.Req r) {
        User user = user(r);
        Comment c = forumComment(idOf(r, "forumCommentId"));
        if (r.flag("add")) {
            c.likes.add(user.id());
        } else if (r.flag("cancel")) {
            c.likes.remove(user.id());
        } else {
            throw new Fail("请求有误");
        }
        return replyView(c, user);
    }

    /** Removes a comment (with its replies); the comment's author or the post's author may. */
    private Object deleteComment(ApiServer.Req r) {
        User user = user(r);
        if (!r.flag("delete")) {
            throw new Fail("请求有误");
        }
        Comment c = forumComment(Integer.parseInt(r.vars[0]));
        if (c.userId != user.id() && forum(c.forumId).userId != user.id()) {
            throw new Fail("只能删除自己的评论");
        }
        forumComments.removeIf(x -> x == c || x.parentId == c.id);
        return new JSONObject();
    }

    private Object report(ApiServer.Req r) {
        User user = user(r);
        int type = r.num("type", 0);
        int target = idOf(r, "targetId");
        if (type == 2) {
            forumComment(target);
        } else if (type == 1) {
            forum(target);
        } else {
            throw new Fail("请求有误");
        }
        JSONObject item = new JSONObject(true);
        item.put("userId", user.id());
        item.put("type", type);
        item.put("targetId", target);
        item.put("createTime", now());
        reports.add(item);
        return new JSONObject();
    }

    /** Topics with a reward for posting: posts so far against the limit (RewardBean). */
    private Object rewardList() {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("rewards")) {
            JSONObject reward = new JSONObject(true);
            reward.putAll((JSONObject) o);
            int count = 0;
            for (Forum f : forums) {
                if (f.communityId == reward.getIntValue("communityId")) count++;
            }
            reward.put("rewarCount", Math.min(count, reward.getIntValue("rewarLimitCount")));
            out.add(reward);
        }
        JSONObject object = new JSONObject();
        object.put("reward", out);
        return object;
    }

    private Object myCollectedForums(ApiServer.Req r) {
        User user = user(r);
        List<Forum> list = new ArrayList<>();
        for (Forum f : forums) {
            if (f.collects.contains(user.id())) list.add(f);
        }
        JSONArray out = new JSONArray();
        for (Forum f : page(list, r)) {
            out.add(forumView(f, user));
        }
        JSONObject object = new JSONObject();
        object.put("collectList", out);
        return object;
    }

    /** {userId}/collectList|likeList: the posts a user collected or liked, in the old shape. */
    private Object collectParse(ApiServer.Req r, boolean collect) {
        User viewer = optionalUser(r);
        User of = person(Integer.parseInt(r.vars[0]));
        List<Forum> list = new ArrayList<>();
        for (Forum f : forums) {
            if ((collect ? f.collects : f.likes).contains(of.id())) list.add(f);
        }
        JSONArray out = new JSONArray();
        for (Forum f : page(list, r)) {
            out.add(oldForumView(f, viewer));
        }
        JSONObject object = new JSONObject();
        object.put(collect ? "collect" : "like", out);
        return object;
    }

    private static final String[] MSG_TYPES = {"fans", "comment", "like", "collect"};
    private static final String[] MSG_NAMES = {"新增粉丝", "评论和回复", "收到的赞", "收到的收藏"};
    private static final String[] MSG_ACTS = {"关注了你", "评论了你", "赞了你的帖子", "收藏了你的帖子"};

    /** community/v2/msg/home: one row per kind of interaction (0 fans, 1 comments, 2 likes, 3 collects). */
    private Object msgHome(User user) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < MSG_TYPES.length; i++) {
            JSONObject row = new JSONObject(true);
            row.put("type", i);
            row.put("typeName", MSG_NAMES[i]);
            row.put("typeIcon", "icon/msg-" + MSG_TYPES[i] + ".png");
            int unread = 0;
            for (JSONObject e : user.events) {
                if (!e.getString("type").equals(MSG_TYPES[i])) continue;
                if (!row.containsKey("content")) {
                    row.put("content", usersById.get(e.getIntValue("from")).info.getString("nickName") + " " + MSG_ACTS[i]);
                    row.put("time", displayDate(e.getLongValue("created")));
                }
                if (!e.getBooleanValue("read")) unread++;
            }
            row.putIfAbsent("content", "");
            row.putIfAbsent("time", "");
            row.put("newMessageCount", unread);
            list.add(row);
        }
        JSONObject object = new JSONObject();
        object.put("list", list);
        return object;
    }

    /** community/v2/msg/{fans|comment|like|collect}: the interactions of that kind, marked read. */
    private Object msgList(ApiServer.Req r) {
        User user = user(r);
        String type = r.vars[0];
        if (!java.util.Arrays.asList(MSG_TYPES).contains(type)) {
            throw new Fail("请求有误");
        }
        List<JSONObject> events = new ArrayList<>();
        for (JSONObject e : user.events) {
            if (e.getString("type").equals(type)) {
                events.add(e);
                e.put("read", true);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject e : page(events, r)) {
            User from = usersById.get(e.getIntValue("from"));
            Forum f = null;
            for (Forum x : forums) {
                if (x.id == e.getIntValue("forumId")) f = x;
            }
            JSONObject v = new JSONObject(true);
            v.put("userId", from.id());
            v.put("nickName", from.info.getString("nickName"));
            v.put("avastar", from.info.getString("avastar"));
            v.put("userAvastar", from.info.getString("avastar"));
            v.put("displayDate", displayDate(e.getLongValue("created")));
            v.put("forumId", e.getIntValue("forumId"));
            v.put("forumTitle", f == null ? "" : f.title);
            v.put("cover", f == null || f.pics.isEmpty() ? "" : f.pics.getJSONObject(0).getString("url"));
            switch (type) {
                case "fans":
                    v.put("content", from.info.getString("nickName") + " 关注了你");
                    v.put("isFollowFans", user.following.contains(from.id()));
                    break;
                case "comment": {
                    Comment c = null;
                    for (Comment x : forumComments) {
                        if (x.id == e.getIntValue("commentId")) c = x;
                    }
                    v.put("id", e.getIntValue("commentId"));
                    v.put("content", c == null ? "该评论已删除" : c.content);
                    v.put("type", c != null && c.parentId > 0 ? 1 : 0);
                    v.put("parentCommentId", c == null ? 0 : c.parentId > 0 ? c.parentId : c.id);
                    v.put("parentCommentContent", c != null && c.parentId > 0 ? contentOf(c.parentId) : "");
                    v.put("atUserId", c == null ? 0 : c.atUserId);
                    v.put("atUserName", user.info.getString("nickName"));
                    break;
                }
                default:
                    v.put("content", (type.equals("like") ? "赞了你的帖子 " : "收藏了你的帖子 ") + (f == null ? "" : f.title));
                    break;
            }
            out.add(v);
        }
        JSONObject object = new JSONObject();
        object.put(type.equals("fans") ? "userList" : "list", out);
        return object;
    }

    private String contentOf(int commentId) {
        for (Comment c : forumComments) {
            if (c.id == commentId) return c.content;
        }
        return "";
    }

    /** Products a user may link to a post: bought (orderProduct) or favourited (myCollectProduct). */
    private Object productsToLink(ApiServer.Req r, boolean bought) {
        User user = user(r);
        Set<String> numbers = new LinkedHashSet<>();
        if (bought) {
            for (JSONObject order : orders.values()) {
                if (order.getIntValue("userId") != user.id() || order.getIntValue("status") < 10) continue;
                for (Object o : order.getJSONArray("orderDetailResponses")) {
                    numbers.add(((JSONObject) o).getString("productNumber"));
                }
            }
        } else {
            for (String sku : user.favorites) {
                numbers.add(skuOwner.get(sku));
            }
        }
        JSONArray list = new JSONArray();
        for (String number : page(new ArrayList<>(numbers), r)) {
            JSONObject p = products.get(number);
            JSONObject v = new JSONObject(true);
            v.put("productNumber", number);
            v.put("productName", p.getString("productName"));
            v.put("cover", p.getString("picture"));
            v.put("price", p.getDoubleValue("price"));
            v.put("country", "");
            v.put("type", "1");
            list.add(v);
        }
        JSONObject object = new JSONObject();
        object.put("list", list);
        object.put("product", list);
        return object;
    }

    // the old discover feed (community, community/{id}, its comments and likes)

    private JSONObject shequView(Forum f, User viewer) {
        User author = usersById.get(f.userId);
        JSONObject v = new JSONObject(true);
        v.put("id", f.id);
        v.put("title", f.title);
        v.put("content", f.content);
        v.put("nickName", author.info.getString("nickName"));
        v.put("avastar", author.info.getString("avastar"));
        v.put("createTime", f.created);
        JSONArray pics = new JSONArray();
        for (Object o : f.pics) pics.add(((JSONObject) o).getString("url"));
        v.put("pics", pics);
        v.put("top", false);
        v.put("likeCount", f.likes.size());
        v.put("likeCommunity", viewer != null && f.likes.contains(viewer.id()));
        v.put("communityLikeReponses", likers(f, 0, Integer.MAX_VALUE));
        int comments = 0;
        for (Comment c : forumComments) {
            if (c.forumId == f.id) comments++;
        }
        v.put("commentCount", comments);
        return v;
    }

    private JSONArray likers(Forum f, int from, int limit) {
        JSONArray out = new JSONArray();
        List<Integer> ids = new ArrayList<>(f.likes);
        for (int i = from; i < Math.min(ids.size(), from + limit); i++) {
            User u = usersById.get(ids.get(i));
            JSONObject v = new JSONObject(true);
            v.put("userId", u.id());
            v.put("nickName", u.info.getString("nickName"));
            v.put("avastar", u.info.getString("avastar"));
            out.add(v);
        }
        return out;
    }

    private Object shequList(ApiServer.Req r) {
        User viewer = optionalUser(r);
        int type = r.num("type", 0);
        List<Forum> list = new ArrayList<>();
        int likes = 0;
        for (Forum f : forums) {
            if (type > 0 && f.type != type) continue;
            list.add(f);
            likes += f.likes.size();
        }
        JSONArray out = new JSONArray();
        for (Forum f : page(list, r)) out.add(shequView(f, viewer));
        JSONObject object = new JSONObject(true);
        object.put("popularity", String.valueOf(likes + list.size()));
        object.put("communitys", out);
        return object;
    }

    private Object shequDetail(ApiServer.Req r) {
        Forum f = forum(Integer.parseInt(r.vars[0]));
        JSONObject v = shequView(f, optionalUser(r));
        JSONArray comments = new JSONArray();
        for (Comment c : forumComments) {
            if (c.forumId == f.id) comments.add(shequComment(c));
        }
        v.put("communityCommentResponses", comments);
        return v;
    }

    private JSONObject shequComment(Comment c) {
        User author = usersById.get(c.userId);
        JSONObject v = new JSONObject(true);
        v.put("nickName", author.info.getString("nickName"));
        v.put("avastar", author.info.getString("avastar"));
        v.put("content", c.content);
        return v;
    }

    private Object shequComments(ApiServer.Req r) {
        Forum f = forum(Integer.parseInt(r.vars[0]));
        List<Comment> list = new ArrayList<>();
        for (Comment c : forumComments) {
            if (c.forumId == f.id) list.add(c);
        }
        JSONArray out = new JSONArray();
        for (Comment c : page(list, r)) out.add(shequComment(c));
        return out;
    }

    private Object shequComment(ApiServer.Req r) {
        r.p.put("forumId", r.vars[0]);
        return publishComment(r);
    }

    private Object shequLikers(ApiServer.Req r) {
        Forum f = forum(Integer.parseInt(r.vars[0]));
        int limit = r.num("limit", 10);
        return likers(f, Math.max(0, r.num("page", 0)) * limit, limit);
    }

    /** likeCommunity true likes the post, false takes the like back. */
    private Object shequLike(ApiServer.Req r) {
        User user = user(r);
        Forum f = forum(Integer.parseInt(r.vars[0]));
        if (!r.flag("likeCommunity")) {
            throw new Fail("请求有误");
        }
        if (r.p.getBooleanValue("likeCommunity")) {
            if (f.likes.add(user.id())) event(f.userId, "like", user, f.id, 0);
        } else {
            f.likes.remove(user.id());
        }
        JSONObject object = new JSONObject();
        object.put("likeCount", f.likes.size());
        return object;
    }

    // ---------------------------------------------------------------- designers and works

    private final List<JSONObject> designers = new ArrayList<>();
    private final List<JSONObject> works = new ArrayList<>();

    private JSONObject designer(int id) {
        for (JSONObject d : designers) {
            if (d.getIntValue("id") == id && d.getIntValue("status") == 1) return d;
        }
        throw new Fail("设计师不存在");
    }

    private JSONObject work(int id) {
        for (JSONObject w : works) {
            if (w.getIntValue("id") == id) return w;
        }
        throw new Fail("作品不存在");
    }

    private JSONObject ownDesigner(User user) {
        for (JSONObject d : designers) {
            if (d.getIntValue("userId") == user.id()) return d;
        }
        return null;
    }

    private int collectors(int id, boolean designer) {
        int n = 0;
        for (User u : usersById.values()) {
            if ((designer ? u.designerCollects : u.worksCollects).contains(id)) n++;
        }
        return n;
    }

    private JSONObject designerView(JSONObject d, User viewer) {
        JSONObject v = new JSONObject(true);
        v.put("id", d.getIntValue("id"));
        v.put("name", d.getString("name"));
        v.put("avastar", d.getString("avastar"));
        v.put("type", d.getIntValue("type"));
        JSONArray tags = new JSONArray();
        for (Object id : d.getJSONArray("tag")) {
            for (Object o : data.getJSONArray("designerTags")) {
                if (((JSONObject) o).getString("id").equals(String.valueOf(id))) tags.add(((JSONObject) o).getString("name"));
            }
        }
        v.put("tagList", tags);
        v.put("followCount", collectors(d.getIntValue("id"), true));
        v.put("follow", viewer != null && viewer.designerCollects.contains(d.getIntValue("id")));
        return v;
    }

    private JSONObject workView(JSONObject w, User viewer) {
        JSONObject v = new JSONObject(true);
        v.put("id", w.getIntValue("id"));
        v.put("name", w.getString("name"));
        v.put("descr", w.getString("descr"));
        JSONArray pictures = w.getJSONArray("picture");
        v.put("cover", pictures.isEmpty() ? "" : pictures.getString(0));
        v.put("sellCount", w.getIntValue("sellCount"));
        v.put("collectCount", collectors(w.getIntValue("id"), false));
        v.put("collect", viewer != null && viewer.worksCollects.contains(w.getIntValue("id")));
        v.put("designerId", w.getIntValue("designerId"));
        return v;
    }

    /** designer?type: the certified designers (of one type). */
    private Object designerList(ApiServer.Req r) {
        User viewer = optionalUser(r);
        int type = r.num("type", -1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : designers) {
            if (d.getIntValue("status") == 1 && (type < 0 || d.getIntValue("type") == type)) list.add(d);
        }
        JSONArray out = new JSONArray();
        for (JSONObject d : page(list, r)) out.add(designerView(d, viewer));
        return out;
    }

    /** designer/{id}: the designer, and to the designer themself the works not (yet) passed. */
    private Object designerDetail(ApiServer.Req r) {
        User viewer = optionalUser(r);
        JSONObject d = designer(Integer.parseInt(r.vars[0]));
        JSONArray noPass = new JSONArray();
        if (viewer != null && d.getIntValue("userId") == viewer.id()) {
            for (JSONObject w : works) {
                if (w.getIntValue("designerId") == d.getIntValue("id") && w.getIntValue("status") != 1) {
                    JSONObject v = workView(w, viewer);
                    v.put("reason", w.getIntValue("status") == 0 ? "审核中" : w.getString("reason"));
                    noPass.add(v);
                }
            }
        }
        JSONObject object = new JSONObject(true);
        object.put("designer", designerView(d, viewer));
        object.put("noPass", noPass);
        return object;
    }

    private Object worksList(ApiServer.Req r) {
        User viewer = optionalUser(r);
        int designerId = r.num("designerId", -1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : works) {
            if (w.getIntValue("status") == 1 && (designerId < 0 || w.getIntValue("designerId") == designerId)) list.add(w);
        }
        JSONArray out = new JSONArray();
        for (JSONObject w : page(list, r)) out.add(workView(w, viewer));
        return out;
    }

    private Object workDetail(ApiServer.Req r) {
        JSONObject w = work(Integer.parseInt(r.vars[0]));
        JSONObject v = new JSONObject(true);
        v.put("id", w.getIntValue("id"));
        v.put("name", w.getString("name"));
        v.put("descr", w.getString("descr"));
        v.put("reason", w.getString("reason"));
        JSONArray pictures = new JSONArray();
        for (Object o : w.getJSONArray("picture")) {
            JSONObject picture = new JSONObject();
            picture.put("picture", o);
            pictures.add(picture);
        }
        v.put("worksPictureList", pictures);
        return v;
    }

    /** designer/collect|collectCancel and works/collect|collectCancel: the new count of collectors. */
    private Object designerCollect(ApiServer.Req r, boolean designer, boolean add) {
        User user = user(r);
        int id = idOf(r, "id");
        if (designer) {
            designer(id);
        } else {
            work(id);
        }
        Set<Integer> set = designer ? user.designerCollects : user.worksCollects;
        if (add) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return collectors(id, designer);
    }

    private Object myDesignerCollects(ApiServer.Req r, boolean designer) {
        User user = user(r);
        JSONArray out = new JSONArray();
        for (int id : page(new ArrayList<>(designer ? user.designerCollects : user.worksCollects), r)) {
            out.add(designer ? designerView(designer(id), user) : workView(work(id), user));
        }
        return out;
    }

    /** designer/my: status -1 not applied, 0 under review, 1 certified, 2 turned back (with backReason). */
    private Object myDesigner(ApiServer.Req r) {
        JSONObject d = ownDesigner(user(r));
        JSONObject object = new JSONObject(true);
        object.put("status", d == null ? -1 : d.getIntValue("status"));
        object.put("designer", d);
        return object;
    }

    private Object designerTags() {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("designerTags")) {
            JSONObject tag = new JSONObject(true);
            tag.putAll((JSONObject) o);
            tag.put("select", false);
            out.add(tag);
        }
        return out;
    }

    /** An application to be a designer; it waits for review (status 0), as no reviewer side exists here. */
    private Object designerApply(ApiServer.Req r) {
        User user = user(r);
        for (String key : new String[]{"name", "phone", "reason", "idcardFront", "idcardBack"}) {
            if (r.str(key).isEmpty()) {
                throw new Fail("请填写完整的认证信息");
            }
        }
        requirePhone(r.str("phone"));
        JSONArray tag = r.p.getJSONArray("tag");
        if (tag == null || tag.isEmpty()) {
            throw new Fail("请选择擅长的风格");
        }
        JSONObject d = ownDesigner(user);
        if (d != null && d.getIntValue("status") != 2) {
            throw new Fail(d.getIntValue("status") == 0 ? "认证审核中" : "已经是认证设计师");
        }
        if (d == null) {
            d = new JSONObject(true);
            d.put("id", ids.incrementAndGet());
            d.put("userId", user.id());
            d.put("avastar", user.info.getString("avastar"));
            d.put("type", 0);
            designers.add(d);
        }
        for (String key : new String[]{"name", "phone", "reason", "idcardFront", "idcardBack", "weixin", "qq"}) {
            d.put(key, r.str(key));
        }
        d.put("tag", tag);
        d.put("status", 0);
        d.put("backReason", "");
        return new JSONObject();
    }

    /** A certified designer submits a work (or resubmits one of theirs, id); it waits for review. */
    private Object worksApply(ApiServer.Req r) {
        User user = user(r);
        JSONObject d = ownDesigner(user);
        if (d == null || d.getIntValue("status") != 1) {
            throw new Fail("请先完成设计师认证");
        }
        JSONArray picture = r.p.getJSONArray("picture");
        if (r.str("name").isEmpty() || picture == null || picture.isEmpty()) {
            throw new Fail("请填写作品名称并上传图片");
        }
        JSONObject w;
        if (r.num("id", -1) > -1) {
            w = work(r.num("id", -1));
            if (w.getIntValue("designerId") != d.getIntValue("id")) {
                throw new Fail("只能修改自己的作品");
            }
        } else {
            w = new JSONObject(true);
            w.put("id", ids.incrementAndGet());
            w.put("designerId", d.getIntValue("id"));
            w.put("sellCount", 0);
            works.add(0, w);
        }
        w.put("name", r.str("name"));
        w.put("descr", r.str("descr"));
        w.put("picture", picture);
        w.put("status", 0);
        w.put("reason", "");
        return new JSONObject();
    }

    // ---------------------------------------------------------------- flash sale

    /** A session's start today (sessions repeat daily at their hour). */
    private static long sessionStart(JSONObject session) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, session.getIntValue("hour"));
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** 0 coming, 1 on sale, 2 over (a session lasts until the next one starts, the last until midnight). */
    private int sessionState(JSONObject session) {
        long now = System.currentTimeMillis();
        return now < sessionStart(session) ? 0 : now < sessionEnd(session) ? 1 : 2;
    }

    private long sessionEnd(JSONObject session) {
        JSONArray sessions = data.getJSONArray("spikes");
        int i = sessions.indexOf(session);
        return i + 1 < sessions.size() ? sessionStart(sessions.getJSONObject(i + 1)) : sessionStart(session) - session.getIntValue("hour") * 3600000L + 86400000L;
    }

    /**
     * The offer of the session on sale now for the good, as the product page reads it, or null:
     * price, time left (ms), flag 1 (on sale), the pieces one user may buy and has bought, status 3 once
     * that limit is reached.
     */
    private JSONObject spike(User user, String number) {
        for (Object o : data.getJSONArray("spikes")) {
            JSONObject session = (JSONObject) o;
            for (Object g : session.getJSONArray("goods")) {
                if (sessionState(session) != 1 || !((JSONObject) g).getString("number").equals(number)) continue;
                JSONObject spike = new JSONObject(true);
                spike.put("price", ((JSONObject) g).getDoubleValue("price"));
                spike.put("time", sessionEnd(session) - System.currentTimeMillis());
                spike.put("flag", "1");
                spike.put("rlimit", String.valueOf(SPIKE_LIMIT));
                int bought = 0;
                for (JSONObject order : orders.values()) {
                    if (user == null || order.getIntValue("userId") != user.id() || order.getLongValue("created") < sessionStart(session)) continue;
                    for (Object d : order.getJSONArray("orderDetailResponses")) {
                        if (((JSONObject) d).getString("productNumber").equals(number) && ((JSONObject) d).getDoubleValue("price") == spike.getDoubleValue("price")) bought += ((JSONObject) d).getIntValue("count");
                    }
                }
                spike.put("ucount", String.valueOf(bought));
                spike.put("status", bought < SPIKE_LIMIT ? "1" : "3");
                return spike;
            }
        }
        return null;
    }

    private JSONObject session(int id) {
        for (Object o : data.getJSONArray("spikes")) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        throw new Fail("场次不存在");
    }

    /** The session on sale now, else the next to come, else the last. */
    private JSONObject currentSession() {
        JSONArray sessions = data.getJSONArray("spikes");
        for (Object o : sessions) {
            if (sessionState((JSONObject) o) != 2) return (JSONObject) o;
        }
        return sessions.getJSONObject(sessions.size() - 1);
    }

    private String progress(String number) {
        JSONObject p = product(number);
        int total = p.getIntValue("stock") * p.getJSONArray("colors").size() * p.getJSONArray("sizes").size();
        int left = 0;
        for (Map.Entry<String, Integer> e : stock.entrySet()) {
            if (e.getKey().startsWith(number + "|")) left += e.getValue();
        }
        return String.valueOf(total == 0 ? 100 : (total - left) * 100 / total);
    }

    private JSONObject sessionView(JSONObject session) {
        int state = sessionState(session);
        JSONObject v = new JSONObject(true);
        v.put("id", session.getIntValue("id"));
        v.put("time", sessionStart(session));
        v.put("sname", session.getString("sname"));
        v.put("stitle", state == 0 ? "即将开抢" : state == 1 ? "抢购中" : "已结束");
        v.put("zname", session.getString("zname"));
        v.put("ztitle", session.getString("ztitle"));
        v.put("status", state);
        JSONArray list = new JSONArray();
        for (Object o : session.getJSONArray("goods")) {
            JSONObject good = (JSONObject) o;
            JSONObject p = product(good.getString("number"));
            JSONObject item = new JSONObject(true);
            item.put("pid", p.getString("productId"));
            item.put("number", p.getString("productNumber"));
            item.put("name", p.getString("productName"));
            item.put("cover", p.getString("picture"));
            item.put("price", good.getString("price"));
            item.put("tagDiscount", p.getString("price"));
            item.put("tagType", "0");
            item.put("progress", progress(p.getString("productNumber")));
            item.put("status", state);
            list.add(item);
        }
        v.put("list", list);
        return v;
    }

    private Object spikeList() {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("spikes")) out.add(sessionView((JSONObject) o));
        return out;
    }

    /** Turns the user's reminder for the sessions on or off; the message tells which. */
    private Object spikeRemind(ApiServer.Req r) {
        User user = user(r);
        user.spikeRemind = !user.spikeRemind;
        JSONObject reply = ApiServer.ok(new JSONObject());
        reply.put("errorMsg", user.spikeRemind ? "已设置开抢提醒" : "已取消开抢提醒");
        return new Answer(reply);
    }

    /**
     * The old timed rush: each good of a session is one rush item, id = session id * 100 + its place.
     * remindCount counts the reminders of all users, or of the one given (whether that user set one).
     */
    private JSONObject rushItem(JSONObject session, int place, User of) {
        JSONObject good = session.getJSONArray("goods").getJSONObject(place);
        JSONObject p = product(good.getString("number"));
        int id = session.getIntValue("id") * 100 + place;
        int reminders = 0;
        for (User u : usersById.values()) {
            if (u.rushReminds.contains(id) && (of == null || u == of)) reminders++;
        }
        JSONObject v = new JSONObject(true);
        v.put("id", id);
        v.put("productNumber", p.getString("productNumber"));
        v.put("productName", p.getString("productName"));
        v.put("cover", p.getString("picture"));
        v.put("propertyCollection", firstSku(p));
        v.put("price", p.getDoubleValue("price"));
        v.put("robPrice", good.getDoubleValue("price"));
        v.put("progress", Double.parseDouble(progress(p.getString("productNumber"))));
        v.put("remindCount", reminders);
        return v;
    }

    private Object rushSessions() {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("spikes")) {
            JSONObject v = sessionView((JSONObject) o);
            v.remove("list");
            out.add(v);
        }
        JSONObject object = new JSONObject();
        object.put("rushTime", out);
        return object;
    }

    private Object rushList(ApiServer.Req r) {
        JSONObject session = r.vars[0].equals("current") ? currentSession() : session(Integer.parseInt(r.vars[0]));
        JSONObject time = sessionView(session);
        time.remove("list");
        JSONArray list = new JSONArray();
        for (int i = 0; i < session.getJSONArray("goods").size(); i++) list.add(rushItem(session, i, optionalUser(r)));
        JSONObject object = new JSONObject(true);
        object.put("rushTime", time);
        object.put("rushRepertoryList", list);
        return object;
    }

    private JSONObject rushSession(int id) {
        JSONObject session = session(id / 100);
        if (id % 100 >= session.getJSONArray("goods").size()) {
            throw new Fail("抢购商品不存在");
        }
        return session;
    }

    private Object rushRemind(ApiServer.Req r, boolean add) {
        User user = user(r);
        int id = Integer.parseInt(r.vars[0]);
        JSONObject session = rushSession(id);
        if (add) {
            if (sessionState(session) != 0) {
                throw new Fail("只能提醒未开始的场次");
            }
            user.rushReminds.add(id);
        } else if (!user.rushReminds.remove(id)) {
            throw new Fail("没有设置提醒");
        }
        return rushItem(session, id % 100, null);
    }

    private Object myRushReminds(User user) {
        JSONArray rsList = new JSONArray();
        for (Object o : data.getJSONArray("spikes")) {
            JSONObject session = (JSONObject) o;
            JSONArray list = new JSONArray();
            for (int i = 0; i < session.getJSONArray("goods").size(); i++) {
                if (user.rushReminds.contains(session.getIntValue("id") * 100 + i)) list.add(rushItem(session, i, null));
            }
            if (!list.isEmpty()) {
                JSONObject group = new JSONObject(true);
                group.put("name", session.getString("sname"));
                group.put("list", list);
                rsList.add(group);
            }
        }
        JSONObject object = new JSONObject();
        object.put("rsList", rsList);
        return object;
    }

    // ---------------------------------------------------------------- customer service chat

    private final List<JSONObject> chats = new ArrayList<>();

    /** Opens a chat: the page's address on this server, which shows what the chat was opened about. */
    private Object chatUrl(ApiServer.Req r) {
        JSONObject chat = new JSONObject(true);
        chat.put("id", ids.incrementAndGet());
        chat.put("echatTag", r.str("echatTag").isEmpty() ? "app-mall-default" : r.str("echatTag"));
        chat.put("metaData", r.p.getJSONObject("metaData"));
        chat.put("visEvt", r.p.getJSONObject("visEvt"));
        chat.put("myData", r.p.getJSONObject("myData"));
        chats.add(chat);
        JSONObject object = new JSONObject();
        object.put("url", "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/chat?id=" + chat.getIntValue("id"));
        return object;
    }

    private Object chatPage(ApiServer.Req r) {
        JSONObject chat = null;
        for (JSONObject c : chats) {
            if (c.getString("id").equals(r.str("id"))) chat = c;
        }
        if (chat == null) {
            throw new Fail("会话不存在");
        }
        JSONObject who = chat.getJSONObject("metaData");
        JSONObject about = chat.getJSONObject("visEvt");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body>"
                + "<h3>在线客服</h3><p>" + escape(who == null ? "访客" : who.getString("nickName")) + "，您好，请问有什么可以帮您？</p>"
                + (about == null ? "" : "<p>咨询：" + escape(about.getString("title")) + "</p>")
                + "</body></html>";
        return new Answer("text/html;charset=utf-8", html);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- invoice qualification, sign-in, points

    private Object qualification(User user) {
        JSONObject object = new JSONObject();
        object.put("qualification", user.qualification);
        return object;
    }

    /** A VAT-invoice qualification, kept for review (status 0). */
    private Object saveQualification(ApiServer.Req r) {
        User user = user(r);
        for (String key : new String[]{"unitName", "code", "registerAddress", "registerPhone", "openBank", "bankAccount", "entrustPicture"}) {
            if (r.str(key).isEmpty()) {
                throw new Fail("请填写完整的增票资质信息");
            }
        }
        if (!r.str("code").matches("[0-9A-Z]{15,20}")) {
            throw new Fail("纳税人识别号有误");
        }
        JSONObject q = new JSONObject(true);
        for (String key : new String[]{"unitName", "code", "registerAddress", "registerPhone", "openBank", "bankAccount", "entrustPicture"}) {
            q.put(key, r.str(key));
        }
        q.put("status", 0);
        user.qualification = q;
        return q;
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** Consecutive days signed, ending today (or yesterday when today isn't signed yet). */
    private static int streak(User user) {
        int start = user.signDays.contains(day(0)) ? 0 : -1;
        int n = 0;
        while (user.signDays.contains(day(start - n))) n++;
        return n;
    }

    private void points(User user, int count, String reason) {
        user.points += count;
        JSONObject log = new JSONObject(true);
        log.put("count", count);
        log.put("reason", reason);
        log.put("time", System.currentTimeMillis());
        user.pointLogs.add(0, log);
    }

    /** The sign-in card: streak, points, today's state and the week's seven days (points per day from the data). */
    private Object signInfo(User user) {
        JSONArray perDay = data.getJSONArray("signPoints");
        int streak = streak(user);
        int inWeek = streak == 0 ? 0 : (streak - 1) % perDay.size() + 1;
        JSONObject response = new JSONObject(true);
        response.put("signDays", streak);
        response.put("pointCount", user.points);
        response.put("date", day(0));
        response.put("todayIsSign", user.signDays.contains(day(0)));
        response.put("signRemark", "连续签到" + perDay.size() + "天可得" + perDay.getIntValue(perDay.size() - 1) + "积分");
        JSONArray week = new JSONArray();
        for (int i = 0; i < perDay.size(); i++) {
            JSONObject d = new JSONObject(true);
            d.put("day", i + 1);
            d.put("pointCount", perDay.getIntValue(i));
            d.put("sign", i < inWeek);
            week.add(d);
        }
        JSONObject object = new JSONObject(true);
        object.put("userSignResponse", response);
        object.put("sevenDaySignDetails", week);
        return object;
    }

    private Object sign(User user) {
        if (user.signDays.contains(day(0))) {
            throw new Fail("今天已经签到过了");
        }
        JSONArray perDay = data.getJSONArray("signPoints");
        int streak = streak(user) + 1;
        user.signDays.add(day(0));
        int count = perDay.getIntValue((streak - 1) % perDay.size());
        points(user, count, "连续签到第" + streak + "天");
        return signInfo(user);
    }

    private Object pointList(ApiServer.Req r) {
        User user = user(r);
        JSONObject object = new JSONObject(true);
        object.put("pointCount", user.points);
        object.put("pointLogs", page(user.pointLogs, r));
        return object;
    }

    /** integral/records?customerId&page (1 is the first page): the whole reply is {totalAmount, records:[{recordDate, content}]}. */
    private Object pointRecords(ApiServer.Req r) {
        User user = person(idOf(r, "customerId"));
        JSONArray records = new JSONArray();
        for (JSONObject log : page(user.pointLogs, r.put("page", r.num("page", 1) - 1))) {
            JSONObject record = new JSONObject(true);
            record.put("recordDate", log.getString("time"));
            record.put("content", log.getString("reason") + " +" + log.getIntValue("count"));
            records.add(record);
        }
        JSONObject reply = ApiServer.ok(null);
        reply.put("totalAmount", user.pointLogs.size());
        reply.put("records", records);
        return new Answer(reply);
    }

    /**
     * customer/update, the old centre pages' profile edit: data {'id':..,'nickname':..} and/or an img
     * file; the whole reply is {success, customer:{nickname, headImg}}.
     */
    private Object customerUpdate(ApiServer.Req r) {
        JSONObject given = JSON.parseObject(r.str("data").isEmpty() ? "{}" : r.str("data"));
        User user = usersById.get(given.getIntValue("id"));
        boolean named = given.containsKey("nickname");
        boolean ok = user != null && (named ? !given.getString("nickname").trim().isEmpty() : r.flag("img"));
        JSONObject reply = new JSONObject(true);
        reply.put("success", ok);
        if (ok) {
            if (named) {
                user.info.put("nickName", given.getString("nickname").trim());
            } else {
                user.info.put("avastar", "avatar/" + user.id() + "-" + ids.incrementAndGet() + ".png");
            }
            JSONObject customer = new JSONObject(true);
            customer.put("id", user.id());
            customer.put("nickname", user.info.getString("nickName"));
            customer.put("headImg", user.info.getString("avastar"));
            reply.put("customer", customer);
        }
        return new Answer(reply);
    }

    // ---------------------------------------------------------------- old home sections

    private JSONObject section(String table, String id) {
        for (Object o : data.getJSONArray(table)) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        throw new Fail("内容不存在");
    }

    /** A product in a section's list: the summary plus the names the section's bean reads. */
    private JSONObject sectionProduct(String number) {
        JSONObject v = summary(product(number));
        v.put("orderCount", sold.getOrDefault(number, 0));
        v.put("isCollect", false);
        return v;
    }

    /** The old home page (day 0): icons, banners, the good-goods and must-buy entries, fashion picks, outfits, areas. */
    private Object oldHome() {
        JSONObject old = data.getJSONObject("oldHome");
        JSONObject object = new JSONObject(true);
        object.put("appNavIcons", old.getJSONArray("navIcons"));
        object.put("homePageTopBanner", data.getJSONArray("banners"));
        object.put("homePageGoodsProduct", old.getJSONObject("goods"));
        object.put("homePageMustShopProduct", old.getJSONObject("mustShop"));
        object.put("homePageCurrentFashionTitleIcon", old.getString("fashionTitleIcon"));
        object.put("homePageCurrentFashion", old.getJSONArray("fashion"));
        JSONArray matches = new JSONArray();
        for (Object o : data.getJSONArray("matches")) {
            JSONObject m = new JSONObject(true);
            m.put("id", ((JSONObject) o).getString("id"));
            m.put("picture", ((JSONObject) o).getString("picture"));
            m.put("titleIcon", old.getString("matchTitleIcon"));
            matches.add(m);
        }
        object.put("matchList", matches);
        object.put("appSpecialIcons", old.getJSONArray("areas"));
        return object;
    }

    private Object match(ApiServer.Req r) {
        JSONObject m = section("matches", r.vars[0]);
        JSONObject v = new JSONObject(true);
        for (String key : new String[]{"name", "descr", "moreDescr", "tag", "picture"}) v.put(key, m.getString(key));
        JSONArray numbers = m.getJSONArray("products");
        String[] slots = {"productEntityOne", "productEntityTwo", "productEntityThree"};
        for (int i = 0; i < slots.length && i < numbers.size(); i++) {
            JSONObject slot = new JSONObject(true);
            slot.put("productNumber", numbers.getString(i));
            slot.put("cover", product(numbers.getString(i)).getString("picture"));
            v.put(slots[i], slot);
        }
        JSONArray list = new JSONArray();
        for (Object number : numbers) list.add(sectionProduct((String) number));
        v.put("productList", list);
        return v;
    }

    private Object subject(ApiServer.Req r) {
        JSONObject s = section("subjects", r.vars[0]);
        JSONObject v = new JSONObject(true);
        v.put("picture", s.getString("picture"));
        v.put("descr", s.getString("descr"));
        JSONArray list = new JSONArray();
        for (Object number : s.getJSONArray("products")) list.add(sectionProduct((String) number));
        v.put("productList", list);
        return v;
    }

    private Object todayNewTypes() {
        JSONObject today = data.getJSONObject("todayNew");
        JSONObject object = new JSONObject(true);
        object.put("todayNewTopBanner", today.getJSONObject("banner"));
        object.put("todayNewTypes", today.getJSONArray("types"));
        return object;
    }

    /** today_new/{type}: the products of the type's category, newest first. */
    private Object todayNew(ApiServer.Req r) {
        String classifyId = null;
        for (Object o : data.getJSONObject("todayNew").getJSONArray("types")) {
            if (((JSONObject) o).getString("id").equals(r.vars[0])) classifyId = ((JSONObject) o).getString("classifyId");
        }
        if (classifyId == null) {
            throw new Fail("分类不存在");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : products.values()) {
            if (inClassify(p.getString("classifyId"), classifyId)) list.add(p);
        }
        list.sort(Comparator.comparing((JSONObject p) -> p.getString("productId")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject p : page(list, r)) out.add(summary(p));
        return out;
    }

    /** product/buy-list?type: the must-buy lists (of one type), the two most shared as the header, the types with counts. */
    private Object buyList(ApiServer.Req r) {
        int type = r.num("type", -1);
        List<JSONObject> all = data.getJSONArray("buyLists").toJavaList(JSONObject.class);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : all) {
            if (type < 0 || b.getIntValue("type") == type) list.add(b);
        }
        JSONArray content = new JSONArray();
        for (JSONObject b : page(list, r)) content.add(buyListView(b));
        List<JSONObject> top = new ArrayList<>(all);
        top.sort(Comparator.comparingInt((JSONObject b) -> -shares.getOrDefault(b.getIntValue("id"), 0)));
        JSONArray recommend = new JSONArray();
        for (JSONObject b : top.subList(0, Math.min(2, top.size()))) {
            JSONObject v = buyListView(b);
            v.put("id", b.getString("id"));
            recommend.add(v);
        }
        JSONArray types = new JSONArray();
        for (Object o : data.getJSONArray("buyListTypes")) {
            JSONObject t = new JSONObject(true);
            t.putAll((JSONObject) o);
            t.put("buyListCount", all.stream().filter(b -> b.getIntValue("type") == t.getIntValue("id")).count());
            types.add(t);
        }
        JSONObject object = new JSONObject(true);
        object.put("recommend", recommend);
        object.put("content", content);
        object.put("buyListType", types);
        return object;
    }

    private final Map<Integer, Integer> shares = new HashMap<>();

    private JSONObject buyListView(JSONObject b) {
        JSONObject v = new JSONObject(true);
        for (String key : new String[]{"id", "title", "summary", "cover"}) v.put(key, b.get(key));
        v.put("shareCount", shares.getOrDefault(b.getIntValue("id"), 0));
        v.put("pv", String.valueOf(b.getIntValue("pv")));
        return v;
    }

    private Object buyListShared(ApiServer.Req r) {
        int id = idOf(r, "id");
        section("buyLists", String.valueOf(id));
        shares.merge(id, 1, Integer::sum);
        JSONObject object = new JSONObject();
        object.put("shareCount", shares.get(id));
        return object;
    }

    private Object globalHome() {
        JSONObject g = data.getJSONObject("global");
        JSONObject object = new JSONObject(true);
        object.put("globalTopBanner", g.getJSONArray("topBanner"));
        object.put("globalMiddleBanner", g.getJSONArray("middleBanner"));
        JSONArray list = new JSONArray();
        JSONArray productList = new JSONArray();
        for (Object o : g.getJSONArray("zones")) {
            JSONObject zone = (JSONObject) o;
            JSONObject v = new JSONObject(true);
            for (String key : new String[]{"id", "name", "picture"}) v.put(key, zone.get(key));
            list.add(v);
            for (Object number : zone.getJSONArray("products")) {
                JSONObject p = sectionProduct((String) number);
                p.put("repertory", 0);
                for (Map.Entry<String, Integer> e : stock.entrySet()) {
                    if (e.getKey().startsWith(number + "|")) p.put("repertory", p.getIntValue("repertory") + e.getValue());
                }
                p.put("carryPrice", product((String) number).getDoubleValue("carryPrice"));
                p.put("status", 0);
                productList.add(p);
            }
        }
        object.put("globalList", list);
        object.put("productList", productList);
        return object;
    }

    private Object globalZone(ApiServer.Req r) {
        JSONObject zone = null;
        for (Object o : data.getJSONObject("global").getJSONArray("zones")) {
            if (((JSONObject) o).getString("id").equals(r.vars[0])) zone = (JSONObject) o;
        }
        if (zone == null) {
            throw new Fail("内容不存在");
        }
        JSONObject sub = new JSONObject(true);
        sub.put("picture", zone.getString("picture"));
        JSONArray list = new JSONArray();
        for (Object number : zone.getJSONArray("products")) list.add(sectionProduct((String) number));
        sub.put("productList", list);
        JSONArray subList = new JSONArray();
        subList.add(sub);
        JSONObject global = new JSONObject(true);
        global.put("id", zone.getIntValue("id"));
        global.put("name", zone.getString("name"));
        global.put("subList", subList);
        JSONObject object = new JSONObject();
        object.put("global", global);
        return object;
    }

    // ---------------------------------------------------------------- invite friends

    private static final String INVITE_KEY = "YOUR_AES_KEY_16B";

    /** Ties a newly registered user to the user whose invite code they gave. */
    private void invitedBy(User user, String code) {
        if (code.isEmpty()) {
            return;
        }
        for (User inviter : usersById.values()) {
            if (inviter != user && code.equalsIgnoreCase(inviter.info.getString("inviteCode"))) {
                user.inviter = inviter.id();
                user.invitedAt = now().replace('-', '/'); // ActivityInviteFriendAdapter reads it with new Date(String)
                return;
            }
        }
    }

    private List<User> invitees(User user) {
        List<User> out = new ArrayList<>();
        for (User u : usersById.values()) {
            if (u.inviter == user.id()) out.add(u);
        }
        return out;
    }

    /** Amount earned by inviting (per invitee, from the data) less what coupons taken spent. */
    private int inviteAvails(User user) {
        int spent = 0;
        for (JSONObject take : user.inviteTakes) spent += take.getIntValue("price");
        return invitees(user).size() * data.getJSONObject("invite").getIntValue("perInvite") - spent;
    }

    /** bbs/invite/goods-info (ActivityNewBean): the event, the user's invitees, amount and chances left. */
    private Object inviteInfo(ApiServer.Req r) {
        User user = user(r);
        JSONObject invite = data.getJSONObject("invite");
        JSONArray list = new JSONArray();
        for (User u : invitees(user)) {
            JSONObject v = new JSONObject(true);
            String phone = u.info.getString("phone");
            v.put("phone", phone.substring(0, 3) + "****" + phone.substring(7));
            v.put("created", u.invitedAt);
            list.add(v);
        }
        int dayTake = 0;
        for (JSONObject take : user.inviteTakes) {
            if (take.getString("time").startsWith(day(0))) dayTake++;
        }
        JSONObject info = new JSONObject(true);
        info.put("invite", list.size());
        info.put("avails", inviteAvails(user));
        info.put("count", invite.getIntValue("count"));
        info.put("availsCount", invite.getIntValue("count") - user.inviteTakes.size());
        JSONObject object = new JSONObject(true);
        object.put("inviteList", list);
        object.put("dayTake", dayTake);
        object.put("event", invite.getJSONObject("event"));
        object.put("info", info);
        object.put("rules", invite.getJSONArray("rules"));
        return object;
    }

    /** The coupons that may be taken (ActivityCouponsBean), status 1 when the amount earned covers one. */
    private Object inviteCoupons(ApiServer.Req r) {
        User user = user(r);
        int avails = inviteAvails(user);
        boolean chances = user.inviteTakes.size() < data.getJSONObject("invite").getIntValue("count");
        long time = System.currentTimeMillis() / 1000;
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONObject("invite").getJSONArray("coupons")) {
            JSONObject coupon = (JSONObject) o;
            JSONObject v = new JSONObject(true);
            v.put("eid", coupon.getString("eid"));
            v.put("gid", coupon.getString("gid"));
            v.put("price", coupon.getDoubleValue("price"));
            v.put("created", time);
            v.put("updated", time);
            v.put("status", chances && coupon.getIntValue("price") <= avails ? 1 : 0);
            list.add(v);
        }
        return list;
    }

    /** Takes an invite coupon into the user's coupons, spending its price from the amount earned. */
    private Object takeInviteCoupon(ApiServer.Req r) {
        User user = user(r);
        JSONObject coupon = null;
        for (Object o : data.getJSONObject("invite").getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("eid").equals(r.str("eid")) && c.getString("gid").equals(r.str("gid"))) coupon = c;
        }
        if (coupon == null) {
            throw new Fail("优惠券不存在");
        }
        if (user.inviteTakes.size() >= data.getJSONObject("invite").getIntValue("count")) {
            throw new Fail("领取次数已用完");
        }
        if (coupon.getIntValue("price") > inviteAvails(user)) {
            throw new Fail("现金券金额不足");
        }
        JSONObject template = new JSONObject(true);
        template.put("id", coupon.getIntValue("couponId"));
        template.put("name", "邀请好友现金券" + coupon.getIntValue("price") + "元");
        template.put("amount", coupon.getIntValue("price"));
        template.put("fullAmountUse", 0);
        template.put("days", 30);
        template.put("description", "邀请好友奖励");
        giveCoupon(user, template);
        JSONObject take = new JSONObject(true);
        take.put("eid", coupon.getString("eid"));
        take.put("price", coupon.getIntValue("price"));
        take.put("time", now());
        user.inviteTakes.add(take);
        return new JSONObject();
    }

    /** The invite coupon replies go out AES-encrypted (AES/ECB/PKCS5Padding, Base64), error answers too. */
    private Answer encrypted(java.util.function.Supplier<Object> work) {
        JSONObject reply;
        try {
            reply = ApiServer.ok(work.get());
        } catch (RuntimeException e) {
            reply = new JSONObject();
            reply.put("result", "error");
            reply.put("errorMsg", e instanceof Fail ? e.getMessage() : "请求有误");
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(INVITE_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] sealed = cipher.doFinal(reply.toJSONString().getBytes(StandardCharsets.UTF_8));
            return new Answer("text/plain;charset=utf-8", java.util.Base64.getEncoder().encodeToString(sealed));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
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
