/*
 * Passes a SortEntity from the advRecyclerView custom-view package on success, or a message string
 * on failure.
 */
package com.calmenex.duoji.uiView.sortView;

import com.calmenex.duoji.ui.customView.advRecyclerView.SortEntity;

public interface SortNavigetionView {
    void getSortNavigetionOnSuccess(SortEntity entity);

    void getSortNavigetionOnFail(String msg);
}
