/*
 * The long-press counterpart, receiving the layout, the pressed view and its position.
 */
package com.calmenex.duoji.widgets.flowtag;

import android.view.View;

/**
 * @Description: Tag长点击回调接口
 */
public interface OnTagLongClickListener {
    void onItemLongClick(FlowTagLayout parent, View view, int position);
}
