package com.calmenex.duoji.service.push;

/**
 * 推送Code
 */

public class PushCode {

    public static final int DEFAULT = 0;//默认启动APP
    public static final int GOODS = 1;//商品ID
    public static final int CLASSIFICATION = 2;//分类
    public static final int ORDER = 3;//订单
    public static final int COUPONS = 4;//优惠券
    public static final int SYSTEM_MESSAGE = 5;//系统消息
    public static final int URL = 6;//跳转指定URL
    public static final int SECKILL = 7;//瞎买精选（秒杀）


}
