/*
 * Requests dress data for one classId, reporting through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.homeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface DressClassModel {
    void getDressData(int classId, IHttpCallBack httpCallBack);
}
