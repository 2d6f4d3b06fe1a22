/*
 * Delivers the layout together with the positions of all currently selected tags.
 */
package com.calmenex.duoji.widgets.flowtag;

import java.util.List;

/**
 * @Description: 选择Tag回调接口
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
