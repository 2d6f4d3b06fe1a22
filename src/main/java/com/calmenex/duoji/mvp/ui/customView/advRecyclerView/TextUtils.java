/*
 * List check that accepts null: it returns true for a null or empty list and false otherwise.
 */
package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

import java.util.List;

public class TextUtils {
    public static <D> boolean isEmpty(List<D> list) {
        return list == null || list.isEmpty();
    }
}
