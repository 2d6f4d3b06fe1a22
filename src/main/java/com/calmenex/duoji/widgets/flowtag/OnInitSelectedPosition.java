/*
 * Asked once per tag position whether that tag should start selected.
 */
package com.calmenex.duoji.widgets.flowtag;

/**
 * @Description: 初始化选择项回调接口
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
