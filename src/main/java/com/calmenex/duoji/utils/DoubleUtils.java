/*
 * getPrice rounds half up to two places through BigDecimal.valueOf, which uses the shortest
 * decimal text of the double, so 2.675 becomes 2.68.
 */
package com.calmenex.duoji.utils;

import java.math.BigDecimal;

/**
 * 说明: 价格的显示格式
 */
public class DoubleUtils {

    /**
     * 保留两位小数, e.g. 12.5 -> "12.50"
     */
    public static String getPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 去掉多余的0, e.g. 12.50 -> "12.5", 12.00 -> "12"
     */
    public static String setPrice(double price) {
        BigDecimal value = new BigDecimal(getPrice(price)).stripTrailingZeros();
        // signum catches every zero result, e.g. 0.001 rounding to 0.00, and returns a plain 0.
        return value.signum() == 0 ? "0" : value.toPlainString();
    }
}
