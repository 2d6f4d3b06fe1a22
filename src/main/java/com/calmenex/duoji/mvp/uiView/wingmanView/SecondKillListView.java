/*
 * Callbacks delivering a loaded flash-sale product list entity, or an error message.
 */
package com.calmenex.duoji.mvp.uiView.wingmanView;

import com.calmenex.duoji.entity.SeconedKillProductEntity;

/**
 * 商品秒杀列表
 */
public interface SecondKillListView {

    void  resultListOk(SeconedKillProductEntity result);

    void  resultListError(String error);
}
