/*
 * Checks length, then digits, then birth date, then (for 18-character numbers) the check
 * character, and returns the message of the first failure. Fifteen-digit numbers get 19 in front
 * of their six-digit birth date before the date check. A null number throws NullPointerException.
 */
package com.calmenex.duoji.utils;

/**
 * 说明: 身份证号校验, 返回错误提示; 号码有效时返回空字符串
 */
public class IdCardCheckUtil {

    public static String IDCardValidate(String idcard) {
        if (idcard.length() != 15 && idcard.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        String digits = idcard.length() == 18 ? idcard.substring(0, 17) : idcard;
        if (!digits.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        String birth = idcard.length() == 18 ? idcard.substring(6, 14) : "19" + idcard.substring(6, 12);
        if (!IdcardValidator.isDate(birth)) {
            return "身份证号码中的生日无效";
        }
        if (idcard.length() == 18 && Character.toUpperCase(idcard.charAt(17)) != IdcardValidator.checkCode(idcard)) {
            return "身份证号码校验位错误";
        }
        return "";
    }
}
