/*
 * Names the message category codes and maps each one to the Chinese label shown for it.
 */
package com.calmenex.duoji.utils;

public class MessageType {

    /**********************系统消息*****************************/
    public final static String SYSTEM = "system";
    public final static String USER = "user";
    public final static String OFFER = "offer";//优惠促销
    public final static String VIP = "vip";//会员动态

    /**********************互动消息*****************************/
    public final static String FRIENDS = "friends";//好友互动
    public final static String LOGISTICS = "logistics";//物流动态


    public static String getTypeChina(String type) {
        // A null type throws NullPointerException, and any unknown code falls to the default
        // label; USER maps to "我的资产", not to that default.
        switch (type) {
            case MessageType.SYSTEM:
                return "系统消息";
            case MessageType.USER:
                return "我的资产";
            case MessageType.OFFER:
                return "优惠促销";
            case MessageType.VIP:
                return "会员动态";
            case MessageType.FRIENDS:
                return "好友互动";
            case MessageType.LOGISTICS:
                return "物流动态";
            default:
                return "用户";
        }
    }

}
