// Plain stand-in for beautifylib's FilterUtils: sets the chosen filter on the view, which shows the picture as it is.
package com.yyx.beautifylib.utils;

import android.content.Context;

import com.muzhi.camerasdk.library.filter.GPUImageView;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

public final class FilterUtils {

    private FilterUtils() {
    }

    public static void addFilter(Context context, ImageFilterTools.FilterType filterType, GPUImageView view) {
        view.setFilter(filterType);
    }
}
