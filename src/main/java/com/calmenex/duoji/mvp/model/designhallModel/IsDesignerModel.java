/*
 * Runs an argument-free designer check whose result arrives through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface IsDesignerModel {
    void isDesigner(IHttpCallBack httpCallBack);
}
