/*
 * Shared constants: string keys, most of whose values repeat the field's own name, a DEBUG flag, a
 * page size, and color and size option lists. Four fields are not constants. TOKEN_VALUE and
 * REFRESH_TOKEN_VALUE are read from TokenUtil once, when the class is first initialized, and keep
 * that value until code assigns them again. deviceId and deviceName start as empty strings and can
 * also be reassigned. Because DEBUG is a final literal, branches on it are resolved at compile
 * time.
 */
package com.calmenex.duoji.api;

import com.calmenex.duoji.utils.TokenUtil;

/**
 * Every member is static; nothing here needs an instance.
 */
public class Constants {

    /**
     * debug模式
     */
    public final static boolean DEBUG = false;
    /**
     *
     * 结果
     */
    public final static String RESULT = "result";
    /**
     *
     * 错误信息
     */
    public final static String ERROR_MSG = "errorMsg";
    /**
     * ok
     */
    public final static String Ok = "ok";

    /**
     * Each key's value repeats its field name, so keys stay distinct as long as their names do; a
     * new key that follows the same pattern cannot clash with an existing value.
     */
    public final static String SEND_IMAGE = "SEND_IMAGE";

    /**
     * These hold only the key names; the token values themselves are TOKEN_VALUE and
     * REFRESH_TOKEN_VALUE below, loaded through TokenUtil.
     */
    public final static String TOKEN = "TOKEN";

    public final static String REFRESH_TOKEN = "REFRESH_TOKEN";

    public final static String COUPAN = "COUPAN";

    public final static String ADDRESS_MANAGER = "ADDRESS_MANAGER";

    public final static String CHOICE_ADDRESS = "CHOICE_ADDRESS";

    public final static String INVOICE = "INVOICE";

    public final static String ORDER_LIST = "ORDER_LIST";

    public final static String ORDER_PAY = "ORDER_PAY";

    public final static String PAY_RESULT = "PAY_RESULT";

    public final static String MESSAGE = "MESSAGE";

    public final static String MESSAGE_NOTIFA = "MESSAGE_NOTIFA";

    public final static String DESIGN_HALL = "DESIGN_HALL";

    public final static String MAIN_SORT = "MAIN_SORT";

    public final static String SHARE = "SHARE";

    public final static String WEI_PAY_RESULT = "WEI_PAY_RESULT";

    public final static String ADD_CART = "ADD_CART";

    public final static String PHONE = "PHONE";

    public final static String SORT_DATA = "SORT_DATA";

    public final static String SORT_DATA_VERSION = "SORT_DATA_VERSION";

    //    token
    public static String TOKEN_VALUE = TokenUtil.getToken();

    //    refresh_token
    public static String REFRESH_TOKEN_VALUE = TokenUtil.getRefreshToken();

    /**
     * 环信 deviceId
     */
    public static String deviceId = "";

    /**
     * 环信 deviceName
     */
    public static String deviceName = "";

    /**
     * This is the one key whose value does not repeat its field name; it is a dotted,
     * package-style string.
     */
    public final static String SAVE_USER = "com.hlhduo.duoji.usermode";

    /**
     * 登录成功信息
     */
    public final static String LOGIN_STATE = "LOGIN_STATE";

    /**
     * 有效时长
     */
    public final static String EXPIRES_IN = "EXPIRES_IN";

    /**
     * token到期时间
     */
    public final static String TOKEN_TIME = "TOKEN_TIME";

    /**
     * 跳转H5页面地址
     */
    public final static String URL_STATES = "URL_STATES";


    public final static String USER_CENTER = "USER_CENTER";

    public final static String COMMUNITY_LIST = "COMMUNITY_LIST";

    public final static String COMMUNITY_COMMENT = "COMMUNITY_COMMENT";

    public final static String COMMUNITY_BUY_PRODUCT = "COMMUNITY_BUY_PRODUCT";

    public final static String COMMUNITY_DETAIL = "COMMUNITY_DETAIL";

    public final static String CHOICE_PRODUCT = "CHOICE_PRODUCT";

    public static final String ACTIVITY_CHOICE_IMAGE = "ACTIVITY_CHOICE_IMAGE";

    public static final String ACTIVITY_COMMUNITY = "ACTIVITY_COMMUNITY";

    public static final String ACTIVITY_EDIT_IMAGE = "ACTIVITY_EDIT_IMAGE";

    public static final String EDIT_IMAGE = "EDIT_IMAGE";

    public static final String ACTIVITY_PREVIEW_IMAGE = "ACTIVITY_PREVIEW_IMAGE";

    public static final String FRAGMENT_COMMUNITY = "FRAGMENT_COMMUNITY";

    public static final String CART = "CART";

    public static final String FAVORITES_NUM = "FAVORITES_NUM";

    public static final String CART_NUM = "CART_NUM";



    /**
     * An int, unlike the string keys around it: 10 items per page.
     */
    public static final int PAGE_LIMIT = 10;

    /**
     * 颜色数组
     */
    public static final String[] colorArr = {
            "铁蓝灰",
            "孔雀蓝",
            "深蓝",
            "中国红",
            "艳紫"

    };

    /**
     * 尺码数组
     */
    public static final String[] sizeArr = {
            "S",
            "M",
            "L",
            "XL",
            "XXL",
            "XXXL"
    };

}
