// Stand-in for beautifylib's BLConfigManager: the theme colour of the picture screens.
package com.yyx.beautifylib.utils;

public final class BLConfigManager {

    private static final int PRIMARY_COLOR = 0xFFFF4081;

    private BLConfigManager() {
    }

    public static int getPrimaryColor() {
        return PRIMARY_COLOR;
    }
}
