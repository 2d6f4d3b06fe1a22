/*
 * Delivers the navigation result already parsed into a SortEntity, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.sortView;

import com.calmenex.duoji.mvp.ui.customView.advRecyclerView.SortEntity;

public interface SortNavigetionView {
    void getSortNavigetionOnSuccess(SortEntity sortEntity);
    void getSortNavigetionOnFail(String msg);
}
