package com.calmenex.duoji.utils;

import android.text.TextUtils;

/**
 * 说明: 字符串工具
 */
public class StringUtil {

    /**
     * 逗号分隔的字符串转成数组, e.g. "a.jpg,b.jpg" -> {"a.jpg", "b.jpg"}; 空字符串得到空数组
     */
    public static String[] convertStrToArray(String str) {
        return TextUtils.isEmpty(str) ? new String[0] : str.split(",");
    }
}
