// Stand-in for camerasdk's ScreenUtils (com.muzhi.camerasdk): the screen width in pixels.
package com.muzhi.camerasdk.library.utils;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
