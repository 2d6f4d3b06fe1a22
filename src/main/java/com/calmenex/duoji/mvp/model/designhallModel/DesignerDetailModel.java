/*
 * Requests one designer's details by designerId, reporting through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface DesignerDetailModel {
     void getDesigners(int designerId, IHttpCallBack httpCallBack);
}
