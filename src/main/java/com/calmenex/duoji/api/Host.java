/*
 * Central table of server addresses: a base API host, separate hosts for images, mobile pages and
 * the main site, and public constants for endpoints. Most endpoints are built by appending a path
 * to the private HOST_IP. Every field is a compile-time constant string, so javac inlines the
 * values into each class that reads them, and a changed host takes effect only after those classes
 * are recompiled. A few entries hold full URLs written out in full, or bare relative paths, and
 * these do not follow HOST_IP. getUrl is the only method, returning a mutable builder for paths
 * not listed here.
 */
package com.calmenex.duoji.api;

/**
 * A holder of constants and one static helper; nothing here needs an instance.
 */
public class Host {

    /**
     * 正式地址
     */
    private static final String HOST_IP = "https://api.shop.example/";

    /**
     * Public alias of the private HOST_IP. Apart from getUrl, it is the only way for other classes
     * to read the bare API base, which ends in '/'.
     */
    public static final String HOST_APP = HOST_IP;

    /**
     * Ends in "api-", a partial segment, so a suffix is joined straight onto it with no slash.
     */
    public static final String INVITE_FRIEND_HOST = "https://api.shop.example/bbs/api-";
    /**
     * Base for the mobile host; INPUT_INVITE_CODE is built from it, and HOST_PRODUCT_DETAIL holds
     * the same string typed again.
     */
    public static final String H5_HOST = "https://m.shop.example/";

    /**
     * The only address here using plain http; all the other hosts are https.
     */
    public static final String ECHAT_INTERCEPT = "http://www.shop.example/";

    public static final String HOST_ECHAT = HOST_IP + "user/";

    public static final String HOST_WEB = "https://www.shop.example/m/";

    /**
     * Same value as H5_HOST but written out separately, so changing one does not change the other.
     */
    public static final String HOST_PRODUCT_DETAIL = "https://m.shop.example/";

    public static StringBuilder getUrl(String url) {
        StringBuilder sb = new StringBuilder(HOST_IP);
        sb.append(url);
        return sb;
    }

    public static final String LOGIN_FROM_SMS_CODE = HOST_IP + "/user/login/captcha";

    /**
     * Same string as THIRD_LOGIN_BIND; PHONE_LOGIN below differs only by a trailing '/'.
     */
    public static final String LOGIN_FROM_SMS_CODE_H5 = HOST_IP + "bbs/app-phone-login";

    public static final String PHONE_LOGIN = HOST_IP + "bbs/app-phone-login/";

    public static final String VALIDATE_BINDTHIRD = HOST_IP + "user/commons/validate/bindThird";

    public static final String USER_EXCHANGEPHONE = HOST_IP + "user/exchangePhone";

    /**
     * The part after '?' is a query key with no value, so anything appended lands in the query
     * rather than in the path.
     */
    public static final String EXCHANGEPHONE_VALIDATEPASS = HOST_IP + "user/exchangePhone?validatePass";

    public static final String IMAGE_IP = "https://cdn.shop.example/";

    public static final String DOMAIN = "https://www.shop.example/";

    /**
     * 正式地址
     */
    public static final String IMG = IMAGE_IP + "photos/";

    /**
     * A relative folder with no host; IMAGE_TEST below holds the same value.
     */
    public static final String IMAGE_OK = "photos/";

    public static final String IMAGE_TEST = "photos/";


    //登录
    public static final String LOGIN = HOST_IP + "user/login";
    //注册
    public static final String REGISTER = HOST_IP + "user/reg";

    //  短信验证码
    public static final String SMS_CODE = HOST_IP + "user/sms/captcha";

    //  校验手机号与短信验证码
    public static final String MATCH_PHONENUM_AND_SMS_CODE = HOST_IP + "user/check/captcha";

    //登录
    public static final String THRID_LOGIN = HOST_IP + "user/login-";

    /*微信,qq，微博登录*/
    public static final String THIRD_LOGIN = HOST_IP + "bbs/app-wechat-login";


    /*微信,qq，微博登录帮绑定*/
    public static final String THIRD_LOGIN_BIND = HOST_IP + "bbs/app-phone-login";

    /**
     * Ends in '/', so a segment appended to it becomes the last part of the path.
     */
    public static final String USER_BINDING = HOST_IP + "user/binding/";

    /*签到*/
    public static final String SIGN_INFO = HOST_IP + "user/sign";
    //立即签到
    public static final String SIGN_NOW = HOST_IP + "user/sign/";

    //主页
    public static final String MAIN_SORT_INDEX = HOST_IP + "product/classify/advanceSub";

    //   限时抢购
    public static final String PRODUCT_ROB_SESSION = HOST_IP + "product/rushTime";
    // 抢购详情
    public static final String PRODUCT_ROB = HOST_IP + "product/rushTime/";


    //设计大厅
    public static final String DESIGNER_DESIGNER_TAG = HOST_IP + "designer/tag";

    //设计大厅 申请入住
    public static final String DESIGNER_DESIGNER_APPLY = HOST_IP + "designer/apply";

    //设计大厅 设计作品 申请入住
    public static final String DESIGNER_WORKS_APPLY = HOST_IP + "designer/works/apply";

    //设计大厅 设计作品
    public static final String DESIGNER_WORKS = HOST_IP + "designer/works";
    //设计大厅 设计作品 作品收藏
    public static final String WORKS_COLLECT = HOST_IP + "designer/works/collect";
    //设计大厅 设计作品 取消作品收藏
    public static final String WORKS_COLLECTCANCEL = HOST_IP + "designer/works/collectCancel";
    //设计大厅 设计作品 查看我的作品收藏
    public static final String WORKS_MYCOLLECT = HOST_IP + "designer/works/myCollect";


    //设计大厅 设计师
    public static final String DESIGNER_DESIGNER = HOST_IP + "designer";
    //设计大厅 设计师 设计师收藏
    public static final String DESIGNER_COLLECT = HOST_IP + "designer/collect";
    //设计大厅 设计师 取消设计师收藏
    public static final String DESIGNER_COLLECTCANCEL = HOST_IP + "designer/collectCancel";
    //设计大厅 设计师 查看我的设计师收藏
    public static final String DESIGNER_MYCOLLECT = HOST_IP + "designer/myCollect";


    //设计大厅 设计大厅
    public static final String DESIGNER_DETAILBYUSER = HOST_IP + "designer/my";

    //全球甄品子页面
    public static final String PRODUCT_GLOBAL_DETAIL = HOST_IP + "product/global/";
    //首页--全球甄品
    public static final String PRODUCT_GLOBAL = HOST_IP + "product/global";
    //首页--gotop
    public static final String SHARE = HOST_IP + "share/list";

    //服务协议
    public static final String SERVICE_CONTENT = "https://cdn.shop.example/default/protocol/reg-app.html";

    //    服务中心
    public static final String SERVICES_REASON = HOST_IP + "setting/services/reason";
    /*意见与投诉*/
    public static final String SUGGESTION_ASS = HOST_IP + "user/suggestion/add";

    //    获取可提供服务
    public static final String USER_ORDER = HOST_IP + "order/";

    //    验证注册的手机号码是否可用
    public static final String VALIDATEPHONE = HOST_IP + "user/reg/validatePhone";

    //    重置密码
    public static final String RESET_PASSWORD = HOST_IP + "user/setPass";

    //注销
    public static final String LOGOUT = HOST_IP + "user/logout";

    public static final String CHANGE_USER_INFO = HOST_IP + "/customer/update";

    //刷新 token
    public static final String REFRESH_TOKEN = HOST_IP + "user/refreshToken";

    /**
     * Ends in '/', while TODAY_NEW_TYPE adds "type" to the same path, so both resolve under
     * "product/today_new/".
     */
    public static final String TODAY_NEW = HOST_IP + "product/today_new/";

    public static final String TOPIC = HOST_IP + "product/subject/";

    /**
     * COUPON_LIST and COUPON_COUNT below are sub-paths of this one.
     */
    public static final String COUPON = HOST_IP + "order/coupon";

    public static final String INVOICE_QUALIFICATION = HOST_IP + "user/invoice/qualification";

    //    获取用户地址列表
    public static final String USER_TAKE_ADDRESS = HOST_IP + "user/address";

    /**
     * Like EXCHANGEPHONE_VALIDATEPASS, this carries a bare query key, so text appended after it
     * goes into the query.
     */
    public static final String USER_ADDRESS_DEFAULT = HOST_IP + "user/address?default";

    public static final String USER_DELETE_ADDRESS = HOST_IP + "/user/address/";

    /**
     * Same path as MESSAGE_CENTER plus a trailing '/'; VALIDATE_NEW_MESSAGE extends it.
     */
    public static final String USER_MESSAGE = HOST_IP + "user/message/";

    public static final String VALIDATE_NEW_MESSAGE = HOST_IP + "user/message/validateNewMessage";

    public static final String USER_CENTER = HOST_IP + "user/center";

    public static final String USER_CENTER_INFO = HOST_IP + "user/info";

    public static final String USER_VIP = HOST_IP + "user/vip";

    public static final String USER_FASTCREATE = HOST_IP + "user/fastCreate/";

    //    当日新品类型
    public static final String TODAY_NEW_TYPE = HOST_IP + "product/today_new/type";

    //平台热惠
    public static final String HOMEPAGE = HOST_IP + "setting/homepage";

    //平台热惠
    public static final String ACTION = HOST_IP + "setting/action";

    //平台热惠V2
    public static final String HOMEPAGE_V2 = HOST_IP + "setting/homepage/v2";


    public static final String USER_POINT = HOST_IP + "user/point";


    public static final String SETIdCCARd = HOST_IP + "/user/idCard";

    //    产品相关
    public static final String PRODUCT = HOST_IP + "product/";

    //    精选分类
    public static final String MAIN_SORT_NAVIGETION = HOST_IP + "/navigetion/info";

    //    商品模糊搜索
    public static final String PRODUCT_KEYWORD = HOST_IP + "product/keyword";

    //    商品筛选
    public static final String PRODUCT_CONDITION = HOST_IP + "/product/condition";


    //    用户协议
    public static final String USER_AGREEMENT = "https://cdn.shop.example/default/protocol/reg-app.html";

    public static final String MAIN_SORT_NAVIGETION_PRODUCTS = HOST_IP + "product/";


    /*
     * 品牌馆精选
     * */
    public static final String MATCH = HOST_IP + "match/";

    //无界多计
    public static final String COMMUNITY = HOST_IP + "community";

    /*
    * 点赞和关注
    * */
    public static final String COMMENT_LIKE = HOST_IP + "order/";

    /*
    * 收藏数量及列表
    * */
    public static final String COLLECT_COUNT = HOST_IP + "user/collect/count";

    /////////////////////

    //统计购物车下面的商品数量
    public static final String CART_COUNT = HOST_IP + "user/cart/count";

    /**
     * A different path from CART_COUNT ("user/cart/cartCount" versus "user/cart/count"), so the
     * two are not interchangeable.
     */
    public static final String CART_CARTCOUNT = HOST_IP + "user/cart/cartCount";
    //统计购物车商品总金额
    public static final String CART_PRICE = HOST_IP + "user/cart/price";
    //积分
    public static final String DKP_RECORDS = HOST_IP + "/integral/records";

    //购物车列表
    public static final String CART = HOST_IP + "user/cart/list";

    //删除购物车商品
    public static final String CART_DELETE = HOST_IP + "user/cart?remove";

    /**
     * This is a non-static inner class, so before Java 16 it may hold static fields only if they
     * are compile-time constants. USER_CART qualifies because HOST_IP is a constant string. Fields
     * are read as Host.Cart.USER_CART, with no instance needed.
     */
    public class Cart {

        /*
         * 购物车
         * */
        public static final String USER_CART = HOST_IP + "user/cart/";

        //购物车收藏
        public static final String USER_COLLECT = HOST_IP + "user/collect/multi/sku";

    }

    /////////////////////

    /*
     * 首页加载图片接口
     * */
    public static final String START_AD = HOST_IP + "setting/app/homepage/loadCover";


    /*
    * 立即购买
    * */
    public static final String ORDER_CREATE = HOST_IP + "order/pay/";


    /*
     * 获取订单付款信息
     * */
    public static final String ORDER_MONEY_INFO = HOST_IP + "order/newconfirm";

    /*
    * 现在单品礼包领券
    * */
    public static final String REDEEM_COUPONS = "https://m.shop.example/couponDraw";

    /////////////////////

    /*
    * 地址
    * */
    public static final String USER_EDIT_ADDRESS = HOST_IP + "user/address";

    /////////////////////

    /*
    * 优惠券
    * */
    public static final String COUPON_LIST = HOST_IP + "order/coupon/getList";
    /*
   * 优惠券数量
   * */
    public static final String COUPON_COUNT = HOST_IP + "order/coupon/newcount";
    /*
    * 优惠券删除
    * */
    public static final String COUPON_DELETE = HOST_IP + "/coupon/del";

    /*
    * 选择优惠券
    * */
    public static final String COUPON_SELECTCOUPON = HOST_IP + "user/coupon/selectCoupon";

    /*
    * 消息中心
    * */
    public static final String MESSAGE_CENTER = HOST_IP + "user/message";

    /*
    *专区
    * */
    public static final String MOVEMENT = HOST_IP + "/activity/list";

    /**
     * The same inner-class rule as Cart applies. Entries come in two forms: full URLs with the
     * host written out, and relative paths suited to getUrl.
     */
    public class Community {
        /**
         * Written with the host spelled out rather than built from HOST_IP, so, like the other
         * full URLs in this class, it keeps this host even if HOST_IP changes.
         */
        public static final String COMMUNITY = "https://api.shop.example/community/v2";
        public static final String COMMUNITY_PRODUCT = "https://api.shop.example/community/product";
        public static final String COMMUNITY_PRODUCT_V2 = "community/v2/orderProduct";
        public static final String COMMUNITY_V2_PUBLISHFORUM = "community/v2/publishForum";
        public static final String COMMUNITY_V2_MYCOLLECTPRODUCT = "community/v2/myCollectProduct";

        public static final String COMMUNITY_USER = "https://api.shop.example/community/user";
        public static final String COMMUNITY_CONCERNS = "https://api.shop.example/community/concerns";
        public static final String COMMUNITY_POST = "https://api.shop.example/community/post";
    }

    public static final String CART_OPTCART = HOST_IP + "user/cart/optCart";


    /*
    * 商品列表
    * */
    public static final String BUY_LIST = HOST_IP + "product/buy-list";

    /*
    * 版本更新
    * */
    public static final String UPDATA = HOST_IP + "setting/homepage/app-version";

    /**
     * Ends in '/', so a segment appended to it becomes the last part of the path.
     */
    public static final String ROB_ROBCOUNT = HOST_IP + "product/rob/";

    /*
    * 提醒列表
    * */
    public static final String PRODUCT_ROB_REMIND_LIST = HOST_IP + "product/rushRemind";
    /**
     * A different path from PRODUCT_ROB_REMIND_LIST ("rushRepertory/" versus "rushRemind"), and
     * this one ends in '/'.
     */
    public static final String PRODUCT_ROB_REMIND = HOST_IP + "product/rushRepertory/";

    /*
    * 猜你喜欢
    * */
    public static final String PRODUCT_RELATED = HOST_IP + "product/related";


    /*
    * 添加购物车
    * */
    public static final String CART_ADD = HOST_IP + "user/cart";


    /**
     * The same path as FAVORITES ("user/collect/sku") with "cancel/" inserted.
     */
    public static final String FAVORITES_DELETE = HOST_IP + "user/collect/cancel/sku";


    /*
    * 分享成功
    * */
    public static final String SHARE_SUCCESS = HOST_IP + "product/buy-list/share-success";


    /*
    * 所有订单接口
    * */

    public static final String ORDER = HOST_IP + "order/";

    /*
    * 申请退款
    * */
    public static final String ORDER_APPLY = HOST_IP + "order/newapply";

    /*
    * /取消
    * */
    public static final String ORDER_CANCEL = HOST_IP + "order/";

    /*
    * /再次支付
    * */
    public static final String ORDER_RE_PAY = HOST_IP + "order/";

    /*
    * 其他人支付
    * */
    public static final String ORDER_PAY_OTHER = HOST_IP + "pay/payother/wechat/oauthUrl";

    /*
    * 退货
    * */
    public static final String ORDER_RETURN = HOST_IP + "order/";

    /*
    * 确认退货
    * */
    public static final String ORDER_SENDTRACE = HOST_IP + "order/";

    /*
    *退货退款详情
    * */
    public static final String ORDER_RETURN_MONEY = HOST_IP + "order/";

    /*
    * 再次购买(库存检测)
    * */
    public static final String USER_ORDER_CHECKREPERTORY = HOST_IP + "order/checkRepertory";

    /**
     * USER_ORDER_CHECKREPERTORY with "Single" added to the last segment: a separate path, not a
     * sub-path.
     */
    public static final String USER_ORDER_CHECKREPERTORYSINGLE = HOST_IP + "order/checkRepertorySingle";

    /**
     * This and ORDER_SINGLE_CONFIRM put "single/" before the names used by ORDER_APPLY and
     * ORDER_MONEY_INFO.
     */
    public static final String ORDER_SINGLE_APPLY = HOST_IP + "order/single/newapply";

    public static final String ORDER_SINGLE_CONFIRM = HOST_IP + "order/single/newconfirm";

    /*
    * 取货
    * */
    public static final String ORDER_TAKE = HOST_IP + "order/";


    /*
    * 评价
    * */
    public static final String SEND_COMMEND = HOST_IP + "order/";


    public static final String FAVORITES = HOST_IP + "user/collect/sku";


    public static final String ECHAT_URL = "api/im/echat/url";


    /*
    * 浏览记录
    * */
    public static final String BROWSE_RECORDS = HOST_IP + "product/seelog-new";

    /*
    * 浏览记录删除
    * */
    public static final String BROWSE_RECORDS_DELETE = HOST_IP + "product/seelog";

    //邀请码

    public static final String INDEX_INVITE_AD = HOST_IP + "bbs/invite-ad";
    public static final String ACTIVITY_GET_LIST_INFO = HOST_IP + "bbs/invite/goods-info";
    /**
     * Same value as ACTIVITY_GET_INFO, "bbs/invite/code-info" under the API base.
     */
    public static final String ACTIVITY_INFO = HOST_IP + "bbs/invite/code-info";
    public static final String ACTIVITY_GET_INFO = HOST_IP + "bbs/invite/code-info";
    public static final String INPUT_INVITE_CODE = H5_HOST + "activity/invite/input";


    /**
     * Same value as PRODUCT and MAIN_SORT_NAVIGETION_PRODUCTS.
     */
    public static final String PRODUCT_COMMENT = HOST_IP + "product/";


    //收藏多个商品
    public static final String PRODUCT_COLLECT = HOST_IP + "product/collect/multi/sku";

    //取消收藏多个商品
    public static final String PRODUCT_COLLECT_CANCEL = HOST_IP + "product/collect/cancel/sku";

    // 秒杀
    public static final String SECKILL = HOST_IP + "bbs/spike-goods/list";
    // 预约秒杀
    public static final String SECKILL_REMIND = HOST_IP + "bbs/spike-goods/remind";
    // 预约秒杀状态
    public static final String SECKILL_REMIND_STATUS = HOST_IP + "bbs/spike-goods/remind-status";

}
