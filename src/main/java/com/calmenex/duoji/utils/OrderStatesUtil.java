/*
 * Groups integer codes for order list requests, order states and per-product states, plus text
 * codes for payment results, into nested classes.
 */
package com.calmenex.duoji.utils;

/**
 * 说明:订单状态，购物车状态
 */
public class OrderStatesUtil {

    /******************************订单状态*******************************/
    public static class Request {

        /**
         * 订单请求状态
         */
        public static final int WAIT_PAY = 0;//待支付
        /**
         * Codes step by 10; WAIT_COMMENT and ORDER_CANCEL share the values 30 and 40 with
         * Order.SUCCESS and Order.CANCAL.
         */
        public static final int WAIT_SEND = 10;//待发货
        public static final int WAIT_TAKE = 20;//待收货
        public static final int WAIT_COMMENT = 30;//待评价
        public static final int ORDER_CANCEL = 40;//订单取消

        /***
         * 选择状态
         */
        public static final int RETURN_EXCHANGE = 60;//退换货
        /**
         * -1 stands apart from all other request codes, which are 0 or more.
         */
        public static final int ALL = -1;//全部
    }


    /******************************订单状态*******************************/
    public static class Order {
        /**
         * The values do not follow flow order: RETURN_MONEY at 15 falls between PAY and TAKE,
         * TAKEED at 25 falls between TAKE and SUCCESS, and CANCAL at 40 sits just below the
         * follow-up codes 41 to 43.
         */
        public static final int HAVE = 0;//待支付
        public static final int PAY = 10;//待发货
        public static final int TAKE = 20;//待收货
        public static final int SUCCESS = 30;//确认收货
        public static final int PINGJIA = 41;//去评价
        public static final int RETURN = 42;//去退换
        public static final int EXCHANGE = 43;//去退换
        public static final int CANCAL = 40;//已取消
        public static final int DELET = 50;//已删除
        public static final int RETURN_MONEY = 15;//已退款，包含取消订单完成退款，无货退款
        public static final int TAKEED = 25;//已代收货
    }

    /******************************产品状态*******************************/
    public static class Prodect {
        /**
         * SIGNED matches Order.SUCCESS at 30; return codes run 60, 80, 100, 110 and exchange codes
         * 50, 70, 90, 95, so the two series interleave.
         */
        public static final int SIGNED = 30;//确认收货（同order的签收数目）
        public static final int SUCCESS = 40;//完成订单

        public static final int APPLY_RETURN = 60;//申请退货
        public static final int APPLY_RETURN_ING = 80;//退货中
        public static final int APPLY_RETURN_NO = 100;
        public static final int APPLY_RETURN_ED = 110;//退货完成

        public static final int APPLY_EXCHANGE = 50;//申请换货
        public static final int APPLY_EXCHANGE_ING = 70;//换货中
        public static final int APPLY_EXCHANGE_NO = 90;
        public static final int APPLY_EXCHANGE_ED = 95;//换货完成
    }

    /******************************支付状态*******************************/
    public static class Pay {
        /**
         * Payment results are upper-case text codes, unlike the integer codes above.
         */
        public static final String SUCCESS = "SUCCESS";//支付成功
        public static final String FAIL = "FAIL";//支付失败
    }
}
