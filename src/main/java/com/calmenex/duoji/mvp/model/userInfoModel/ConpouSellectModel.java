/*
 * Declares one void call that hands a whole ChoiceCopouBean and a callback to the implementation.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.entity.ChoiceCopouBean;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//选择优惠券
public interface ConpouSellectModel {
    void conpousellect(ChoiceCopouBean bean,IHttpCallBack callBack);
}
