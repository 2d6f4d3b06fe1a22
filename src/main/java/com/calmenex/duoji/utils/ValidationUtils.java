/*
 * Checks phone, password and code input against whole-string regular expressions; a null input
 * fails each check.
 */
package com.calmenex.duoji.utils;

/**
 * 说明: 登录、注册和找回密码的输入校验
 */
public class ValidationUtils {

    /**
     * 手机号: 1开头的11位数字
     */
    public static boolean isMobile(String phone) {
        // matches needs the whole string to fit, so a 12-digit number starting with 1 fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 密码: 6-20位, 不含空白
     */
    public static boolean validatePassword(String password) {
        return password != null && password.matches("\\S{6,20}");
    }

    /**
     * 验证码: 4位数字
     */
    public static boolean isVerifyCode(String code) {
        return code != null && code.matches("\\d{4}");
    }
}
