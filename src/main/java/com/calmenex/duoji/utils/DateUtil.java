/*
 * Formats millisecond timestamps, given as strings or longs, and second counts shown as
 * countdowns. Each call builds its own SimpleDateFormat with the Chinese locale and the device's
 * default time zone. String stamps go through Long.parseLong, so a non-numeric stamp throws
 * NumberFormatException and a null one throws NullPointerException.
 */
package com.calmenex.duoji.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 说明: 时间戳(毫秒)和倒计时的显示
 */
public class DateUtil {

    private static String format(String stamp, String pattern) {
        // trim lets a stamp with surrounding spaces parse.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(stamp.trim())));
    }

    /** 时间戳 -> yyyy-MM-dd HH:mm */
    public static String timestampToDate(String stamp) {
        return format(stamp, "yyyy-MM-dd HH:mm");
    }

    /** 时间戳 -> yyyy-MM-dd HH:mm:ss */
    public static String stampToDate(String stamp) {
        return format(stamp, "yyyy-MM-dd HH:mm:ss");
    }

    /** 时间戳 -> yyyy-MM-dd */
    public static String stampToyyMMdd(String stamp) {
        return format(stamp, "yyyy-MM-dd");
    }

    /** 签到日历的日期: MM.dd */
    public static String timestampToSign(long stamp) {
        return new SimpleDateFormat("MM.dd", Locale.CHINA).format(new Date(stamp));
    }

    /** 秒杀结束时间(时间戳或 yyyy-MM-dd HH:mm:ss) -> 毫秒 */
    public static long getKillSeconed(String date) {
        // A string of digits only is taken as milliseconds directly. Anything else must match
        // yyyy-MM-dd HH:mm:ss, and a parse failure returns 0.
        if (date.matches("\\d+")) {
            return Long.parseLong(date);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 发布时间 -> 刚刚 / n分钟前 / n小时前 / n天前 / yyyy-MM-dd */
    public static String getFriendlyDate(String stamp) {
        long time = Long.parseLong(stamp.trim());
        // diff is in whole seconds; a time in the future gives a negative diff and shows 刚刚.
        long diff = (System.currentTimeMillis() - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 7) {
            return diff / 86400 + "天前";
        }
        // Seven days or more falls back to the date alone.
        return stampToyyMMdd(stamp);
    }

    private static String two(int value) {
        // Pads only 0 to 9; negative values are not padded, and 100 keeps all three digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** 秒 -> HH:mm:ss */
    public static String secToTime(int time) {
        // Hours do not wrap at 24: 90061 seconds gives 25:01:01.
        return two(time / 3600) + ":" + two(time % 3600 / 60) + ":" + two(time % 60);
    }

    /** 秒 -> HH时mm分ss秒 */
    public static String secToTimeChina(int time) {
        return two(time / 3600) + "时" + two(time % 3600 / 60) + "分" + two(time % 60) + "秒";
    }

    /** 秒 -> mm分ss秒 */
    public static String secToTimeChinaMinute(int time) {
        // Minutes do not wrap at 60: 3725 seconds gives 62分05秒.
        return two(time / 60) + "分" + two(time % 60) + "秒";
    }
}
