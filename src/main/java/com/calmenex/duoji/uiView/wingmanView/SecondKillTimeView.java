/*
 * Callbacks delivering a list of SecondKillTimeEntity items on success, or an error message on
 * failure.
 */
package com.calmenex.duoji.uiView.wingmanView;

import com.calmenex.duoji.entity.SecondKillTimeEntity;

import java.util.List;

public interface SecondKillTimeView {

    void resultSecondKillTimeOk(List<SecondKillTimeEntity> timeEntitys);
    void resultSecondKillTimeError(String msg);
}
