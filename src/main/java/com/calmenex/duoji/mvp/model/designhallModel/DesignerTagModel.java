/*
 * Requests the designer tag list with no arguments, reporting through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface DesignerTagModel {
   void getDesignerTag(IHttpCallBack httpCallBack);
}
