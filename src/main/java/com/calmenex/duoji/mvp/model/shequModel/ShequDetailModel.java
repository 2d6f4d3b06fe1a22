/*
 * Declares one void lookup by an int socialId, with the callback as its only way back.
 */
package com.calmenex.duoji.mvp.model.shequModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//socialId 贴子id
public interface ShequDetailModel {
    void getDetail(int socialId,IHttpCallBack callBack);
}
