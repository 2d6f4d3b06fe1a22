/*
 * Delivers Dkp records already mapped to a DkpRecordsEntity, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.calmenex.duoji.entity.DkpRecordsEntity;

public interface DkpRecordsView {
    void getDkpRecordsOnSuccess(DkpRecordsEntity data);
    void getDkpRecordsOnFail(String msg);
}
