/*
 * Holds the string values for the sort modes; each value is its constant's name in lower case,
 * spelled exactly as written.
 */
package com.calmenex.duoji.utils;

/**
 * Description: 获取排序方式
 */
public class SortType {


    public static final String SEASON_HOT = "season_hot";

    public static final String TODAY_RUSH = "today_rush";

    public static final String EXCELLENT = "excellent";

    public static final String STYLE_EXCELLENT = "style_excellent";

    public static final String THEME = "theme";

    public static final String NAVIGETION = "navigetion";
}
