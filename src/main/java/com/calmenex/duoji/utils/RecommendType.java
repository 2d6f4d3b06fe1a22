/*
 * Integer codes naming the source screen a recommendation belongs to, spaced by 10 from HOME at 0
 * to OK_TAKE at 70.
 */
package com.calmenex.duoji.utils;

/**
 * 说明:推荐的类型
 */
public class RecommendType {
    /***
     * 首页来源
     */
    public final static int HOME = 0;

    /**
     * 好货来源
     */
    public final static int GOOD_GOODS = 10;

    /**
     * 购物车来源
     */
    public final static int CART = 20;

    /**
     * 用户个人中心来源
     */
    public final static int USER = 30;

    /**
     * 晒来源
     */
    public final static int SIGN = 40;

    /**
     * 会员专区来源
     */
    public final static int VIP = 50;

    /**
     * 活动专区
     */
    public final static int AREA = 60;

    public final static int OK_TAKE = 70;


}
