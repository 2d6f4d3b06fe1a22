/*
 * isValidatedAllIdcard sends 15-character input to a digits-and-date check and all other input to
 * the 18-character check. That check needs 17 digits followed by a digit or X, a real birth date
 * no later than now at positions 6 to 13, and a matching check character.
 */
package com.calmenex.duoji.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 说明: 居民身份证号校验: 18位(17位数字 + 校验码) 或 15位老号码(全数字)
 */
public class IdcardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.length() == 15) {
            return idcard.matches("\\d{15}") && isDate("19" + idcard.substring(6, 12));
        }
        return isValidate18Idcard(idcard);
    }

    public static boolean isValidate18Idcard(String idcard) {
        if (idcard == null || !idcard.matches("\\d{17}[0-9Xx]") || !isDate(idcard.substring(6, 14))) {
            return false;
        }
        // The last character is upper-cased, so a trailing x is accepted like X.
        return Character.toUpperCase(idcard.charAt(17)) == checkCode(idcard);
    }

    /**
     * 前17位加权求和模11得到的校验码
     */
    static char checkCode(String idcard) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 picks a character from CHECK_CODES: remainder 0 gives '1', 2 gives 'X' and 10
        // gives '2'. The caller must pass at least 17 digit characters.
        return CHECK_CODES.charAt(sum % 11);
    }

    /**
     * yyyyMMdd 是否为不晚于今天的真实日期
     */
    static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a day such as 30 in February instead of rolling it into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Fails when the birth date lies after the current moment.
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
