// Stand-in for com.dv.View.springview.utils.DensityUtil (dv library's SpringView copy): dp to pixels.
package com.dv.View.springview.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
