/*
 * Callback pair: success receives a parsed PayInfoEntity, and failure an error string.
 */
package com.calmenex.duoji.uiView.orderView;

import com.calmenex.duoji.entity.PayInfoEntity;

public interface RePayView {

    void  getRepayInfoOnSuccess(PayInfoEntity payInfo);
    void  getRePayInfoOnFail(String error);
}
