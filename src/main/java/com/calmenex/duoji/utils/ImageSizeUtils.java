/*
 * Holds size tokens for image addresses and formats one as a suffix: getImageSize prefixes "!", so
 * getImageSize(SIZE_750X550) returns "!750x550", the suffix NetworkLayoutHolderView appends to a
 * picture path.
 */
package com.calmenex.duoji.utils;

public class ImageSizeUtils {


    public static final String SIZE_80X80 = "80x80";

    public static final String SIZE_100x100 = "100x100";

    public static final String SIZE_120x120 = "120x120";

    public static final String SIZE_150x150 = "150x150";

    public static final String SIZE_240x240 = "240x240";

    public static final String SIZE_256X200 = "256x200";

    public static final String SIZE_320X320 = "320x320";

    public static final String SIZE_372X440 = "372x440";

    public static final String SIZE_372x496 = "372x496";

    /**
     * The value's own letter case is what reaches the suffix: this one yields "!W340", while
     * SIZE_W750 yields "!w750".
     */
    public static final String SIZE_W340 = "W340";

    public static final String SIZE_500x500 = "500x500";
    public static final String SIZE_750X300 = "750x300";
    public static final String SIZE_750X550 = "750x550";
    public static final String SIZE_530x230 = "530x230";

    public static final String SIZE_w640 = "w640";

    public static final String SIZE_W750 = "w750";
    public static final String SIZE_h750 = "h750";

    public static final String SIZE_1920x460 = "1920x460";


    public static String getImageSize(String size) {
        return "!" + size;
    }
}
