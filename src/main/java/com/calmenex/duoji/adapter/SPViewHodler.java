package com.calmenex.duoji.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * item 布局里子 View 的缓存: 每个 id 只 findViewById 一次, 缓存放在 item 的 tag 里
 */
public class SPViewHodler {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
