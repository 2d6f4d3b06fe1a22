// Stand-in for com.dv.Utils.DvViewUtil (dv utility library): unit conversion on the screen density.
package com.dv.Utils;

import android.content.res.Resources;

public class DvViewUtil {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
