package com.calmenex.duoji.ui.customView.advRecyclerView;

import java.util.List;

/**
 * Checks lists, not strings. Null counts as empty.
 */
public class TextUtils {

    /**
     * 判断List是否为空
     *
     * @param list 数据
     * @return List为null或为空时返回true
     */
    public static <D> boolean isEmpty(List<D> list) {
        return list == null || list.isEmpty();
    }

}
