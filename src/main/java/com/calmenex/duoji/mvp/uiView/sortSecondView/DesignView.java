package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.DesignEntity;

/**
 * praiseOnSuccess carries isSuccess, opt, the list position and the affected
 * item.
 */
public interface DesignView {
    void getDesignOnSuccess(DesignEntity entity);

    void getDesignOnFail(String msg);

    void praiseOnSuccess(boolean isSuccess, int opt, int position,DesignEntity.DesignsBean designsBean);

    void praiseOnFail(String msg);
}
