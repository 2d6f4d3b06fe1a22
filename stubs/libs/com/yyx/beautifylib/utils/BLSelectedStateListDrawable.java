// Stand-in for beautifylib's BLSelectedStateListDrawable: the drawable, tinted with a colour while its view is selected.
package com.yyx.beautifylib.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class BLSelectedStateListDrawable extends StateListDrawable {

    public BLSelectedStateListDrawable(Drawable drawable, int selectedColor) {
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable selected = (state != null ? state.newDrawable() : drawable).mutate();
        selected.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        addState(new int[]{android.R.attr.state_selected}, selected);
        addState(new int[]{}, drawable);
    }
}
