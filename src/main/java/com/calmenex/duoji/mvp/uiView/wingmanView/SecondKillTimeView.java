/*
 * Callbacks delivering the list of flash-sale session time entities, or an error message when
 * loading fails.
 */
package com.calmenex.duoji.mvp.uiView.wingmanView;

import com.calmenex.duoji.entity.SecondKillTimeEntity;

import java.util.List;

/**
 * 商品秒杀专场时间
 */
public interface SecondKillTimeView {

    void  resultSecondKillTimeOk(List<SecondKillTimeEntity> result);

    void  resultSecondKillTimeError(String error);
}
