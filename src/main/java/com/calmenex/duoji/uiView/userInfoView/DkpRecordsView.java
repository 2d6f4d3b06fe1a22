/*
 * Receives a typed DkpRecordsEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.calmenex.duoji.entity.DkpRecordsEntity;

public interface DkpRecordsView {
    void getDkpRecordsOnSuccess(DkpRecordsEntity entity);

    void getDkpRecordsOnFail(String msg);

}
