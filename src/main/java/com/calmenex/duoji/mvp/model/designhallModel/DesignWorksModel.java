/*
 * Requests one page of a designer's works; the outcome goes to IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface DesignWorksModel {
    void getDesignWorks(int designerId,int page,IHttpCallBack httpCallBack);
}
