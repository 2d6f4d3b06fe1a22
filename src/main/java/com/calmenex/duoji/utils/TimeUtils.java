/*
 * Formats a number of seconds as a clock string.
 */
package com.calmenex.duoji.utils;

/**
 * 说明: 视频时长的显示
 */
public class TimeUtils {

    /**
     * 秒 -> mm:ss, 一小时以上为 HH:mm:ss
     */
    public static String secToTime(int time) {
        int hour = time / 3600;
        // e.g. 3725 s: hour 1, minutes 2, seconds 5, giving 01:02:05; 125 s gives 02:05.
        String minuteSecond = two(time % 3600 / 60) + ":" + two(time % 60);
        return hour > 0 ? two(hour) + ":" + minuteSecond : minuteSecond;
    }

    private static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
